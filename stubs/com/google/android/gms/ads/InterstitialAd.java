// Stand-in for the Google Mobile Ads library, which no reachable registry serves: only the
// members this app calls. No network is used; an ad is "loaded" as soon as it is requested.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A full-screen ad that, when shown, closes at once and reports that to its listener.
 */
public class InterstitialAd {
    private boolean loaded;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    /** Accepted and ignored, as nothing is fetched. */
    public void setAdUnitId(String adUnitId) {
    }

    /** Marks the ad loaded. */
    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** If loaded, uses up the ad and reports onAdClosed straight away, as if shown and closed. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
