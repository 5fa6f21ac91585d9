/*
 * Routes ad requests from the Unity side to the banner, insert and video helpers, and routes video
 * rewards back to Unity objects. Init stores the activity in a lazily created singleton. When the
 * network is reachable, Init also initialises all three helpers and sets isInit. Each Show method
 * moves onto the activity's UI thread, re-runs Init if the earlier attempt was skipped, and then
 * delegates, or it shows a toast when offline. VideoUtils calls VideoSuccess after a video
 * completes, and the id decides which Unity object gets the message.
 */
package com.example.ucad;

import android.app.Activity;

import com.MyUtils.NetworkUtils;
import com.MyUtils.ToastUtils;
import com.example.ucad.sdkUtils.BannerUtils;
import com.example.ucad.sdkUtils.InsertUtils;
import com.example.ucad.sdkUtils.VideoUtils;
import com.unity3d.player.UnityPlayer;

public class ADManager {

	/**
	 * Static, so it is shared by every call. It stays false when Init ran offline, which lets the
	 * next Show call retry initialisation.
	 */
	private static boolean isInit = false;

	private Activity mActivity;
	private static ADManager mSelf;
	
	/**
	 * Maps a completed video's id to a Unity receiver. The five brwsepic ids go to InAppHandler;
	 * empty, VIDEO and GEMS go to VIDEOREWARD; ENERGY goes to VIDEOENERGY. Any other id sends
	 * nothing, and no id matches two of the checks.
	 */
	public static void VideoSuccess(String videoId)
    {
    	if(videoId.equals("brwsepic1") || videoId.equals("brwsepic2") || videoId.equals("brwsepic4") || videoId.equals("brwsepic6") || videoId.equals("brwsepic5"))
    	{
    	    UnityPlayer.UnitySendMessage("InAppHandler", "VedioReward", videoId);
    	}
    	if(videoId.equals("") ||videoId.equals("VIDEO") || videoId.equals("GEMS"))
    	{
    	    UnityPlayer.UnitySendMessage("VIDEOREWARD", "VedioReward", videoId);
    	    
    	}
    	if(videoId.equals("ENERGY"))
    	{
    	    UnityPlayer.UnitySendMessage("VIDEOENERGY", "VedioReward", videoId);
    	    
    	}
    }

	public static ADManager getInstance() {

		// Creates the single instance on first use, so later calls share the stored activity.
		if (mSelf == null) {

			mSelf = new ADManager();
		}

		return mSelf;
	}

	public static void Init(Activity activity) {

		getInstance().init(activity);
	}

	private void init(Activity activity) {

		// The activity is stored even when offline, so later Show calls still have an activity for
		// runOnUiThread and the toast.
		mActivity = activity;

		if (NetworkUtils.isNetWorkAvailable(activity)) {
			isInit = true;
			BannerUtils.InitBanner(activity);
			InsertUtils.InitInsert(activity);
			VideoUtils.InitVideo(activity);
		}
	}

	public static void ShowBanner() {

		getInstance().mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				if (NetworkUtils.isNetWorkAvailable(getInstance().mActivity)) {

					// Retries the setup that Init skipped while offline, so the helpers get their
					// activity before the first show.
					if (!isInit) {

						ADManager.Init(getInstance().mActivity);
					}

					BannerUtils.ShowBanner();
				} else {
					ToastUtils.show(getInstance().mActivity, "");
				}
			}
		});
	}

	public static void ShowInsert() {

		getInstance().mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				if (NetworkUtils.isNetWorkAvailable(getInstance().mActivity)) {

					if (!isInit) {

						ADManager.Init(getInstance().mActivity);
					}

					InsertUtils.ShowInsert();
				} else {
					ToastUtils.show(getInstance().mActivity, "");
				}
			}
		});

	}

	public static void ShowVideo(final String videoId) {
		
		getInstance().mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				if (NetworkUtils.isNetWorkAvailable(getInstance().mActivity)) {

					if (!isInit) {

						ADManager.Init(getInstance().mActivity);
					}

					VideoUtils.ShowVideo(videoId);
				} else {
					ToastUtils.show(getInstance().mActivity, "");
				}
			}
		});
	}

	/**
	 * Sends the same message that VideoSuccess sends for brwsepic1, without any video being
	 * played.
	 */
	public static void Givehero() {
		UnityPlayer.UnitySendMessage("InAppHandler", "VedioReward", "brwsepic1");
	}
}
