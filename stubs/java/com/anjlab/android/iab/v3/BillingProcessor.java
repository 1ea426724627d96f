// Stand-in for Google Play in-app billing (the anjlab iab v3 library; a store service that cannot
// run here). It answers unpaid: no purchase ever completes.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.NumberFormat;
import java.util.Collections;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

/**
 * initialize() reports onBillingInitialized on the main thread. Subscription details come back,
 * on the main thread, for the asked product in the device's currency with a neutral price of 0
 * (no price list exists here). subscribe() never takes a payment: it reports
 * onBillingError(BILLING_UNAVAILABLE, ...) and onProductPurchased is never called by this class.
 */
public class BillingProcessor {

    /** Google Play's response code for "billing is not available". */
    private static final int BILLING_UNAVAILABLE = 3;

    private final IBillingHandler handler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean initialized;

    public interface IBillingHandler {
        void onProductPurchased(String productId, PurchaseInfo details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    public interface ISkuDetailsResponseListener {
        void onSkuDetailsResponse(List<SkuDetails> products);

        void onSkuDetailsError(String error);
    }

    /** The licence key would check purchase signatures; no purchase arrives here to check. */
    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        this.handler = handler;
    }

    public void initialize() {
        mainHandler.post(() -> {
            initialized = true;
            handler.onBillingInitialized();
        });
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** Never completes: there is no store to pay. */
    public boolean subscribe(Activity activity, String productId) {
        mainHandler.post(() -> handler.onBillingError(BILLING_UNAVAILABLE,
                new IllegalStateException("No store here: " + productId + " cannot be bought")));
        return false;
    }

    public void getSubscriptionListingDetailsAsync(String productId, ISkuDetailsResponseListener listener) {
        mainHandler.post(() -> {
            Currency currency = deviceCurrency();
            NumberFormat format = NumberFormat.getCurrencyInstance();
            format.setCurrency(currency);
            listener.onSkuDetailsResponse(Collections.singletonList(
                    new SkuDetails(productId, currency.getCurrencyCode(), 0, format.format(0))));
        });
    }

    public void release() {
        mainHandler.removeCallbacksAndMessages(null);
        initialized = false;
    }

    /** The currency of the device's country; "XXX" (no currency) when the locale names none. */
    private static Currency deviceCurrency() {
        Currency currency = null;
        try {
            currency = Currency.getInstance(Locale.getDefault());
        } catch (IllegalArgumentException e) {
            // The locale has no country.
        }
        return currency != null ? currency : Currency.getInstance("XXX");
    }
}
