/*
 * InterstitialHolder whose showInterstitial returns false on every call and does nothing else.
 */
package me.ads.akads.house;

import me.ads.akads.util.InterstitialHolder;

public final class HouseInterstitialHolder implements InterstitialHolder {
  @Override
  public boolean showInterstitial() {
    return false;
  }
}
