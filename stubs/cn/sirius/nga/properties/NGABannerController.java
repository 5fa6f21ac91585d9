/*
 * Stand-in for the NGA ad SDK (an ad service, not rebuilt here): a loaded banner ad.
 */
package cn.sirius.nga.properties;

public interface NGABannerController extends NGAdController {

    void showAd();

    void closeAd();
}
