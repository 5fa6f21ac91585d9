/*
 * Stand-in for the NGA ad SDK (an ad service, not rebuilt here): an interstitial ad's listener.
 */
package cn.sirius.nga.properties;

public interface NGAInsertListener extends NGAdListener {
}
