/*
 * Contract with one method whose boolean flag tells implementations whether to force showing.
 */
package me.ads.akads.core;

public interface Advertiser {

    void showInterstitial(boolean isForceShow);
}
