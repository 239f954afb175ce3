/*
 * Screen that asks for a permission through PermissionUtil, then finishes with a result code for
 * the activity that started it. A grant returns 1112 when the type extra is "1112" and 1111
 * otherwise. A refusal shows a toast and returns 1111, with one exception: on API 23 and above,
 * when no rationale is due and type is not "1111", it opens this app's system settings page
 * instead.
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

import com.base.baselibrary.rxkit.view.RxToast;

public class PermissionActivity extends AppCompatActivity {

    private String type="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PermissionUtil.requestPermission(this, Constant.PERMISSION_REQUEST_CODE);

        type=getIntent().getStringExtra("type");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results with any other request code fall through, so no result is set and the activity
        // stays open.
        if(requestCode == Constant.PERMISSION_REQUEST_CODE) {
            if (grantResults.length == 0) {
                return;
            }

            // Only the first entry decides, so if several permissions were requested, only the
            // first one counts.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {//申请成功
                new Intent();
                if(type.equals("1112")){
                    this.setResult(1112);
                }else {
                    this.setResult(1111);
                }
                this.finish();
            } else {//申请失败
                RxToast.showToast("请允许使用[存储空间]权限!");
                //API 23以上的处理，权限被拒绝，勾选了不再提醒，需要到应用设置手动开启
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    //返回true表示请求这个权限之前用户拒绝了授权但没有勾选“不再提醒”，返回false有两种情况：一是用户之前拒绝授权时勾选了“不再提醒”；二是用户从来没有拒绝过此权限并且在第一次弹出权限提示框的时候禁止了权限；
                    boolean b=shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if(b){
                        permissionBack();
                    }else{//引导用户到设置中去进行设置
                        if (!type.equals("1111")) {
                            // On this path the activity is neither finished nor given a result, so
                            // it stays open beneath the settings page.
                            goToAppDetailPage(this);
                        } else {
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
     * Shared refusal path: it sets result 1111, then finishes.
     */
    private void permissionBack(){
        new Intent();
        this.setResult(1111);
        this.finish();
    }

    //跳转到app详情界面
    private void goToAppDetailPage(Context context) {
        // NEW_TASK lets the settings screen start from any Context, and the package: URI selects
        // this app's own details page.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }
}
