/*
 * Shows NGASDK banner ads in a small window attached at the bottom centre of the screen.
 * ShowBanner builds a fresh RelativeLayout, adds it through the window manager and asks the SDK to
 * load an ad into it. The listener's onReadyAd stores the controller and shows it. Closing hides
 * the view, closes the controller and removes the window, while an error schedules another load 30
 * seconds later. State lives in one lazily created instance plus the static isShowing flag, and
 * initBanner must supply the activity before any load.
 */
package com.example.ucad.sdkUtils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGABannerController;
import cn.sirius.nga.properties.NGABannerListener;
import cn.sirius.nga.properties.NGABannerProperties;
import cn.sirius.nga.properties.NGAdController;

import com.MyUtils.ToastUtils;
import com.example.ucad.Constants;

public class BannerUtils {

    public static BannerUtils bannerUtils;
    private Activity activity;
    /**
     * True between showAd and closeAd; ShowBanner ignores calls while it is set.
     */
    private static boolean isShowing = false;
    private static boolean isClick = false;
    private RelativeLayout mBannerView;
    private NGABannerProperties mProperties;
    private ViewManager mWindowManager;
    private NGABannerController mController;
    public static BannerUtils getInstance() {
        if (bannerUtils == null) {
            bannerUtils = new BannerUtils();
        }
        return bannerUtils;
    }
    public static void InitBanner(Activity activity) {
        getInstance().initBanner(activity);
    }
    private void initBanner(Activity activity) {
        this.activity = activity;
    }

    public static void ShowBanner() {
        if (!isShowing) {
            getInstance().showBanner();
            isClick = true;
        }
    }

    private void showBanner() {

        // Removes any banner window left from an earlier load before a new one is added, so
        // retries and repeated calls do not stack windows.
        if (mBannerView != null && mBannerView.getParent() != null) {

            mWindowManager.removeView(mBannerView);
        }

        mBannerView = new RelativeLayout(activity);
        WindowManager.LayoutParams lpBanner = new WindowManager.LayoutParams();
        lpBanner.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lpBanner.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lpBanner.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM; //底部摆放
        // Not focusable and not touch-modal, so the banner takes no key focus and touches outside
        // it still reach the game.
        lpBanner.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        mWindowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        mWindowManager.addView(mBannerView, lpBanner);

        mProperties = new NGABannerProperties(activity, Constants.Banner, "", mBannerView);
        mProperties.setListener(mAdListener);
        NGASDK sdk = NGASDKFactory.getNGASDK();
        sdk.loadAd(mProperties);
    }

    /**
     * Does nothing until onReadyAd has supplied a controller, so a show before that point is
     * ignored.
     */
    private void showAd(Activity activity) {
        if (mController == null) {
            return;
        }
        isShowing = true;
        mController.showAd();
        mBannerView.setVisibility(View.VISIBLE);
    }

    private void closeAd(Activity activity) {
        if (mController == null) {
            return;
        }
        isShowing = false;

        // The view is hidden before the controller closes, and the window is removed last,
        // mirroring the order in which showBanner added it.
        mBannerView.setVisibility(View.GONE);
        mController.closeAd();
        mWindowManager.removeView(mBannerView);
    }

    NGABannerListener mAdListener = new NGABannerListener() {
        @Override
        public void onRequestAd() {
            ToastUtils.show(activity, "onRequestAd");
        }

        @Override
        public void onShowAd() {
            ToastUtils.show(activity, "");
        }

        @Override
        public void onCloseAd() {
            ToastUtils.show(activity, "");
            closeAd(activity);
        }

        @Override
        public void onErrorAd(int errorCode, String message) {
            ToastUtils.show(activity, "onErrorAd errorCode:" + errorCode + ", message:" + message);
            // The retry calls showBanner directly, so it bypasses the isShowing check in
            // ShowBanner.
            reShowBanner(30); // 30s 后重试
        }

        @Override
        public void onClickAd() {
            ToastUtils.show(activity, "");
        }

        @Override
        public <T extends NGAdController> void onReadyAd(T ad) {
            mController = (NGABannerController) ad;
            ToastUtils.show(activity, "");
            showAd(activity);
        }
    };

    /**
     * Created with the instance, so it posts to the looper of whichever thread first calls
     * getInstance.
     */
    private Handler handler = new Handler();

    private void reShowBanner(int second) {
        // second is in seconds, so reShowBanner(30) posts the reload with a 30000 ms delay.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getInstance().showBanner();
            }
        }, second * 1000);
    }
}
