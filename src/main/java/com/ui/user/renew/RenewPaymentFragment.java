/*
 * Shows the plan details screen for renewing a subscription inside RenewActivity and hands the
 * chosen plan to that activity to buy. The plan is requested from PlanPresenter with a product id
 * picked from the dev and test mode flags, and the presenter answers through the PlanView
 * callbacks. The presenter is built with this fragment and the shared repository, attached in b2
 * and detached in W1. A click on the buy button checks the network, then login, then whether the
 * presenter holds a selected plan, before starting the purchase; the Razorpay checkout is
 * preloaded once the view exists.
 */
package com.ui.user.renew;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.application.BaseApplication;
import com.data.DataRepository;
import com.data.Injection;
import com.data.models.user.Plan;
import com.razorpay.Checkout;
import com.river.comics.us.R;
import com.ui.user.login.LoginActivity;
import com.ui.user.payment.RenewActivity;

import plan.PlanPresenter;
import plan.PlanPresenterImpl;
import plan.PlanView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import base.BaseFragment;
import network.NetworkUtils;
import utils.AppPreferences;
import utils.ToolbarUtils;

public class RenewPaymentFragment extends BaseFragment implements PlanView {
    /*Variables*/

    @BindView(R.id.buttonBuyNow)
    TextView btnContinue;
    @BindView(R.id.imageViewPlan)
    ImageView imageViewPrice;
    /**
     * The same repository instance is passed to the presenter; it is kept here only for the login
     * check in onPlanLoaded.
     */
    private DataRepository dataRepository;
    /**
     * Filled in initViews by casting P() to RenewActivity, so hosting this fragment in any other
     * type throws ClassCastException there.
     */
    private RenewActivity activity;
    private PlanPresenter presenter;
    private final int requestCode = 0;
    private final Map<Integer, Integer> selectedOptions = new HashMap<>();
    /**
     * Never reset, so a logged-in user without a plan value triggers at most one extra plan
     * request per fragment instance.
     */
    private boolean paymentStarted = false;

    /*==============================LifeCycle=================================*/

    @Override
    public void D1(Context context) {
        super.D1(context);
    }

    @Override
    public void G1(Bundle savedInstanceState) {
        super.G1(savedInstanceState);

        DataRepository component = Injection.provideDataRepository();
        dataRepository = component;
        // The constructor already receives this view; b2 attaches it again and W1 detaches it.
        presenter = new PlanPresenterImpl(this, component);
        b3(true);
    }

    @Override
    public void initViews() {
        activity = ((RenewActivity) P());// Gets activity

        Toolbar toolbar = getToolbar();///Initiate Toolbar
        toolbar.setNavigationIcon(R.drawable.ic_navigation_back);
        toolbar.setNavigationOnClickListener(this::goBack);

        ToolbarUtils.setTitle(toolbar, "PLAN DETAILS");


    }

    @Override
    public View K1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_renew_payment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void f2(View view, Bundle savedInstanceState) {
        super.f2(view, savedInstanceState);
        initPayment();
        // Preloads with the application context of the host activity, not the activity itself.
        Checkout.preload(activity.getApplicationContext());
    }

    @Override
    public void W1() {
        // Detached before super so the presenter stops calling back into a view being torn down.
        presenter.detachView();
        super.W1();
    }

    @Override
    public void initListeners() {
        btnContinue.setOnClickListener(this::continuePayment);
        // Together with f2 and each buy click, this means the plan is requested several times over
        // the screen's life.
        initPayment();
    }

    @Override
    public void onPlanLoaded(Plan plan) {

        // The default "0" applies when the key is absent. Example: logged out gives an enabled
        // button, whose click then leads to the login dialog; logged in with "1" stored also
        // enables it; logged in with "0" leaves the button as it is and requests the plan once
        // more.
        if (!dataRepository.isLogin() || !AppPreferences.getInstance().getString("KEY_IS_PLAN", "0").equals("0")) {
            btnContinue.setEnabled(true);
            btnContinue.setClickable(true);
            btnContinue.setAlpha(1);
        } else {
            if (!paymentStarted) {
                paymentStarted = true;
                initPayment();
            }
        }

    }

    @Override
    public void loadData() {
        presenter.loadPlans();
    }

    @Override
    public void b2() {
        super.b2();
        presenter.attachView(this);
    }

    @Override
    public void onPlansLoaded(Map<Integer, List<Plan>> planListMap) {

    }


    @Override
    public void onError(String msg) {
        showMessage(msg);
    }


    /*=========================End===========================================*/


    /*Click*/
    private void continuePayment(View view) {
        // The plan request is sent on every click, even when offline or logged out.
        initPayment();
        // Checks run in a fixed order: an offline device gets the connection message whatever its
        // login state.
        if (NetworkUtils.isConnected()) {
            if (presenter.isLoggedIn()) {
                // The selected plan is read twice from the presenter, once to test for null and
                // once to pass on.
                if (presenter.getSelectedPlan() != null) {
                    activity.startPurchase(presenter.getSelectedPlan());
                } else {
                    Toast.makeText(activity, "selected plan null", Toast.LENGTH_SHORT).show();
                }
            } else {
                // A logged-out user is sent to login instead of the purchase; nothing resumes the
                // purchase afterwards here.
                showLoginDialog();
            }
        } else {
            showMessage(i1(R.string.check_your_connection_and_try_again));
        }

    }

    private void goBack(View view) {
        activity.onBackPressed();
    }


    /*Methods*/

    /**
     * Instantiates a new instance of this fragment
     *
     * @return A new instance of fragment
     */
    public static RenewPaymentFragment newInstance() {
        return new RenewPaymentFragment();
    }

    /************************
     * Requests the plan for the product id that fits the current mode
     */
    private void initPayment() {
        // devMode wins over testMode, giving product id 7, then 8, else 9; the second argument is
        // 3 in every case.
        if (BaseApplication.devMode) {
            presenter.requestPlan(7, 3);
        } else if (RenewActivity.testMode) {
            presenter.requestPlan(8, 3);
        } else {
            presenter.requestPlan(9, 3);
        }
        selectedOptions.put(4, 3);
    }

    /*******************************
     * Login dialog to navigate to login activity on clicking the login button
     */
    private void showLoginDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(I2(), R.style.DatePickerTheme);
        builder.h(R.string.please_login).n(R.string.login, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Only the login button navigates; the cancel listener below does nothing beyond
                // the dialog closing.
                e3(new Intent(I2(), LoginActivity.class));
            }
        }).k(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        builder.s();
    }

}
