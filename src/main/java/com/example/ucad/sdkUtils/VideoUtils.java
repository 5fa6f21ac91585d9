/*
 * Plays NGASDK rewarded video ads and reports completion to ADManager. ShowVideo records the
 * caller's id and starts a load; onReadyAd stores the controller and shows it immediately. On
 * completion the ad is destroyed, and ADManager.VideoSuccess receives the stored id, which decides
 * the Unity reward. Closing the ad and an error both clear the controller.
 */
package com.example.ucad.sdkUtils;

import android.app.Activity;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGAVideoController;
import cn.sirius.nga.properties.NGAVideoListener;
import cn.sirius.nga.properties.NGAVideoProperties;
import cn.sirius.nga.properties.NGAdController;

import com.MyUtils.ToastUtils;
import com.example.ucad.ADManager;
import com.example.ucad.Constants;

public class VideoUtils {

    public static VideoUtils videoUtils;
    private Activity activity;
    private NGAVideoController mController;
    /**
     * Only the latest id is kept, so if a second ShowVideo starts before the first completes, the
     * reward is sent with the second id.
     */
    private String videoId;

    public static VideoUtils getInstance() {
        if (videoUtils == null) {
            videoUtils = new VideoUtils();
        }
        return videoUtils;
    }
    public static void InitVideo(Activity activity) {
        getInstance().initVideo(activity);
    }
    private void initVideo(Activity activity) {
        this.activity = activity;
    }

    public static void ShowVideo(String videoId) {
        getInstance().showVideo(videoId);
    }

    private void showVideo(String vId) {
        this.videoId = vId;
        // Unlike the banner and insert helpers, no container view is passed.
        NGAVideoProperties properties = new NGAVideoProperties(activity, Constants.Video, "");
        properties.setListener(mAdListener);
        NGASDK sdk = NGASDKFactory.getNGASDK();
        sdk.loadAd(properties);
    }

    NGAVideoListener mAdListener = new NGAVideoListener() {
        @Override
        public void onShowAd() {
            ToastUtils.show(activity, "");
        }

        @Override
        public void onClickAd() {
            ToastUtils.show(activity, "");
        }

        @Override
        public void onCloseAd() {
            //销毁广告
            mController.destroyAd();
            mController = null;
            ToastUtils.show(activity, "");
        }

        @Override
        public void onErrorAd(int code, String message) {
            // Cleared so a later ready callback starts from a fresh controller.
            mController = null;
            ToastUtils.show(activity, String.format("onErrorAd code=%s, message=%s", code, message));
        }

        @Override
        public void onRequestAd() {
            ToastUtils.show(activity, "onRequestAd");
        }

        @Override
        public void onCompletedAd() {
            // The reward is sent only here and not in onCloseAd, so closing before the video
            // completes grants nothing.
            mController.destroyAd();
            ToastUtils.show(activity, "onCompletedAd  \ufffd\ufffd\ufffdid:" + videoId);
            ADManager.VideoSuccess(videoId);
        }

        @Override
        public <T extends NGAdController> void onReadyAd(T ad) {
            // Shown as soon as it is ready; there is no separate show step for videos.
            mController = (NGAVideoController) ad;
            ToastUtils.show(activity, "");
            mController.showAd();
        }
    };
}
