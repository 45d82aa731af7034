// Stand-in for the Google Play Billing library's Purchase (1.x).
package com.android.billingclient.api;

public class Purchase {

    private final String sku;
    private final String orderId;
    private final String purchaseToken;

    /**
     * Takes its fields directly; the library's Purchase parses purchase JSON.
     */
    Purchase(String sku, String orderId, String purchaseToken) {
        this.sku = sku;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
    }

    public String getSku() {
        return sku;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
