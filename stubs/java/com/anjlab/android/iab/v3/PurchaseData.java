// Stand-in for Google Play in-app billing (the anjlab iab v3 library; a store service that cannot run here): see BillingProcessor.
package com.anjlab.android.iab.v3;

/** The store's record of one purchase. */
public class PurchaseData {
    public String orderId;
    public String developerPayload;
    public String purchaseToken;
    public boolean autoRenewing;
}
