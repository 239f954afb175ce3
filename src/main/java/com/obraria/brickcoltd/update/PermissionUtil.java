package com.obraria.brickcoltd.update;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Storage and location permission checks and requests for the update and permission screens.
 * The result comes back to the activity's onRequestPermissionsResult with the given request code
 * (Constant.PERMISSION_REQUEST_CODE / PERMISSION_REQUEST_LOCATION_CODE); the permission those
 * screens look at is always at index 0.
 */
public class PermissionUtil {

    /**
     * Whether external-storage writing is allowed. From Android 13 on WRITE_EXTERNAL_STORAGE is
     * never granted and no longer needed (apps write to their own or shared media folders), so
     * it counts as allowed there.
     */
    public static boolean checkStoragePermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return true;
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
    }

    public static void requestLocationPermission(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, requestCode);
    }
}
