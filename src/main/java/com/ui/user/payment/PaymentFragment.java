/*
 * Shows the subscription plan screen, where the user picks one of six options: 1, 2 or 4 devices,
 * each with a monthly (plan type 5) or annual (plan type 6) period. It can also apply a promo code
 * and go on to subscribe. Each pick asks the presenter for that plan's details and redraws the
 * radio buttons and row highlights by hand. Applying or cancelling a promo code changes
 * checkPromoCodeType, which decides whether the list labels and the total show the discounted or
 * the regular price. The presenter is created in onCreate, attached in onResume and detached in
 * onPause. Continue checks the network, the login state and the selected plan before handing that
 * plan to the host activity.
 */
package com.ui.user.payment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.data.Injection;
import com.data.models.user.Plan;
import com.data.models.user.PromoCode;
import com.river.comics.us.R;
import com.ui.core.fragment.BaseFragment;
import com.ui.user.login.LoginActivity;

import iCode.utility.PrefHelper;
import iCode.utility.ToolbarUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import libraries.retrofit.utility.NetworkUtil;

public class PaymentFragment extends BaseFragment implements PaymentFragmentContract.View {

    /**
     * Name returned by getName to identify this fragment.
     */
    private static final String FRAGMENT_NAME = "PaymentFragment";
    /**
     * Flags passed to setSpan. Zero means no extra span behaviour beyond the size change.
     */
    private static final int NO_SPAN_FLAGS = 0;
    /**
     * The six price labels follow the pattern device{count}_{period}. Each one is filled by
     * showPlanTypes from the plan with the matching type id and device limit.
     */
    @BindView(R.id.device1_monthly)
    TextView device1_monthly;
    @BindView(R.id.device2_monthly)
    TextView device2_monthly;
    @BindView(R.id.device4_monthly)
    TextView device4_monthly;
    @BindView(R.id.device1_annually)
    TextView device1_annually;
    @BindView(R.id.device2_annually)
    TextView device2_annually;
    @BindView(R.id.device4_annually)
    TextView device4_annually;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.btnContinue)
    Button btnContinue;
    @BindView(R.id.etPromoCode)
    EditText etPromoCode;
    @BindView(R.id.setPromoCodeText)
    TextView setPromoCodeText;
    @BindView(R.id.applyCode)
    LinearLayout applyCode;
    @BindView(R.id.cancelCode)
    LinearLayout cancelCode;
    /**
     * Each radio button has a row layout with the same suffix. Both the button and the row lead to
     * the same select method, so a tap anywhere on the row picks that option.
     */
    @BindView(R.id.radio1_monthly)
    RadioButton radio1_monthly;
    @BindView(R.id.radio2_monthly)
    RadioButton radio2_monthly;
    @BindView(R.id.radio4_monthly)
    RadioButton radio4_monthly;
    @BindView(R.id.radio1_annually)
    RadioButton radio1_annually;
    @BindView(R.id.radio2_annually)
    RadioButton radio2_annually;
    @BindView(R.id.radio4_annually)
    RadioButton radio4_annually;
    @BindView(R.id.linear1_monthly)
    LinearLayout linear1_monthly;
    @BindView(R.id.linear2_monthly)
    LinearLayout linear2_monthly;
    @BindView(R.id.linear4_monthly)
    LinearLayout linear4_monthly;
    @BindView(R.id.linear1_annually)
    LinearLayout linear1_annually;
    @BindView(R.id.linear2_annually)
    LinearLayout linear2_annually;
    @BindView(R.id.linear4_annually)
    LinearLayout linear4_annually;
    /**
     * Set in setupToolbar. showPlanTypes and showPlanInfo read activity.isUSD, so they depend on
     * setupToolbar having run first.
     */
    private PaymentActivity activity;
    private PaymentFragmentContract.Presenter presenter;
    /**
     * The key is 2 for a monthly pick and 4 for an annual pick, and the value is the device count.
     * A later pick in the same period overwrites the earlier value, while monthly and annual
     * entries sit side by side.
     */
    private Map<Integer, Integer> selectedDevices = new HashMap<>();
    /**
     * The promo state. It is 0 with no code and is copied from the applied code's type on success.
     * Only the value 2 makes the price labels and the total show discounted amounts; any other
     * value shows regular prices.
     */
    private int checkPromoCodeType = 0;

    public static PaymentFragment newInstance() {
        return new PaymentFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter gets this view and the data repository up front. Because the instance is
        // retained, it is not rebuilt on rotation.
        presenter = new PaymentFragmentPresenter(this, Injection.provideDataRepository());
        // Keeps this fragment object, and with it the presenter, the promo state and the device
        // map, across configuration changes. Only the views are inflated and bound again in
        // onCreateView.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_payment, container, false);
        // Binds every @BindView field to the inflated layout. The fields must not be touched
        // before this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setupToolbar() {
        // The host must be a PaymentActivity, or this cast throws.
        activity = (PaymentActivity) getLifecycleActivity();
        final Toolbar toolbar = getToolbar();
        toolbar.setNavigationIcon(R.drawable.ic_navigation_back);
        toolbar.setNavigationOnClickListener(v -> activity.onBackPressed());
        ToolbarUtils.setTitle(toolbar, "PLAN DETAILS");
    }

    @Override
    public void setUpUI() {
        // Fetching the plan list leads back to showPlanTypes on success or getPlanListFail on
        // failure.
        presenter.getPlanList();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void attachEventListeners() {

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order of checks is network, then login, then plan. Without a connection the
                // user sees the connection message no matter what else is wrong.
                if (NetworkUtil.isInternetAvailable()) {
                    if (presenter.isLogin()) {
                        // A selected plan with id 1 counts as no real choice, so the user is asked
                        // to pick one instead of going on to subscribe.
                        if (Objects.equals(presenter.getSelectedPlan().getId(), 1)) {
                            showToastMessage("Select at least one plan");
                        } else
                            activity.subscribePlan(presenter.getSelectedPlan());
                    } else
                        showLoginDialog();
                } else {
                    showToastMessage(getString(R.string.check_your_connection_and_try_again));
                }
            }
        });

        radio1_monthly.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking the other radios inside a select method fires their listeners with
                // false. This guard ignores those calls so that only the newly checked option runs
                // its select method.
                if (isChecked)   //if radio button is selected
                {
                    selectOneDeviceMonth();
                }
            }
        });
        linear1_monthly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectOneDeviceMonth();
            }
        });

        radio1_annually.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)   //if radio button is selected
                {
                    selectOneDeviceAnnual();
                }
            }
        });
        linear1_annually.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectOneDeviceAnnual();
            }
        });

        radio2_monthly.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)   //if radio button is selected
                {
                    selectTwoDeviceMonth();
                }
            }
        });
        linear2_monthly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTwoDeviceMonth();
            }
        });


        radio2_annually.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)   //if radio button is selected
                {
                    selectTwoDeviceAnnual();
                }
            }
        });
        linear2_annually.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTwoDeviceAnnual();
            }
        });

        radio4_monthly.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)   //if radio button is selected
                {
                    selectFourDeviceMonth();
                }
            }
        });
        linear4_monthly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectFourDeviceMonth();
            }
        });

        radio4_annually.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)   //if radio button is selected
                {
                    selectFourDeviceAnnual();
                }
            }
        });
        linear4_annually.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectFourDeviceAnnual();
            }
        });

        // The text is sent as typed, empty text included. The presenter's result arrives in
        // getPromoCodeSuccess.
        applyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtil.isInternetAvailable()) {
                    presenter.applyInvitationCode(etPromoCode.getText().toString());
                } else {
                    showToastMessage(getString(R.string.check_your_connection_and_try_again));
                }
            }
        });

        cancelCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling needs a connection because clearSelection fetches the plan list again
                // to redraw the regular prices.
                if (NetworkUtil.isInternetAvailable()) {
                    clearSelection();
                } else {
                    showToastMessage(getString(R.string.check_your_connection_and_try_again));
                }
            }
        });

    }

    /**
     * Picks 1 device monthly. It asks the presenter for plan type 5 with limit 1, lights this row
     * at full opacity and dims the other five to half. A row tap checks this radio, which fires
     * its listener and calls this method once more. That nested call finds the box already
     * checked, so it raises no further event and stops after one level.
     */
    public void selectOneDeviceMonth() {
        presenter.getPlan(5, 1);
        selectedDevices.put(2, 1);
        linear1_monthly.setAlpha(1f);
        radio1_monthly.setChecked(true);
        linear1_annually.setAlpha(0.5f);
        linear2_monthly.setAlpha(0.5f);
        linear2_annually.setAlpha(0.5f);
        linear4_monthly.setAlpha(0.5f);
        linear4_annually.setAlpha(0.5f);
        radio1_annually.setChecked(false);
        radio2_monthly.setChecked(false);
        radio2_annually.setChecked(false);
        radio4_monthly.setChecked(false);
        radio4_annually.setChecked(false);
    }

    /**
     * Same as the monthly one-device pick, but for plan type 6, which records under map key 4.
     */
    public void selectOneDeviceAnnual() {
        presenter.getPlan(6, 1);
        selectedDevices.put(4, 1);
        linear1_annually.setAlpha(1f);
        radio1_annually.setChecked(true);
        linear1_monthly.setAlpha(0.5f);
        linear2_monthly.setAlpha(0.5f);
        linear2_annually.setAlpha(0.5f);
        linear4_monthly.setAlpha(0.5f);
        linear4_annually.setAlpha(0.5f);
        radio1_monthly.setChecked(false);
        radio2_monthly.setChecked(false);
        radio2_annually.setChecked(false);
        radio4_monthly.setChecked(false);
        radio4_annually.setChecked(false);
    }

    /**
     * Picks 2 devices monthly with plan type 5. Its map entry replaces any earlier monthly pick
     * under key 2.
     */
    public void selectTwoDeviceMonth() {
        presenter.getPlan(5, 2);
        selectedDevices.put(2, 2);
        linear2_monthly.setAlpha(1f);
        radio2_monthly.setChecked(true);
        linear1_monthly.setAlpha(0.5f);
        linear1_annually.setAlpha(0.5f);
        linear2_annually.setAlpha(0.5f);
        linear4_monthly.setAlpha(0.5f);
        linear4_annually.setAlpha(0.5f);
        radio1_monthly.setChecked(false);
        radio1_annually.setChecked(false);
        radio2_annually.setChecked(false);
        radio4_monthly.setChecked(false);
        radio4_annually.setChecked(false);
    }

    /**
     * Picks 2 devices annually with plan type 6, stored under map key 4.
     */
    public void selectTwoDeviceAnnual() {
        presenter.getPlan(6, 2);
        selectedDevices.put(4, 2);
        linear2_annually.setAlpha(1f);
        radio2_annually.setChecked(true);
        linear1_monthly.setAlpha(0.5f);
        linear1_annually.setAlpha(0.5f);
        linear2_monthly.setAlpha(0.5f);
        linear4_monthly.setAlpha(0.5f);
        linear4_annually.setAlpha(0.5f);
        radio1_monthly.setChecked(false);
        radio1_annually.setChecked(false);
        radio2_monthly.setChecked(false);
        radio4_monthly.setChecked(false);
        radio4_annually.setChecked(false);
    }

    /**
     * Picks 4 devices monthly with plan type 5 and limit 4. It unchecks and dims the other five
     * options.
     */
    public void selectFourDeviceMonth() {
        presenter.getPlan(5, 4);
        selectedDevices.put(2, 4);
        linear4_monthly.setAlpha(1f);
        radio4_monthly.setChecked(true);
        linear1_monthly.setAlpha(0.5f);
        linear1_annually.setAlpha(0.5f);
        linear2_monthly.setAlpha(0.5f);
        linear2_annually.setAlpha(0.5f);
        linear4_annually.setAlpha(0.5f);
        radio1_monthly.setChecked(false);
        radio1_annually.setChecked(false);
        radio2_monthly.setChecked(false);
        radio2_annually.setChecked(false);
        radio4_annually.setChecked(false);
    }

    /**
     * Picks 4 devices annually with plan type 6 and limit 4. It unchecks and dims the other five
     * options.
     */
    public void selectFourDeviceAnnual() {
        presenter.getPlan(6, 4);
        selectedDevices.put(4, 4);
        linear4_annually.setAlpha(1f);
        radio4_annually.setChecked(true);
        linear1_monthly.setAlpha(0.5f);
        linear1_annually.setAlpha(0.5f);
        linear2_monthly.setAlpha(0.5f);
        linear2_annually.setAlpha(0.5f);
        linear4_monthly.setAlpha(0.5f);
        radio1_monthly.setChecked(false);
        radio1_annually.setChecked(false);
        radio2_monthly.setChecked(false);
        radio2_annually.setChecked(false);
        radio4_monthly.setChecked(false);
    }

    /**
     * Drops the promo state back to zero so prices show at their regular amounts again, unlocks
     * the code field and swaps cancel for apply. The plan list is fetched again so every price
     * label is redrawn without the discount. The saved code is dropped too, so a later purchase
     * does not carry it.
     */
    public void clearSelection() {
        checkPromoCodeType = 0;
        PrefHelper.getInstance().putString("promo_code", null);
        etPromoCode.setEnabled(true);
        etPromoCode.setText("");
        applyCode.setVisibility(View.VISIBLE);
        cancelCode.setVisibility(View.GONE);
        // The list is fetched again so showPlanTypes redraws every label with the promo state
        // already back at 0. The state must be reset before this call.
        presenter.getPlanList();
        setPromoCodeText.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter gets the view back on each resume, so results that arrive while paused are
        // not delivered to a detached view.
        presenter.onViewActive(this);
    }

    @Override
    public void onPause() {
        // The presenter is detached before the base class pauses.
        presenter.onViewInactive();
        super.onPause();

    }


    @Override
    public void showPlanTypes(Map<Integer, List<Plan>> planList) {

        // The map is keyed by plan-type id (5 and 6), so each of its keys is visited. A key with no
        // list is skipped.
        for (Integer key : planList.keySet()) {

            if (planList.get(key) == null)
                continue;

            // A plan whose type is neither 5 nor 6, or whose device limit is not 1, 2 or 4,
            // matches no branch below and changes no label. If two plans share a type and limit,
            // the later one in the list sets the label.
            List<Plan> plan = planList.get(key);

            for (int j = 0; j < plan.size(); j++) {

                //monthly Plan

                if (plan.get(j).getTypeId() == 5) {

                    if (plan.get(j).getDeviceAccessLimit() == 1) {
                        String inr,usd,discountedPrice;
                        // Each branch builds the regular price in the active currency and a
                        // discounted price that falls back to the regular amount when the plan has
                        // no discount value. Example: with INR active, inrPrice 199 and discount
                        // value null, both strings are " ₹199.00". With a discount value set and a
                        // discounted INR price of 149, the discounted string becomes " ₹149.00",
                        // and it is shown only when checkPromoCodeType is 2.
                        String regularPrice = activity.isUSD ? " $" + String.format("%.2f", plan.get(j).getUsdPrice()) : " ₹" + String.format("%.2f", plan.get(j).getInrPrice());
                        // Both the INR and USD discounted strings are built each time, though only
                        // the one for the active currency is shown. String.format uses the default
                        // locale, so the decimal separator can vary by device.
                        inr = " ₹" + String.format("%.2f", plan.get(j).getDiscount_value()==null?plan.get(j).getInrPrice():plan.get(j).getDiscounted_inr_price());
                        usd = " $" + String.format("%.2f", plan.get(j).getDiscount_value()==null?plan.get(j).getUsdPrice():plan.get(j).getDiscounted_usd_price());
                        discountedPrice = activity.isUSD ? usd : inr;
                        device1_monthly.setText(checkPromoCodeType==2?discountedPrice:regularPrice);
                    }

                    if (plan.get(j).getDeviceAccessLimit() == 2) {

                        String inr,usd,discountedPrice;
                        String regularPrice = activity.isUSD ? " $" + String.format("%.2f", plan.get(j).getUsdPrice()) : " ₹" + String.format("%.2f", plan.get(j).getInrPrice());
                        inr = " ₹" + String.format("%.2f", plan.get(j).getDiscount_value()==null?plan.get(j).getInrPrice():plan.get(j).getDiscounted_inr_price());
                        usd = " $" + String.format("%.2f", plan.get(j).getDiscount_value()==null?plan.get(j).getUsdPrice():plan.get(j).getDiscounted_usd_price());
                        discountedPrice = activity.isUSD ? usd : inr;
                        device2_monthly.setText(checkPromoCodeType==2?discountedPrice:regularPrice);
                    }

                    if (plan.get(j).getDeviceAccessLimit() == 4) {
                        String inr,usd,discountedPrice;
                        String regularPrice = activity.isUSD ? " $" + String.format("%.2f", plan.get(j).getUsdPrice()) : " ₹" + String.format("%.2f", plan.get(j).getInrPrice());
                        inr = " ₹" + String.format("%.2f", plan.get(j).getDiscount_value()==null?plan.get(j).getInrPrice():plan.get(j).getDiscounted_inr_price());
                        usd = " $" + String.format("%.2f", plan.get(j).getDiscount_value()==null?plan.get(j).getUsdPrice():plan.get(j).getDiscounted_usd_price());
                        discountedPrice = activity.isUSD ? usd : inr;
                        device4_monthly.setText(checkPromoCodeType==2?discountedPrice:regularPrice);
                    }
                }

                //Annual Plan

                else if (plan.get(j).getTypeId() == 6) {

                    if (plan.get(j).getDeviceAccessLimit() == 1) {
                        String inr,usd,discountedPrice;
                        String regularPrice = activity.isUSD ? " $" + String.format("%.2f", plan.get(j).getUsdPrice()) : " ₹" + String.format("%.2f", plan.get(j).getInrPrice());
                        inr = " ₹" + String.format("%.2f", plan.get(j).getDiscount_value()==null?plan.get(j).getInrPrice():plan.get(j).getDiscounted_inr_price());
                        usd = " $" + String.format("%.2f", plan.get(j).getDiscount_value()==null?plan.get(j).getUsdPrice():plan.get(j).getDiscounted_usd_price());
                        discountedPrice = activity.isUSD ? usd : inr;
                        device1_annually.setText(checkPromoCodeType==2?discountedPrice:regularPrice);
                    }

                    if (plan.get(j).getDeviceAccessLimit() == 2) {
                        String inr,usd,discountedPrice;
                        String regularPrice = activity.isUSD ? " $" + String.format("%.2f", plan.get(j).getUsdPrice()) : " ₹" + String.format("%.2f", plan.get(j).getInrPrice());
                        inr = " ₹" + String.format("%.2f", plan.get(j).getDiscount_value()==null?plan.get(j).getInrPrice():plan.get(j).getDiscounted_inr_price());
                        usd = " $" + String.format("%.2f", plan.get(j).getDiscount_value()==null?plan.get(j).getUsdPrice():plan.get(j).getDiscounted_usd_price());
                        discountedPrice = activity.isUSD ? usd : inr;
                        device2_annually.setText(checkPromoCodeType==2?discountedPrice:regularPrice);
                    }

                    if (plan.get(j).getDeviceAccessLimit() == 4) {
                        String inr,usd,discountedPrice;
                        String regularPrice = activity.isUSD ? " $" + String.format("%.2f", plan.get(j).getUsdPrice()) : " ₹" + String.format("%.2f", plan.get(j).getInrPrice());
                        inr = " ₹" + String.format("%.2f", plan.get(j).getDiscount_value()==null?plan.get(j).getInrPrice():plan.get(j).getDiscounted_inr_price());
                        usd = " $" + String.format("%.2f", plan.get(j).getDiscount_value()==null?plan.get(j).getUsdPrice():plan.get(j).getDiscounted_usd_price());
                        discountedPrice = activity.isUSD ? usd : inr;
                        device4_annually.setText(checkPromoCodeType==2?discountedPrice:regularPrice);
                    }
                }
            }
        }

    }

    @Override
    public void getPromoCodeSuccess(PromoCode data) {
        // A code that was applied locks the input and swaps the apply control for cancel. The
        // message text comes from the server response.
        applyCode.setVisibility(View.GONE);
        cancelCode.setVisibility(View.VISIBLE);
        etPromoCode.setEnabled(false);
        setPromoCodeText.setVisibility(View.VISIBLE);
        setPromoCodeText.setText(data.getSuccess_message());
        // The code type is stored as returned. Only a value of 2 switches prices to discounted,
        // and the labels already on screen keep their old text until the next redraw.
        checkPromoCodeType = data.getCode_type();
        // The code is kept in preferences under promo_code. clearSelection sets this key back to
        // null.
        PrefHelper.getInstance().putString("promo_code",data.getCode());
    }

    @Override
    public void showPlanInfo(Plan plan) {

        Log.i("planInfo","planInfo 1 -->"+plan.getCode());

            // Builds the total line: the "total" label in a small size followed by the selected
            // plan's price in a large size.
            String total = getString(R.string.total);
            int textSizeSmall = getResources().getDimensionPixelSize(R.dimen.text_size_12);
            int textSizeLarge = getResources().getDimensionPixelSize(R.dimen.large_text_size);

            // regularPrice and discountedPrice are both in the active currency
            String regularPrice,discountedPrice;
            // The same fallback as in showPlanTypes applies here. With USD active, usdPrice 4.99
            // and no discount value, both strings are " $4.99".
            if (activity.isUSD){

                regularPrice = " $" + String.format("%.2f", plan.getUsdPrice());
                discountedPrice = " $" + String.format("%.2f", plan.getDiscount_value()==null?plan.getUsdPrice():plan.getDiscounted_usd_price());

            }
            else {

                regularPrice = " ₹" + String.format("%.2f", plan.getInrPrice());
                discountedPrice = " ₹" + String.format("%.2f", plan.getDiscount_value()==null?plan.getInrPrice():plan.getDiscounted_inr_price());

            }
            // The total follows the same promo rule as the list labels, so the list and the total
            // agree for the current promo state.
            String planPrice = checkPromoCodeType==2?discountedPrice:regularPrice;

            SpannableString totalText = new SpannableString(total);
            totalText.setSpan(new AbsoluteSizeSpan(textSizeSmall), 0, total.length(), NO_SPAN_FLAGS);
            SpannableString priceText = new SpannableString(planPrice);
            priceText.setSpan(new AbsoluteSizeSpan(textSizeLarge), 0, planPrice.length(), NO_SPAN_FLAGS);
            // The two spanned parts are joined with nothing between them. Any space before the
            // price comes from the price string's own leading space.
            tvTotalPrice.setText(TextUtils.concat(totalText, "", priceText));

    }

    @Override
    public void getPlanListFail(String message) {

        // The server or error message is shown as is, and the price labels keep whatever text they
        // had before.
        showToastMessage(message);

    }

    @Override
    public String getName() {
        return FRAGMENT_NAME;
    }

    /**
     * Built on the host activity with the DatePickerTheme style. The positive button opens
     * LoginActivity over this screen.
     */
    private void showLoginDialog() {
        AlertDialog.Builder alertLogin = new AlertDialog.Builder(requireActivity(), R.style.DatePickerTheme);
        alertLogin.setMessage(R.string.please_login)
                .setPositiveButton(R.string.login, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(requireActivity(), LoginActivity.class));
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    // The empty listener leaves only the dialog's own dismissal on tap, so
                    // cancelling simply closes it.
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        alertLogin.show();
    }
}
