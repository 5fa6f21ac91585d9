/*
 * Stand-in for the NGA ad SDK (an ad service, not rebuilt here): a video ad's listener.
 */
package cn.sirius.nga.properties;

public interface NGAVideoListener extends NGAdListener {

    void onCompletedAd();
}
