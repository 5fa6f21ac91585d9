/*
 * Loads and shows NGASDK interstitial ads for the activity given to InitInsert. Each ShowInsert
 * call builds new properties with no container view and starts a load. The listener's onReadyAd
 * keeps the controller and shows it at once, and onCloseAd cancels and closes it. A single lazily
 * created instance holds the activity and the current controller across calls.
 */
package com.example.ucad.sdkUtils;

import android.app.Activity;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGAInsertController;
import cn.sirius.nga.properties.NGAInsertListener;
import cn.sirius.nga.properties.NGAInsertProperties;
import cn.sirius.nga.properties.NGAdController;

import com.MyUtils.ToastUtils;
import com.example.ucad.Constants;

public class InsertUtils {

    public static InsertUtils insertUtils;
    private Activity activity;

    private NGAInsertProperties mProperties;
    private NGAInsertController mController;

    public static InsertUtils getInstance() {
        if (insertUtils == null) {
            insertUtils = new InsertUtils();
        }
        return insertUtils;
    }

    public static void InitInsert(Activity activity) {
        getInstance().initInsert(activity);
    }

    private void initInsert(Activity activity) {
        this.activity = activity;
    }

    public static void ShowInsert() {
        getInstance().showInsert();
    }

    private void showInsert() {
        // A null container is passed: unlike the banner, no host view is supplied for this ad.
        mProperties = new NGAInsertProperties(activity, Constants.Insert, "", null);
        mProperties.setListener(mAdListener);
        NGASDK sdk = NGASDKFactory.getNGASDK();
        sdk.loadAd(mProperties);
    }

    private void showAd(Activity activity) {
        // Guards against a show before onReadyAd has stored a controller.
        if (mController == null) {
            return;
        }
        mController.showAd();
    }

    private void closeAd(Activity activity) {
        if (mController == null) {
            return;
        }
        // Cancels any pending work on the controller before closing it; the controller itself is
        // kept for reuse.
        mController.cancelAd();
        mController.closeAd();
    }

    /**
     * Unlike closeAd, this also drops the controller, so later showAd or closeAd calls return
     * early until a new ad is ready.
     */
    public void destroyAd(Activity activity) {
        if (mController == null) {
            return;
        }
        mController.cancelAd();
        mController.closeAd();
        mController = null;
    }

    NGAInsertListener mAdListener = new NGAInsertListener() {
        @Override
        public void onShowAd() {
            ToastUtils.show(activity, "");
        }

        @Override
        public void onRequestAd() {
            ToastUtils.show(activity, "onRequestAd");
        }

        @Override
        public void onCloseAd() {
            ToastUtils.show(activity, "");
            closeAd(activity);
        }

        @Override
        public void onClickAd() {
            ToastUtils.show(activity, "");
        }

        @Override
        public void onErrorAd(int errorCode, String message) {
            // Errors only show a toast; unlike the banner, no retry is scheduled.
            ToastUtils.show(activity, "onErrorAd errorCode:" + errorCode + ", message:" + message);
        }

        @Override
        public <T extends NGAdController> void onReadyAd(T ad) {
            // Replaces any earlier controller, so close and destroy calls always act on the most
            // recent ad.
            mController = (NGAInsertController) ad;
            ToastUtils.show(activity, "");
            showAd(activity);
        }
    };
}
