/*
 * Stand-in for the NGA ad SDK (an ad service, not rebuilt here): a banner ad request.
 */
package cn.sirius.nga.properties;

import android.app.Activity;
import android.view.ViewGroup;

public class NGABannerProperties extends NGAProperties<NGABannerListener> {

    public NGABannerProperties(Activity activity, String posId, String tag, ViewGroup container) {
        super(activity, container);
    }
}
