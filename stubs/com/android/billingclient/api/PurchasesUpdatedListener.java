// Stand-in for the Google Play Billing library's PurchasesUpdatedListener (1.x).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}
