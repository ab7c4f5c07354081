/*
 * Stand-in for the ad SDK's AdSize: the ad service is not rebuilt here; only the two sizes that
 * the game names.
 */
package com.google.ads;

public final class AdSize {
	public static final AdSize IAB_MRECT = new AdSize();
	public static final AdSize BANNER = new AdSize();
}
