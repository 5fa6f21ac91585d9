/*
 * Stand-in for the NGA ad SDK (an ad service, not rebuilt here): a loaded interstitial ad.
 */
package cn.sirius.nga.properties;

public interface NGAInsertController extends NGAdController {

    void showAd();

    void cancelAd();

    void closeAd();
}
