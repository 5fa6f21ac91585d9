/*
 * Stand-in for the NGA ad SDK (an ad service, not rebuilt here): what every ad tells its listener.
 */
package cn.sirius.nga.properties;

public interface NGAdListener {

    void onRequestAd();

    <T extends NGAdController> void onReadyAd(T ad);

    void onShowAd();

    void onClickAd();

    void onCloseAd();

    void onErrorAd(int code, String message);
}
