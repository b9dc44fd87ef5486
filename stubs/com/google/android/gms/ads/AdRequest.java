// Stand-in for the Google Mobile Ads library, which no reachable registry serves: only the
// members this app calls.
package com.google.android.gms.ads;

/**
 * An ad request; it carries no data.
 */
public class AdRequest {

    private AdRequest() {
    }

    /** Builds an empty request. */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
