/*
 * Stand-in for the NGA ad SDK (an ad service, not rebuilt here): a splash ad's listener.
 */
package cn.sirius.nga.properties;

public interface NGAWelcomeListener extends NGAdListener {

    void onTimeTickAd(long millisLeft);
}
