// Stand-in for the Google Play Billing library's BillingClientStateListener (1.x).
package com.android.billingclient.api;

public interface BillingClientStateListener {

    void onBillingSetupFinished(int responseCode);
}
