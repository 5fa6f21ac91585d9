/*
 * Robolectric tests of ADManager run against the placeholder ad SDK. Each test builds a fresh game
 * activity, records its network and passes the activity to ADManager.Init, then calls one
 * ADManager entry point and moves the main looper's clock on. Ad loads are posted to the main
 * looper, so nothing appears until idleFor runs. Tests find banners among the views added to the
 * window manager, interstitials and videos through the latest dialog, and rewards in the
 * UnityPlayer log lines.
 */
package com.example.ucad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.example.rukou.SYstartActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class ADManagerTest {

    private Activity game;
    private ConnectivityManager connectivity;
    /**
     * The connected network Robolectric starts with, kept so that setOnline(true) can restore it
     * after a test goes offline.
     */
    private NetworkInfo network;

    @Before
    public void startGame() {
        game = Robolectric.buildActivity(SYstartActivity.class).setup().get();
        connectivity = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
        network = connectivity.getActiveNetworkInfo();
        // Init comes after the network is recorded and before any test body, so every ADManager
        // call in a test has an activity to show its ads in.
        ADManager.Init(game);
    }

    private void setOnline(boolean online) {
        // A null active network makes both NetworkUtils and the placeholder SDK's posted load see
        // the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(online ? network : null);
    }

    private static void idleFor(int seconds) {
        // Runs every main-looper task due within the span; idleFor(0) runs what is already posted
        // without moving the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private List<View> windowViews() {
        return ((ShadowWindowManagerImpl) Shadow.extract(game.getWindowManager())).getViews();
    }

    /** The banner container: the view last added to the game's window. */
    private ViewGroup lastWindowView() {
        List<View> views = windowViews();
        // Throws if nothing was added to the window, so call it only after a banner has been
        // shown.
        return (ViewGroup) views.get(views.size() - 1);
    }

    /** Clicks the close button of the ad shown in parent. */
    private static void clickClose(ViewGroup parent) {
        ((ViewGroup) parent.getChildAt(0)).getChildAt(1).performClick();
    }

    private static List<String> unityMessages() {
        List<String> messages = new ArrayList<>();
        // The UnityPlayer stub logs each message as object.method("message") under this tag, so
        // the list holds the game calls in order.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void bannerShowsAtTheBottomHidesOnCloseAndRetriesAFailedLoad() {
        ADManager.ShowBanner();
        idleFor(0);
        ViewGroup banner = lastWindowView();
        // The banner must sit centred at the bottom and hold exactly the placeholder ad as its one
        // child.
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, ((WindowManager.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals(1, banner.getChildCount());

        clickClose(banner);
        // Close must hide the container, empty it and take it out of the window, not just remove
        // the ad view.
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(0, banner.getChildCount());
        assertFalse(windowViews().contains(banner));

        ADManager.ShowBanner();
        // Going offline after ShowBanner but before idle makes the posted load fail, so the error
        // toast below carries the SDK's code -1 and message.
        setOnline(false); // the network goes during the fetch
        idleFor(0);
        assertEquals("onErrorAd errorCode:-1, message:no network", ShadowToast.getTextOfLatestToast());
        setOnline(true);
        // Pins the retry delay: after 29 s the container is still empty, and one more second (30 s
        // in all) brings the reloaded ad.
        idleFor(29);
        assertEquals(0, lastWindowView().getChildCount());
        idleFor(1);
        banner = lastWindowView();
        assertEquals(1, banner.getChildCount());
        clickClose(banner);
    }

    @Test
    public void interstitialShowsInADialogThatItsCloseDismisses() {
        ADManager.ShowInsert();
        idleFor(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // The placeholder ad is child 0 of the dialog's content frame, with its Close button as
        // that ad's child 1.
        clickClose((ViewGroup) dialog.findViewById(android.R.id.content));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void videoRewardsOnlyWhenPlayedToTheEnd() {
        ADManager.ShowVideo("ENERGY");
        // One second into the 3-second video, closing cancels the pending completion, so even
        // after 10 more seconds no reward reaches Unity.
        idleFor(1);
        clickClose((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content));
        idleFor(10);
        assertTrue(unityMessages().isEmpty());

        ADManager.ShowVideo("ENERGY");
        idleFor(0);
        // idleFor(0) loads and shows the video; 3 more seconds reach the completion, which must
        // send one reward and close the dialog.
        idleFor(3);
        assertEquals(Arrays.asList("VIDEOENERGY.VedioReward(\"ENERGY\")"), unityMessages());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void offlineBannerToastsAndLoadsNothing() {
        int windows = windowViews().size();
        setOnline(false);
        ADManager.ShowBanner();
        idleFor(0);
        // Offline, exactly one toast appears and no window view is added, so no banner container
        // is created.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("", ShadowToast.getTextOfLatestToast());
        assertEquals(windows, windowViews().size());
    }

    @Test
    public void videoSuccessRoutesEachIdToItsGameObject() {
        for (String id : new String[]{"brwsepic4", "GEMS", "ENERGY", "brwsepic3"}) {
            ADManager.VideoSuccess(id);
        }
        // Four ids give three messages: brwsepic4 goes to InAppHandler, GEMS to VIDEOREWARD,
        // ENERGY to VIDEOENERGY, and brwsepic3 sends nothing.
        assertEquals(Arrays.asList("InAppHandler.VedioReward(\"brwsepic4\")", "VIDEOREWARD.VedioReward(\"GEMS\")",
                "VIDEOENERGY.VedioReward(\"ENERGY\")"), unityMessages());
    }

    @Test
    public void giveheroSendsTheFirstHeroToInAppHandler() {
        ADManager.Givehero();
        // Givehero sends only brwsepic1, and sends it to InAppHandler.
        assertEquals(Arrays.asList("InAppHandler.VedioReward(\"brwsepic1\")"), unityMessages());
    }
}
