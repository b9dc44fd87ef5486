// Stand-in for the Google Mobile Ads library, which no reachable registry serves: only the
// members this app calls.
package com.google.android.gms.ads;

/**
 * Receives ad events; only closing is reported.
 */
public abstract class AdListener {

    /** Called when a shown ad is closed. Does nothing by default. */
    public void onAdClosed() {
    }
}
