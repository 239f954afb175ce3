/*
 * Asks for location access through PermissionUtil and finishes with a result code for its caller.
 * type is set to "1112" whatever the launching intent holds. As a result, a grant, a refusal with
 * a rationale, a refusal without one and any refusal below API 23 all end in setResult(1112) and
 * finish.
 */
package com.obraria.brickcoltd.update;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class PermissionLocationActivity extends AppCompatActivity {

    private String type="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PermissionUtil.requestLocationPermission(this, Constant.PERMISSION_REQUEST_LOCATION_CODE);

        String types=getIntent().getStringExtra("type");

        // This fixed value steers the result callback: with "1112", a grant returns 1112 and a
        // refusal with no rationale goes through permissionBack.
        type="1112";
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results with any other request code are ignored, which leaves the activity open with no
        // result.
        if(requestCode == Constant.PERMISSION_REQUEST_LOCATION_CODE) {
            if (grantResults.length == 0) {//值为0可能是用户点击了取消，这个时候回调数组大小为0

                return;
            }
            // Only the first grant result is checked.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {//申请成功
                if(type.equals("1112")){
                    this.setResult(1112);
                }else {
                    this.setResult(1111);
                }
                this.finish();
            } else {//申请失败
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    //返回true表示请求这个权限之前用户拒绝了授权但没有勾选“不再提醒”，返回false有两种情况：一是用户之前拒绝授权时勾选了“不再提醒”；二是用户从来没有拒绝过此权限并且在第一次弹出权限提示框的时候禁止了权限；
                    boolean b=shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);
                    if(b){
                        permissionBack();
                    }else{//引导用户到设置中去进行设置
                        if (!type.equals("1112")) {
                            goToAppDetailPage(this);
                            this.finish();
                        }else {
                            permissionBack();
                        }
                    }
                }else{
                    permissionBack();
                }

            }
        }
    }


    /**
     * Refusal path that returns 1112, where PermissionActivity returns 1111.
     */
    private void permissionBack(){
        new Intent();
        this.setResult(1112);
        this.finish();
    }

    //跳转到app详情界面
    private void goToAppDetailPage(Context context) {
        // NEW_TASK allows the start from any Context, and the package: URI opens this app's system
        // details page.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }
}
