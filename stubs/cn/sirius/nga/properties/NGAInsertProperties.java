/*
 * Stand-in for the NGA ad SDK (an ad service, not rebuilt here): an interstitial ad request.
 */
package cn.sirius.nga.properties;

import android.app.Activity;
import android.view.ViewGroup;

public class NGAInsertProperties extends NGAProperties<NGAInsertListener> {

    public NGAInsertProperties(Activity activity, String posId, String tag, ViewGroup container) {
        super(activity, container);
    }
}
