/*
 * Runs the app's flow as one script that prints rather than asserts. step prints a heading, and
 * report prints the toasts shown since its previous call, then the state just observed. idleFor
 * moves the main looper on, which runs the placeholder SDK's posted loads, countdowns and video
 * completions. The order matters: the splash must finish and start the game before ADManager.Init
 * gets that game activity, and each show call needs an idleFor before its ad can be seen.
 */
package com.example.ucad;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.MyUtils.ViewUtils;
import com.example.rukou.SYstartActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: Android and the Unity game, played by Robolectric. Launches the splash, grants its permissions
 * as the user would, lets the splash ad run, opens the game's start activity and makes the game's calls,
 * printing what each did. Run with: mvn -q test -Dtest=GameStart
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

    /**
     * Index into the application's list of shown toasts; report prints only the toasts from here
     * on and then moves it to the list's end.
     */
    private int toastsSeen;

    @Test
    public void play() {
        // Sends Log output to the console, so the UnityPlayer stub's messages and the "ucad" debug
        // lines appear among the steps.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        // These must be the permissions the splash asks for, so that granting them all and
        // replying with all zeros (PERMISSION_GRANTED is 0) reads as a full grant.
        String[] permissions = {Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};

        step("Android launches SplashActivity");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Discarded so that the next getNextStartedActivity returns what the splash itself starts.
        shadowOf(splash).getNextStartedActivity(); // the permission controller's
        report("permissions asked for: " + String.join(", ",
                shadowOf(splash).getLastRequestedPermission().requestedPermissions));

        step("the user grants them");
        shadowOf(app).grantPermissions(permissions);
        // 1024 is the request code the splash uses, as SplashActivityTest checks.
        splash.onRequestPermissionsResult(1024, permissions, new int[permissions.length]);
        // Runs the posted splash ad load without moving the clock, so the ad is shown but its
        // countdown has not yet run.
        idleFor(0);
        ViewGroup container = splash.findViewById(ViewUtils.getId(splash, "splash_container"));
        View holder = splash.findViewById(ViewUtils.getId(splash, "game_splash_holder"));
        report("splash_container holds " + container.getChildCount() + " ad view(s); game_splash_holder shown: "
                + (holder.getVisibility() == View.VISIBLE));

        step("the splash ad counts down");
        // Three one-second ticks bring the splash countdown to 0; the ad then closes itself and
        // the splash starts the next activity.
        idleFor(3);
        Intent next = shadowOf(splash).getNextStartedActivity();
        report("started " + next.getComponent().getClassName() + ", splash finishing: " + splash.isFinishing());

        step("the game starts and calls ADManager.Init");
        // Building the game from the splash's intent lets it start as that launch would.
        Activity game = Robolectric.buildActivity(SYstartActivity.class, next).setup().get();
        ADManager.Init(game);
        // With an empty argument, report prints only the toasts and skips the "->" line.
        report("");

        step("ADManager.ShowBanner()");
        ADManager.ShowBanner();
        idleFor(0);
        List<View> windows = windowViews(game);
        // The banner container is taken as the view last added to the game's window.
        View banner = windows.get(windows.size() - 1);
        // Masking with BOTTOM tests the vertical bits, so CENTER_HORIZONTAL | BOTTOM counts as at
        // the bottom.
        report("banner " + banner.getClass().getSimpleName() + " added to the game's window, at the bottom: "
                + ((((WindowManager.LayoutParams) banner.getLayoutParams()).gravity & Gravity.BOTTOM) == Gravity.BOTTOM)
                + ", holding " + ((ViewGroup) banner).getChildCount() + " ad view(s)");

        step("the banner's close button");
        clickClose((ViewGroup) banner);
        report("banner still in the game's window: " + windowViews(game).contains(banner));

        step("ADManager.ShowInsert(), then its close button");
        ADManager.ShowInsert();
        idleFor(0);
        Dialog insert = ShadowDialog.getLatestDialog();
        report("interstitial dialog showing: " + insert.isShowing());
        clickClose(insert);
        report("interstitial dialog showing: " + insert.isShowing());

        step("ADManager.ShowVideo(\"GEMS\"), played to the end");
        ADManager.ShowVideo("GEMS");
        idleFor(0);
        Dialog video = ShadowDialog.getLatestDialog();
        report("video dialog showing: " + video.isShowing());
        // Three seconds reach the placeholder video's completion, which rewards and closes the
        // dialog.
        idleFor(3);
        report("video dialog showing: " + video.isShowing());

        step("ADManager.Givehero()");
        // Its Unity message appears in the console through the log stream.
        ADManager.Givehero();
        report("");
    }

    private static List<View> windowViews(Activity activity) {
        return ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
    }

    /** Clicks the close button of the ad shown in parent. */
    private static void clickClose(ViewGroup parent) {
        ((ViewGroup) parent.getChildAt(0)).getChildAt(1).performClick();
    }

    private static void clickClose(Dialog dialog) {
        // The dialog's content frame holds the placeholder ad as child 0, which the ViewGroup
        // overload expects.
        clickClose((ViewGroup) dialog.findViewById(android.R.id.content));
    }

    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void step(String what) {
        System.out.println();
        System.out.println("== " + what);
    }

    /** Prints the toasts shown since the last report, then what was seen. */
    private void report(String seen) {
        // The list only grows. For example, if 2 toasts were already reported and it now holds 3,
        // only the third is printed and toastsSeen becomes 3.
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (Toast toast : toasts.subList(toastsSeen, toasts.size())) {
            // The shadow keeps the toast's text in a private field, read here by reflection.
            System.out.println("toast: \"" + ReflectionHelpers.getField(shadowOf(toast), "text") + "\"");
        }
        toastsSeen = toasts.size();
        if (!seen.isEmpty()) {
            System.out.println("-> " + seen);
        }
    }
}
