/*
 * Hosts the plan purchase screen. It creates a presenter and an in-app billing processor, then
 * waits for billing to initialize. Next it queries one subscription's details to choose USD or INR
 * pricing before showing the plan fragment. Choosing a plan goes through subscribePlan, which
 * checks the locally stored current plan and may ask for confirmation first. The chosen plan waits
 * in purchasePlan until the purchase callback passes it, with the purchase data and a region code,
 * to the presenter, whose success leads to a confirmation dialog and a fresh home screen.
 */
package com.ui.user.payment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseInfo;
import com.anjlab.android.iab.v3.SkuDetails;
import com.data.DataRepository;
import com.data.Injection;
import com.data.models.user.Plan;
import com.river.comics.us.R;
import com.ui.core.activity.BaseActivity;
import com.ui.home.HomeActivity;

import iCode.utility.PrefHelper;
import iCode.utility.ToolbarUtils;

import java.util.List;

public class PaymentActivity extends BaseActivity implements BillingProcessor.IBillingHandler, PaymentActivityContract.View {

    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;
    private BillingProcessor billingProcessor;
    private PaymentActivityContract.Presenter presenter;
    /**
     * Becomes true once the server accepts a purchase and false again when the confirmation is
     * dismissed with okay. While true, pressing back also relaunches the home screen.
     */
    private boolean reloadHomePage = false;
    /**
     * Carries the chosen plan from subscribePlan to onProductPurchased. It stays null until a
     * purchase is started or confirmed.
     */
    private Plan purchasePlan = null;
    /**
     * Starts true and turns false only when the queried subscription is priced in INR. A purchase
     * then reports region 1 when true and 2 otherwise.
     */
    public boolean isUSD = true;


    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setUpUI() {

    }

    @Override
    public void attachEventListeners() {

    }

    @Override
    public int getMainContainerId() {
        return R.id.a_container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views are bound before super.onCreate, so pbLoading and the
        // toolbar exist before the base activity's own setup runs.
        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        //Set up tool bar
        Toolbar toolbar = getToolBar();
        if (toolbar != null) {
            resetToolbar();
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
            ToolbarUtils.setTitle(toolbar, "PLAN DETAILS");
        }
        DataRepository dataRepository = Injection.provideDataRepository();
        presenter = new PaymentActivityPresenter(this, dataRepository);
        // This activity is passed as the billing handler, so the initialization, error and
        // purchase callbacks below are delivered here.
        billingProcessor = new BillingProcessor(this, "YOUR_GOOGLE_PLAY_LICENSE_KEY", this);
        billingProcessor.initialize();
        // The spinner stays visible until billing either initializes or reports an error; both
        // callbacks hide it.
        pbLoading.setVisibility(android.view.View.VISIBLE);

        //get current  plan
        presenter.getCurrentPlan();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After a successful purchase, back also closes this screen and starts the home screen
        // with the top of the stack cleared.
        if (reloadHomePage) {
            finish();
            Intent intent = new Intent(this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

    }

    public void showPaymentFragment() {
        showFragment(PaymentFragment.newInstance(), false);
    }

    /**
     * Plans are compared by id. With no current plan, the purchase starts at once. The same id
     * only shows an information dialog, while a different id asks before continuing. For example,
     * with current id 2, choosing id 2 is blocked and choosing id 3 opens the confirmation. If
     * billing is not initialized, subscribe is not called and nothing is shown.
     */
    public void subscribePlan(Plan plan) {
        Plan currentPlan = presenter.getCurrentPlanFromLocal();
        if (currentPlan == null) {
            purchasePlan = plan;
            if (billingProcessor.isInitialized()) {
                billingProcessor.subscribe(this, plan.getCode());
            }
        } else {
            if (currentPlan.getId() == plan.getId()) {
                String message = "You have already active this " + plan.getTitle() + " subscription. Try with different subscription plan.";
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DatePickerTheme);
                builder.setMessage(message).setPositiveButton(R.string.okay, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.show();

            } else {
                String message = "You already have active  " + currentPlan.getTitle() + " subscription. Would you still want to purchase new subscription?";
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DatePickerTheme);
                builder.setMessage(message).setPositiveButton(R.string.continue_, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // purchasePlan is assigned only when the user presses continue, so
                        // cancelling keeps whatever value it held before.
                        purchasePlan = plan;
                        if (billingProcessor.isInitialized()) {
                            billingProcessor.subscribe(PaymentActivity.this, plan.getCode());
                        }
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.show();
            }
        }
    }

    @Override
    public void onProductPurchased(String s, PurchaseInfo purchaseInfo) {
        // Forwards only when purchase data is present, using the plan stored by subscribePlan and
        // region 1 for USD or 2 otherwise.
        if (purchaseInfo != null && purchaseInfo.purchaseData != null) {
            presenter.setPlanInfo(purchasePlan, purchaseInfo.purchaseData, isUSD ? 1 : 2);
            String inAppPurchaseRegion = PrefHelper.getInstance().getString("KEY_IS_PLAN", "1");
        }
    }

    @Override
    public void onBillingError(int errorCode, Throwable throwable) {
        pbLoading.setVisibility(android.view.View.GONE);
    }

    @Override
    public void onBillingInitialized() {
        pbLoading.setVisibility(android.view.View.GONE);
        // Only the first returned entry's currency is checked: INR in any letter case switches off
        // USD, and any other currency keeps it. The plan fragment opens only after this reply, so
        // the region is already decided when plans are shown.
        billingProcessor.getSubscriptionListingDetailsAsync("rivercomics_monthly_1", new BillingProcessor.ISkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(List<SkuDetails> products) {
                SkuDetails skuDetails = products.get(0);
                if (skuDetails != null) {
                    if (skuDetails.currency.equalsIgnoreCase("INR") || skuDetails.currency.equalsIgnoreCase("inr")) {
                        isUSD = false;
                    }
                    showPaymentFragment();
                } else {
                    Toast.makeText(PaymentActivity.this, getString(R.string.something_went_wrong_please_try_again), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onSkuDetailsError(String error) {

            }
        });

    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setPlanSuccessfully(Plan plan) {
        // Set before the dialog is shown, so leaving by back without pressing okay still
        // relaunches the home screen.
        reloadHomePage = true;
        presenter.getCurrentPlan();
        // Builds the message from the saved plan's device access limit and title.
        String message = "Your subscription for River Comics valid on " + plan.getDeviceAccessLimit() + " device was successful. " +
                "Your Plan details are as " + plan.getTitle();
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DatePickerTheme);
        builder.setMessage(message).setPositiveButton(R.string.okay, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cleared first, since this handler already finishes and relaunches the home
                // screen itself.
                reloadHomePage = false;
                finish();
                Intent intent = new Intent(PaymentActivity.this, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }
        });
        builder.show();

    }

    @Override
    public void setPlanFail(String message) {
        showToastMessage(message);

    }

    @Override
    public void getPlanSuccessfully() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is re-attached on every resume and detached in onDestroy after billing is
        // released.
        presenter.onViewActive(this);
    }

    @Override
    public void onDestroy() {
        if (billingProcessor != null) {
            billingProcessor.release();
        }
        presenter.onViewInactive();
        super.onDestroy();
    }
}
