package com.dradetix.android.app.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dradetix.android.app.observer.ResponseObserver;
import com.dradetix.android.app.util.AppHelper;
import com.dradetix.baseproject.contract.BaseActivity;
import com.dradetix.baseproject.contract.DisposableOwner;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

/**
 * 扫码帮助类
 */
public class ScanUtils {
    public static void startScan(Activity activity, Fragment fragment){
        // onActivityResult must match this request code to pick up the scan.
        launchScannerForResult(activity, fragment, 1238);
    }

    public static void launchScannerForResult(Activity activity, Fragment fragment, int requestCode){
        //动态权限申请
        if(activity instanceof BaseActivity){
            BaseActivity baseActivity = (BaseActivity)activity;
            if(baseActivity.getRxPermissions() == null) baseActivity.initRxPermissions();
            // isGranted is true only when both permissions are granted.
            baseActivity.getRxPermissions().request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new ResponseObserver<Boolean>((DisposableOwner) activity) {
                        @Override
                        protected void onSuccess(Boolean isGranted) {
                            if (isGranted) {
                                // With request code 0 the permissions are requested but the
                                // scanner is never opened.
                                if (requestCode != 0) {
                                    ZxingConfig config = new ZxingConfig();
                                    config.setShowFlashLight(false);
                                    config.setPlayBeep(true);
                                    config.setShake(true);
                                    config.setShowAlbum(false);
                                    config.setFullScreenScan(true);
                                    // With a fragment, the result goes to the fragment's
                                    // onActivityResult. Otherwise it goes to the activity's.
                                    if(fragment != null) {
                                        Intent intent = new Intent(fragment.getActivity(), CaptureActivity.class);
                                        intent.putExtra("zxingConfig", config);
                                        fragment.startActivityForResult(intent, requestCode);
                                    }
                                    else{
                                        Intent intent = new Intent(activity, CaptureActivity.class);
                                        intent.putExtra("zxingConfig", config);
                                        activity.startActivityForResult(intent, requestCode);
                                    }
                                }
                            }else{
                                AppHelper.showToast("请打开照相机和读取存储的权限！");
                            }
                        }
                    });
        }
    }

    //解析扫码结果
    public static String parseResult(int requestCode, int resultCode, Intent data){
        // requestCode is not checked, so callers must filter it themselves. Returns null on cancel
        // or with no data.
        if (resultCode == Activity.RESULT_OK && data != null) {
            String content = data.getStringExtra("codedContent");
            return content;
        }
        return null;
    }
}
