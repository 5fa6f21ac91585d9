/*
 * Stand-in for the NGA ad SDK (an ad service, not rebuilt here): no network, no real ads. A loaded ad
 * is a plain placeholder, a coloured "AD" view and a "Close" button, shown in the request's container
 * or, with none, in a dialog. Splash ads count down and close themselves; videos complete after a while.
 */
package cn.sirius.nga.properties;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sirius.nga.NGASDK;

import java.util.Map;

public class PlaceholderAd implements NGABannerController, NGAInsertController, NGAVideoController {

    static final int SPLASH_SECONDS = 3;
    static final long VIDEO_MILLIS = 3000;

    public static final NGASDK SDK = new NGASDK() {
        @Override
        public void init(Activity activity, Map<String, Object> params, InitCallback callback) {
            callback.success();
        }

        @Override
        public void loadAd(final NGAProperties<?> properties) {
            properties.listener.onRequestAd();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    NetworkInfo info = ((ConnectivityManager) properties.activity
                            .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                    if (info == null || !info.isConnected()) {
                        properties.listener.onErrorAd(-1, "no network");
                        return;
                    }
                    PlaceholderAd ad = new PlaceholderAd(properties);
                    properties.listener.onReadyAd(ad);
                    if (properties instanceof NGAWelcomeProperties) {
                        ad.showAd();
                    }
                }
            });
        }
    };

    private final NGAProperties<?> properties;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LinearLayout view;
    private Dialog dialog;

    PlaceholderAd(final NGAProperties<?> properties) {
        this.properties = properties;
        TextView ad = new TextView(properties.activity);
        ad.setText("AD");
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.rgb(21, 101, 192));
        ad.setGravity(Gravity.CENTER);
        ad.setPadding(48, 24, 48, 24);
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                properties.listener.onClickAd();
            }
        });
        Button close = new Button(properties.activity);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAd();
                properties.listener.onCloseAd();
            }
        });
        view = new LinearLayout(properties.activity);
        view.setGravity(Gravity.CENTER);
        view.addView(ad);
        view.addView(close);
    }

    @Override
    public void showAd() {
        if (properties.container != null) {
            properties.container.addView(view);
        } else {
            dialog = new Dialog(properties.activity);
            dialog.setContentView(view);
            dialog.show();
        }
        properties.listener.onShowAd();
        if (properties instanceof NGAWelcomeProperties) {
            tick(SPLASH_SECONDS);
        } else if (properties instanceof NGAVideoProperties) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((NGAVideoListener) properties.listener).onCompletedAd();
                }
            }, VIDEO_MILLIS);
        }
    }

    private void tick(final int secondsLeft) {
        if (secondsLeft == 0) {
            closeAd();
            properties.listener.onCloseAd();
            return;
        }
        ((NGAWelcomeListener) properties.listener).onTimeTickAd(secondsLeft * 1000L);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tick(secondsLeft - 1);
            }
        }, 1000);
    }

    @Override
    public void closeAd() {
        handler.removeCallbacksAndMessages(null);
        if (dialog != null) {
            dialog.dismiss();
        } else if (properties.container != null) {
            properties.container.removeView(view);
        }
    }

    @Override
    public void cancelAd() {
        closeAd();
    }

    @Override
    public void destroyAd() {
        closeAd();
    }
}
