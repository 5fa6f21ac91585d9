/*
 * Tests the splash screen's three paths: with permissions granted and a network, it shows the
 * splash ad and opens the game when the ad's countdown ends; offline, it toasts and opens the game
 * at once; with a permission refused, it toasts and opens the app's settings page. Each test reads
 * started activities through nextStarted, which pops the activity the splash started most
 * recently, or gives null if there is none.
 */
package com.example.ucad;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.MyUtils.ViewUtils;
import com.example.rukou.SYstartActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * The three permissions the splash requests; the grant results in the refusal test follow this
     * order.
     */
    private static final String[] PERMISSIONS = {READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION};

    private static SplashActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Removes the permission request's start, so that nextStarted sees only what the splash
        // starts afterwards.
        shadowOf(splash).getNextStartedActivity(); // the permission request, when one is made
        return splash;
    }

    private static String nextStarted(SplashActivity splash) {
        Intent intent = shadowOf(splash).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void grantedAndOnlineShowsTheSplashAdThenOpensTheGame() {
        SplashActivity splash = launch();
        assertEquals(1024, shadowOf(splash).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // An array of zeros means every permission was granted, since PERMISSION_GRANTED is 0.
        splash.onRequestPermissionsResult(1024, PERMISSIONS, new int[PERMISSIONS.length]);
        // Runs the posted ad load without moving the clock, so the splash ad is showing but not
        // yet counted down.
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup container = splash.findViewById(ViewUtils.getId(splash, "splash_container"));
        assertEquals(1, container.getChildCount());
        // The game's splash holder must be hidden while the ad fills splash_container.
        assertEquals(View.INVISIBLE, splash.findViewById(ViewUtils.getId(splash, "game_splash_holder")).getVisibility());
        // The game must not start while the ad is still showing.
        assertNull(nextStarted(splash));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the ad's countdown ends and it closes
        assertEquals(SYstartActivity.class.getName(), nextStarted(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineToastsAndOpensTheGameAtOnce() {
        Application app = RuntimeEnvironment.getApplication();
        // Offline and granted before launch, so the splash makes no permission request and goes
        // straight to its network check.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        shadowOf(app).grantPermissions(PERMISSIONS);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // The toast reports that the network cannot be reached, so the splash ad cannot show.
        assertEquals("无法连接网络，开屏展示失败", ShadowToast.getTextOfLatestToast());
        assertEquals(SYstartActivity.class.getName(), nextStarted(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusedPermissionsToastAndOpenTheAppSettings() {
        SplashActivity splash = launch();
        // One denied entry out of three is enough to take the refusal path.
        splash.onRequestPermissionsResult(1024, PERMISSIONS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});

        assertEquals("应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", ShadowToast.getTextOfLatestToast());
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings page opened is the details page for this app's own package.
        assertEquals("package:com.tcyhx.game.aligames", settings.getDataString());
        assertTrue(splash.isFinishing());
    }
}
