/*
 * Builds an empty ad request.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the mobile ads SDK, which is not served here: an ad request that carries nothing.
 * No ad is ever loaded.
 */
public class AdRequest {

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
