/*
 * Stand-in for the NGA ad SDK (an ad service, not rebuilt here): hands out the placeholder SDK.
 */
package cn.sirius.nga;

import cn.sirius.nga.properties.PlaceholderAd;

public class NGASDKFactory {

    public static NGASDK getNGASDK() {
        return PlaceholderAd.SDK;
    }
}
