// Stand-in for the Google Play Billing library's BillingClient (1.x): billing is a service that
// isn't here. It answers unpaid: a purchase screen hands the listener USER_CANCELED, unless a
// test's own call to setPaid(true) makes it hand over a Purchase for the product asked for.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.Collections;
import java.util.UUID;

public class BillingClient {

    public @interface BillingResponse {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    public @interface SkuType {
        String INAPP = "inapp";
    }

    private static boolean paid;
    private static int orderCount;

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** For tests only: whether a purchase screen is paid. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        stateListener.onBillingSetupFinished(BillingResponse.OK);
    }

    /**
     * Calls the listener before returning, unlike the real client, which reports the purchase
     * after its screen closes.
     */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!paid) {
            listener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null);
            return BillingResponse.OK;
        }
        orderCount++;
        Purchase purchase = new Purchase(params.getSku(), "GPA.stand-in." + orderCount,
                UUID.randomUUID().toString());
        listener.onPurchasesUpdated(BillingResponse.OK, Collections.singletonList(purchase));
        return BillingResponse.OK;
    }

    public static final class Builder {

        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
