/*
 * Robolectric tests drive the plan screen (PaymentActivity) against the backend that repository()
 * talks to. They cover how the screen is reached, how prices follow the default locale, the login
 * prompt for guests, the checks against a current plan, promo codes being applied and cancelled,
 * and a finished purchase unlocking paid episodes. Helpers support these steps: openPlans waits
 * for the prices to be drawn, prices reads them in PRICES order, purchase builds the store result,
 * and paidOnServer refreshes the server's paid flag. A purchase completes only when a test calls
 * onProductPurchased itself.
 */
package com.ui.user.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.anjlab.android.iab.v3.PurchaseData;
import com.anjlab.android.iab.v3.PurchaseInfo;
import com.data.remote.request.user.GetCurrentPlanRq;
import com.data.remote.request.user.PromoCodeVerifyRq;
import com.data.remote.response.user.PromoCodeVerifyRs;
import com.river.comics.us.R;
import com.ui.home.HomeActivity;
import com.ui.home.episode.detail.pdfViewer.ComicBookPdfFragment;
import com.ui.user.AccountTestBase;
import com.ui.user.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import iCode.utility.PrefHelper;

// Tall enough for the whole drawer list to be laid out at once.
@Config(qualifiers = "h1000dp")
public class PaymentActivityTest extends AccountTestBase {

    /**
     * Order is one, two and four devices, monthly first and then annual. prices() returns texts in
     * this order, so in the expected lists index 0 is the one-device monthly price and index 5 is
     * the four-device annual price.
     */
    private static final int[] PRICES = {R.id.device1_monthly, R.id.device2_monthly, R.id.device4_monthly,
            R.id.device1_annually, R.id.device2_annually, R.id.device4_annually};

    @Test
    public void eachEntryOpensThePlanScreen() {
        HomeActivity home = launchHome();
        tapDrawerEntry(home, "Upgrade");
        // Each entry is checked against the next started intent, so the drawer, toolbar and
        // paywall checks run one after another in this order.
        assertEquals(PaymentActivity.class.getName(), nextStarted().getComponent().getClassName());
        home.getToolBar().getMenu().performIdentifierAction(R.id.m_f_subscription, 0);
        assertEquals(PaymentActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The paywall: a paid episode without a plan.
        home.showEpisodeDetailFragment(102);
        // The episode detail loads asynchronously, so the test waits for its title before tapping
        // the player.
        waitFor(() -> visibleTexts(home).contains("Night of Eels"));
        tap(home, R.id.comicPlayer);
        assertEquals(PaymentActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void planListShowsTheSixPricesInTheDeviceCurrency() {
        PaymentActivity plans = openPlans(null);
        // The leading space is part of each drawn price. The default locale here gives dollar
        // prices.
        assertEquals(Arrays.asList(" $1.99", " $2.99", " $4.99", " $19.99", " $29.99", " $49.99"), prices(plans));
        // The total starts at the first plan in PRICES, so one device monthly is preselected.
        assertEquals("Total $1.99", text(plans, R.id.tvTotalPrice));
        // Tapping the four-device annual row checks its radio, unchecks the preselected one and
        // moves the total to index 5 of the list.
        tap(plans, R.id.linear4_annually);
        assertEquals("Total $49.99", text(plans, R.id.tvTotalPrice));
        assertTrue(((android.widget.RadioButton) plans.findViewById(R.id.radio4_annually)).isChecked());
        assertFalse(((android.widget.RadioButton) plans.findViewById(R.id.radio1_monthly)).isChecked());

        // The default locale is restored in the finally block, so later tests keep it even if an
        // assertion here fails.
        Locale before = Locale.getDefault();
        try {
            // An en-IN default makes a newly opened screen show rupee prices and leaves isUSD
            // false.
            Locale.setDefault(new Locale("en", "IN"));
            PaymentActivity inIndia = openPlans(null);
            assertEquals(Arrays.asList(" ₹99.00", " ₹149.00", " ₹249.00", " ₹999.00", " ₹1499.00", " ₹2499.00"), prices(inIndia));
            assertFalse(inIndia.isUSD);
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void aGuestIsAskedToLogInBeforeBuying() {
        PaymentActivity plans = openPlans(null);
        // Without a login, Continue shows a prompt instead of buying. Its positive button opens
        // LoginActivity.
        tap(plans, R.id.btnContinue);
        AlertDialog dialog = dialog();
        assertEquals("Please log in to continue.", message(dialog));
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theStandInStoreLeavesThePurchaseUnpaid() {
        // This account has no plan, so Continue goes straight to the purchase attempt with no
        // confirmation.
        login("guest@example.test", "Guest@123");
        PaymentActivity plans = openPlans(null);
        tap(plans, R.id.linear2_monthly);
        tap(plans, R.id.btnContinue);
        // Once the progress bar is gone the attempt has ended. No dialog has appeared, the screen
        // is still open and the server's flag is still "0".
        waitFor(() -> plans.findViewById(R.id.pbLoading).getVisibility() == View.GONE);
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(plans.isFinishing());
        assertEquals("0", paidOnServer());
    }

    @Test
    public void aCurrentPlanIsNotBoughtAgainAndAnotherNeedsConfirmation() {
        // This account already has a plan. The test waits for it to load because Continue compares
        // the selected plan with it.
        login("reader@example.test", "Reader@123");
        PaymentActivity plans = openPlans(null);
        waitFor(() -> repository().getCurrentPlan() != null);
        // The two-device annual row matches the current plan, so the dialog reports it as already
        // active rather than offering to buy.
        tap(plans, R.id.linear2_annually);
        tap(plans, R.id.btnContinue);
        AlertDialog same = dialog();
        assertTrue(message(same), message(same).startsWith("You have already active this Annual"));
        press(same, DialogInterface.BUTTON_POSITIVE);

        // A different plan asks for confirmation. Negative only dismisses it, so pressing Continue
        // again shows it anew before it is confirmed.
        tap(plans, R.id.linear1_monthly);
        tap(plans, R.id.btnContinue);
        AlertDialog other = dialog();
        assertTrue(message(other), message(other).endsWith("Would you still want to purchase new subscription?"));
        press(other, DialogInterface.BUTTON_NEGATIVE);
        tap(plans, R.id.btnContinue);
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        // Confirmed, yet the store never completes it: the annual plan stays.
        assertEquals(22, repository().getCurrentPlan().getId());
        assertEquals("1", paidOnServer());
    }

    @Test
    public void promoCodeAppliedThenCancelled() {
        login("guest@example.test", "Guest@123");
        PaymentActivity plans = openPlans(null);
        // With an empty field, Apply shows a toast and sends nothing for checking.
        tap(plans, R.id.applyCode);
        toast("Please enter a promo code.");
        type(plans, R.id.etPromoCode, "NOSUCHCODE");
        tap(plans, R.id.applyCode);
        toast("This promo code is not valid.");

        // A 20% cut drops the extra decimals: 1.99 × 0.8 = 1.592 shows as 1.59, and 49.99 × 0.8 =
        // 39.992 shows as 39.99. While a code is applied, the field is disabled and Apply is
        // hidden.
        type(plans, R.id.etPromoCode, "WELCOME20");
        tap(plans, R.id.applyCode);
        waitFor(() -> plans.findViewById(R.id.setPromoCodeText).isShown());
        assertEquals("WELCOME20 applied: 20% off every plan.", text(plans, R.id.setPromoCodeText));
        assertEquals(Arrays.asList(" $1.59", " $2.39", " $3.99", " $15.99", " $23.99", " $39.99"), prices(plans));
        assertEquals("Total $1.59", text(plans, R.id.tvTotalPrice));
        assertFalse(plans.findViewById(R.id.etPromoCode).isEnabled());
        assertFalse(plans.findViewById(R.id.applyCode).isShown());

        // Cancel puts back the full prices and total, clears and re-enables the field, and shows
        // Apply again in place of Cancel.
        tap(plans, R.id.cancelCode);
        waitFor(() -> prices(plans).get(0).equals(" $1.99"));
        assertEquals("Total $1.99", text(plans, R.id.tvTotalPrice));
        assertTrue(plans.findViewById(R.id.etPromoCode).isEnabled());
        assertEquals("", text(plans, R.id.etPromoCode));
        assertTrue(plans.findViewById(R.id.applyCode).isShown());
        assertFalse(plans.findViewById(R.id.cancelCode).isShown());

        // A purchase after the cancel does not spend the code: it is still this user's to use.
        tap(plans, R.id.btnContinue);
        // dialog() picks up the result of this purchase before the code is checked directly
        // through the repository.
        plans.onProductPurchased("rivercomics_monthly_1", purchase("GPA.TEST-PROMO"));
        dialog();
        PromoCodeVerifyRq rq = new PromoCodeVerifyRq();
        rq.setUserId(repository().getUser().getId());
        rq.setPromoCode("WELCOME20");
        PromoCodeVerifyRs rs = answer(callback -> repository().verifyPromoCode(rq, callback));
        assertTrue(rs.getResult().getMessage(), rs.getResult().isSuccess());
    }

    @Test
    public void aCompletedPurchaseIsRecordedAndUnlocksThePaidEpisodes() {
        login("guest@example.test", "Guest@123");
        HomeActivity home = launchHome();
        tapDrawerEntry(home, "Upgrade");
        // The screen is built from the intent the drawer started, so it runs as launched from
        // home.
        PaymentActivity plans = openPlans(nextStarted());
        tap(plans, R.id.linear1_monthly);
        tap(plans, R.id.btnContinue);
        // What Google Play would report once paid; only a test can do this here.
        plans.onProductPurchased("rivercomics_monthly_1", purchase("GPA.TEST-0001"));
        AlertDialog done = dialog();
        assertTrue(message(done), message(done).startsWith("Your subscription for River Comics valid on 1 device was successful."));
        // The flag reads "1" as soon as the purchase is recorded, before the dialog is closed.
        assertEquals("1", paidOnServer());
        // Its positive button finishes the plan screen and starts HomeActivity, which is built
        // next from that intent.
        press(done, DialogInterface.BUTTON_POSITIVE);
        assertTrue(plans.isFinishing());

        Intent again = nextStarted();
        assertEquals(HomeActivity.class.getName(), again.getComponent().getClassName());
        HomeActivity paid = Robolectric.buildActivity(HomeActivity.class, again).setup().get();
        waitFor(() -> repository().getCurrentPlan() != null);
        assertEquals(11, repository().getCurrentPlan().getId());
        // The menu is rebuilt once the plan is known, and waitFor(() -> true) lets pending work
        // run, so the toolbar icon switches to the diamond.
        paid.invalidateOptionsMenu();
        waitFor(() -> true);
        assertEquals(R.drawable.diamond, shadowOf(paid.getToolBar().getMenu().findItem(R.id.m_f_subscription).getIcon()).getCreatedFromResId());
        openDrawer(paid);
        // With a plan, the drawer offers "Change plan" and no longer shows "Upgrade". It still
        // opens the plan screen.
        assertFalse(visibleTexts(paid).contains("Upgrade"));
        tapDrawerEntry(paid, "Change plan");
        assertEquals(PaymentActivity.class.getName(), nextStarted().getComponent().getClassName());

        paid.showEpisodeDetailFragment(102);
        waitFor(() -> visibleTexts(paid).contains("Night of Eels"));
        tap(paid, R.id.comicPlayer);
        // The paid episode now opens its reader in place: no activity starts and the PDF fragment
        // is current.
        assertNull(nextStarted());
        assertTrue(current(paid) instanceof ComicBookPdfFragment);
    }

    /** The plan screen started with this intent (or directly), once its prices are drawn. */
    private static PaymentActivity openPlans(Intent intent) {
        // setup() runs the full lifecycle, with or without the given intent.
        PaymentActivity activity = (intent == null ? Robolectric.buildActivity(PaymentActivity.class)
                : Robolectric.buildActivity(PaymentActivity.class, intent)).setup().get();
        // Prices come in after loading, so the test waits for the last one in PRICES and the total
        // to be non-empty.
        waitFor(() -> !text(activity, R.id.device4_annually).isEmpty() && !text(activity, R.id.tvTotalPrice).isEmpty());
        return activity;
    }

    private static List<String> prices(PaymentActivity activity) {
        List<String> prices = new ArrayList<>();
        for (int id : PRICES) {
            prices.add(text(activity, id));
        }
        return prices;
    }

    private static PurchaseInfo purchase(String orderId) {
        PurchaseData data = new PurchaseData();
        data.orderId = orderId;
        // The token is derived from the order id, so each order gets its own token.
        data.purchaseToken = "token-of-" + orderId;
        data.autoRenewing = true;
        return new PurchaseInfo(data);
    }

    /** The server's is_paid for the logged-in user, as the app stores it. */
    private String paidOnServer() {
        // The stored KEY_IS_PLAN is cleared first, so the wait below ends on this refresh's answer
        // and not on an earlier value.
        PrefHelper.getInstance().putString("KEY_IS_PLAN", null);
        GetCurrentPlanRq rq = new GetCurrentPlanRq();
        rq.setUserId(repository().getUser().getId());
        // The callbacks are left empty. The result is read from the repository once it is set.
        repository().getCurrentPlan(rq, new com.data.CallbackSubscriber<com.data.models.user.Plan>() {
            @Override
            public void onSuccess(com.data.models.user.Plan plan) {
            }

            @Override
            public void onFailure(libraries.retrofit.RestError error) {
            }
        });
        waitFor(() -> repository().getIsPaid() != null);
        return repository().getIsPaid();
    }
}
