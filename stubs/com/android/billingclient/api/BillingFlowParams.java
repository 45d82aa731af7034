// Stand-in for the Google Play Billing library's BillingFlowParams (1.x): the product to buy.
package com.android.billingclient.api;

public class BillingFlowParams {

    private final String sku;

    private BillingFlowParams(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {

        private String sku;

        public Builder setSku(String sku) {
            this.sku = sku;
            return this;
        }

        /** The stand-in sells in-app products alone, so the type is not kept. */
        public Builder setType(String skuType) {
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams(sku);
        }
    }
}
