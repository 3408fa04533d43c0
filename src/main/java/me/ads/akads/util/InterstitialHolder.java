/*
 * Declares the show contract every interstitial holder meets, plus a shared helper that schedules
 * retries on the main looper.
 */
package me.ads.akads.util;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.TimeUnit;

public interface InterstitialHolder {

    /**
     * Returns true only when an interstitial was actually shown.
     */
    boolean showInterstitial();

    /**
     * Runs load on the main thread after a failed load: 2, 4, 8 ... up to 64 seconds for the
     * first, second, third ... failure in a row.
     */
    static void loadLater(int failures, Runnable load) {
        // The shift is capped at 6, so the sixth failure and every later one all wait 64 seconds.
        long delayMillis = TimeUnit.SECONDS.toMillis(1L << Math.min(6, failures));
        new Handler(Looper.getMainLooper()).postDelayed(load, delayMillis);
    }
}
