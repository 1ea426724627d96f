// Stand-in for Google Play in-app billing (the anjlab iab v3 library; a store service that cannot run here): see BillingProcessor.
package com.anjlab.android.iab.v3;

/** What the store says about one product. */
public class SkuDetails {
    public final String productId;
    /** ISO 4217 code, such as "USD" or "INR". */
    public final String currency;
    public final double priceValue;
    public final String priceText;

    public SkuDetails(String productId, String currency, double priceValue, String priceText) {
        this.productId = productId;
        this.currency = currency;
        this.priceValue = priceValue;
        this.priceText = priceText;
    }
}
