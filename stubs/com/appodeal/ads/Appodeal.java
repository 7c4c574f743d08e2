package com.appodeal.ads;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Stand-in for the ad SDK, written from this project's callers: no ad network is reached. Nothing
 * is loaded, so nothing shows, unless a test's own call to setLoaded says an ad type is loaded;
 * what show shows is listed in SHOWN.
 */
public class Appodeal {

	public static final int INTERSTITIAL = 1;

	public static final ArrayList<Integer> SHOWN = new ArrayList<Integer>();

	private static final HashSet<Integer> sLoaded = new HashSet<Integer>();

	public static void setLoaded(int pAdType, boolean pLoaded) {
		if (pLoaded) {
			sLoaded.add(pAdType);
		} else {
			sLoaded.remove(pAdType);
		}
	}

	public static boolean isLoaded(int pAdType) {
		return sLoaded.contains(pAdType);
	}

	public static boolean show(Activity pActivity, int pAdType) {
		if (!isLoaded(pAdType)) {
			return false;
		}
		SHOWN.add(pAdType);
		return true;
	}
}
