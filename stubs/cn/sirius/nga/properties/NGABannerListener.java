/*
 * Stand-in for the NGA ad SDK (an ad service, not rebuilt here): a banner ad's listener.
 */
package cn.sirius.nga.properties;

public interface NGABannerListener extends NGAdListener {
}
