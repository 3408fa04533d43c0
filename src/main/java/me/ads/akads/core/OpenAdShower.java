/*
 * Contract with a single show method that takes no arguments and returns nothing.
 */
package me.ads.akads.core;

public interface OpenAdShower {
    void show();
}
