/*
 * Stand-in for the NGA ad SDK (an ad service, not rebuilt here): a video ad request, shown in a dialog.
 */
package cn.sirius.nga.properties;

import android.app.Activity;

public class NGAVideoProperties extends NGAProperties<NGAVideoListener> {

    public NGAVideoProperties(Activity activity, String posId, String tag) {
        super(activity, null);
    }
}
