/*
 * Stand-in for the NGA ad SDK (an ad service, not rebuilt here): a welcome ad request.
 */
package cn.sirius.nga.properties;

import android.app.Activity;
import android.view.ViewGroup;

public class NGAWelcomeProperties extends NGAProperties<NGAWelcomeListener> {

    public NGAWelcomeProperties(Activity activity, String posId, String tag, ViewGroup container) {
        super(activity, container);
    }
}
