/*
 * Final, memberless class, so it offers nothing beyond its type and cannot be subclassed.
 */
package me.ads.akads.house;

public final class HouseHelper {
}
