/*
 * Shows a full-screen splash ad before handing off to the game's start activity. onCreate lays out
 * the placeholder image and ad container. On API 23 and up it then checks runtime permissions;
 * below that it goes straight to onRequestPermissionSuccess. That step initialises NGASDK, whose
 * callback loads the welcome ad into the container, and it also arms a 5-second fallback. An
 * offline start, a failed SDK init, the ad closing and the timeout all end in startMainActivity,
 * while a permission denial ends in the system settings page instead.
 */
package com.example.ucad;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGAWelcomeListener;
import cn.sirius.nga.properties.NGAWelcomeProperties;
import cn.sirius.nga.properties.NGAdController;

import com.MyUtils.LogUtils;
import com.MyUtils.NetworkUtils;
import com.MyUtils.ToastUtils;
import com.MyUtils.ViewUtils;
import com.tcyhx.game.aligames.BuildConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplashActivity extends Activity {
    private static final String ClassName = "com.example.ucad.MainActivity";
    private ViewGroup container;
    private ImageView splashHolder;
    /**
     * Set when the ad shows or when startMainActivity runs. The 5-second fallback launches the
     * game only while it is still false.
     */
    private boolean isShow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 设置全屏
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // The layout and view ids are looked up by name through ViewUtils, so both views come from
        // the activity_splash layout.
        setContentView(ViewUtils.getLayout(this, "activity_splash"));
        splashHolder = findViewById(ViewUtils.getId(this, "game_splash_holder"));
        container = findViewById(ViewUtils.getId(this, "splash_container"));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission();
        } else { // 如果是Android6.0以下的机器，默认在安装时获得了所有权限，可以直接调用SDK
            onRequestPermissionSuccess();
        }
    }

    /**
     * Android6.0以上的权限适配：检查所需权限，缺少的权限向用户申请。
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        // Collects only the permissions not yet granted, so a user who granted two of the three is
        // asked for just the missing one.
        List<String> lackedPermission = new ArrayList<String>();
        List<String> necessaryPermissions = getNecessaryPermissions();
        for (String necessaryPermission : necessaryPermissions) {
            if (!(checkSelfPermission(necessaryPermission) == PackageManager.PERMISSION_GRANTED)) {
                lackedPermission.add(necessaryPermission);
            }
        }

        if (lackedPermission.size() == 0) { // 权限都已经有了，那么直接调用SDK
            onRequestPermissionSuccess();
        } else { // 否则，建议请求所缺少的权限，在onRequestPermissionsResult中再看是否获得权限，如果获得权限就可以调用SDK，否则不要调用SDK。
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // 1024 is the request code that onRequestPermissionsResult checks before treating the
            // result as success.
            requestPermissions(requestPermissions, 1024);
        }
    }

    /**
     * 应用运行所必需的权限
     */
    private List<String> getNecessaryPermissions() {
        return Arrays.asList(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * 请求权限成功，可以拉取广告
     */
    private void onRequestPermissionSuccess() {
        // When offline, the SDK is never initialised here and no fallback timer is armed; the game
        // starts right away.
        if (!NetworkUtils.isNetWorkAvailable(this)) {
            ToastUtils.show(this, "无法连接网络，开屏展示失败");


            startMainActivity();
            return;
        }

        initSdk(this, initCallback);

        // Fallback for when the SDK init callback or the ad never arrives. onErrorAd only logs, so
        // an ad error before the 5000 ms mark is also covered by this timer.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isShow == false) {
                    startMainActivity();
                }
            }
        }, 5000);
    }

    /**
     * Runs after SDK init: success loads the splash ad, and failure skips straight to the game.
     */
    NGASDK.InitCallback initCallback = new NGASDK.InitCallback() {
        @Override
        public void success() {
            LogUtils.log("");
            showAd();
        }

        @Override
        public void fail(Throwable cause) {
            LogUtils.log("");
            startMainActivity();
        }
    };

    protected void showAd() {
        // The ad is rendered into container, the view from the splash layout that sits alongside
        // splashHolder.
        NGAWelcomeProperties properties = new NGAWelcomeProperties(this, Constants.SPLASH_POS_ID, "", container);
        properties.setListener(new NGAWelcomeListener() {
            @Override
            public void onShowAd() {
                splashHolder.setVisibility(View.INVISIBLE); // 广告展示后一定要把预设的开屏图片隐藏起来
                LogUtils.log("");
                // Disables the fallback timer, so once the ad is visible only onCloseAd moves on
                // to the game.
                isShow = true;
            }

            @Override
            public void onRequestAd() {
                LogUtils.log("onRequestAd");
            }

            @Override
            public <T extends NGAdController> void onReadyAd(T ad) {
                LogUtils.log("");
            }

            @Override
            public void onErrorAd(int code, String msg) {
                LogUtils.log("" + code + msg);
            }

            @Override
            public void onCloseAd() {
                LogUtils.log("");
                // The normal way out once the ad has shown, because isShow already stops the
                // timer.
                startMainActivity();
            }

            @Override
            public void onClickAd() {
                LogUtils.log("");
            }

            @Override
            public void onTimeTickAd(long l) {
                LogUtils.log("onTimeTickAd");
            }
        });
        NGASDK sdk = NGASDKFactory.getNGASDK();
        sdk.loadAd(properties);
    }

    /**
     * isShow is set first so the pending timer cannot launch the game a second time. The target
     * class is resolved by name at runtime; if it is missing, the exception is printed and the
     * splash stays open.
     */
    protected void startMainActivity() {
        try {
            isShow = true;
            Intent intent = new Intent(SplashActivity.this, Class.forName("com.example.rukou.SYstartActivity"));
            startActivity(intent);
            finish();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    private static void initSdk(Activity activity, NGASDK.InitCallback callback) {
        NGASDK sdk = NGASDKFactory.getNGASDK();
        Map<String, Object> params = new HashMap<>();
        params.put("appId", Constants.AppId);
        // The SDK's debug mode follows the build type recorded in the imported BuildConfig.
        params.put("debugMode", BuildConfig.DEBUG);
        sdk.init(activity, params, callback);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks Back and Home as handled, so Back cannot dismiss the splash while
        // the ad is loading.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial or any other request code sends the user to this app's system settings page and
        // finishes the splash, so the game is not started on this path.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            onRequestPermissionSuccess();
        } else {
            ToastUtils.show(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。");

            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }
}
