// Stand-in for Google Play in-app billing (the anjlab iab v3 library; a store service that cannot run here): see BillingProcessor.
package com.anjlab.android.iab.v3;

/** A completed purchase as handed to IBillingHandler.onProductPurchased. */
public class PurchaseInfo {
    public final PurchaseData purchaseData;

    public PurchaseInfo(PurchaseData purchaseData) {
        this.purchaseData = purchaseData;
    }
}
