/*
 * A plain stand-in for the Google Mobile Ads service, under its real name: nothing goes over the
 * network; every request is served an ad, and a shown ad is shown at once.
 */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
