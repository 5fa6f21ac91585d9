/*
 * Stand-in for the NGA ad SDK (an ad service, not rebuilt here): its entry point, as the project calls it.
 */
package cn.sirius.nga;

import android.app.Activity;

import cn.sirius.nga.properties.NGAProperties;

import java.util.Map;

public interface NGASDK {

    void init(Activity activity, Map<String, Object> params, InitCallback callback);

    void loadAd(NGAProperties<?> properties);

    interface InitCallback {
        void success();

        void fail(Throwable cause);
    }
}
