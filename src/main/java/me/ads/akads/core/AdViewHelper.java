/*
 * Contract with two setup methods, each given the ViewGroup container it works on.
 */
package me.ads.akads.core;

import android.view.ViewGroup;

public interface AdViewHelper {

  void setupMRec(ViewGroup mrecContainer);

  void setupBanner(ViewGroup bannerContainer);
}
