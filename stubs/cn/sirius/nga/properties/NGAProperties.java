/*
 * Stand-in for the NGA ad SDK (an ad service, not rebuilt here): what every ad request carries.
 */
package cn.sirius.nga.properties;

import android.app.Activity;
import android.view.ViewGroup;

public class NGAProperties<L extends NGAdListener> {

    final Activity activity;
    final ViewGroup container;
    L listener;

    NGAProperties(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    public void setListener(L listener) {
        this.listener = listener;
    }
}
