/*
 * Stand-in for the NGA ad SDK (an ad service, not rebuilt here): a loaded video ad.
 */
package cn.sirius.nga.properties;

public interface NGAVideoController extends NGAdController {

    void showAd();

    void destroyAd();
}
