/*
 * Screen where a signed-in user changes their email address. The three text fields and the submit
 * button are bound from the fragment_update_email layout, and a click passes the trimmed values to
 * the presenter, which validates them and calls the repository. The presenter answers through
 * showUpdateEmailSuccessfully, which opens a dialog whose OK button goes back, or through
 * showUpdateEmailFail, which shows a toast. The presenter is created once in onCreate and is told
 * the view is active in onResume and inactive in onPause. homeActivity is set only in
 * setupToolbar, so the back arrow, the logo and the success dialog all need that method to have
 * run first.
 */
package com.ui.user.setting.updateEmail;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.data.Injection;
import com.river.comics.us.R;
import com.ui.core.fragment.BaseFragment;
import com.ui.home.HomeActivity;

import iCode.utility.ToolbarUtils;

public class UpdateEmailFragment extends BaseFragment implements UpdateEmailFragmentContract.View {
    /**
     * getName returns this value.
     */
    private static final String FRAGMENT_NAME = "UpdateEmailFragment";

    @BindView(R.id.etCurrentEmail)
    EditText etCurrentEmail;
    @BindView(R.id.etNewEmail)
    EditText etNewEmail;
    @BindView(R.id.etReEnterNewEmail)
    EditText etReEnterNewEmail;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    /**
     * Not bound from the layout: it is looked up inside the toolbar in setupToolbar, once the logo
     * has been shown.
     */
    ImageView ivToolbarLogo;

    private UpdateEmailFragmentContract.Presenter presenter;
    private HomeActivity homeActivity;

    public static UpdateEmailFragment newInstance()
    {
        return new UpdateEmailFragment();
    }

    public UpdateEmailFragment(){

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The presenter is built here rather than in onCreateView, so with the instance retained a
        // single presenter outlives each re-created view.
        presenter = new UpdateEmailFragmentPresenter(this, Injection.provideDataRepository());
        // Keeps this fragment object, and with it the presenter, when the activity is re-created,
        // for example on rotation; onCreate is not run again in that case.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_update_email, container, false);

        /*
          Attach views from ButterKnife
         */
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setupToolbar()
    {
        // Stored for the listeners below and for the success dialog; the cast throws
        // ClassCastException if the host activity is not a HomeActivity.
        homeActivity = (HomeActivity) getLifecycleActivity();
        Toolbar toolbar = getToolbar();

        toolbar.setNavigationIcon(R.drawable.ic_navigation_back);
        toolbar.setNavigationOnClickListener(view -> {
            homeActivity.onBackPressed();

            // After going back, hides the soft keyboard using the window token of the tapped
            // navigation view.
            InputMethodManager imm = (InputMethodManager)getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        });

        ToolbarUtils.showToolbarLogo(toolbar);
        ivToolbarLogo = toolbar.findViewById(R.id.ivToolbarLogo);
        ivToolbarLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeActivity.redirectHome();
            }
        });
    }

    @Override
    public void setUpUI()
    {

    }

    /*
      Event listeners for view
     */
    @Override
    public void attachEventListeners()
    {
        // Submit button
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.updateEmail(
                        etCurrentEmail.getText().toString().trim(),
                        etNewEmail.getText().toString().trim(),
                        etReEnterNewEmail.getText().toString().trim()
                );
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is activated after the base resume work and deactivated before the base
        // pause work, so it is only active between these two calls.
        presenter.onViewActive(this);
    }

    @Override
    public void onPause() {
        presenter.onViewInactive();
        super.onPause();
    }

    @Override
    public void showUpdateEmailSuccessfully(String message) {
        // The dialog uses homeActivity as its context and the DatePickerTheme style, and its OK
        // button calls back on the activity, as the toolbar arrow does.
        AlertDialog.Builder builder = new AlertDialog.Builder(homeActivity, R.style.DatePickerTheme);
        builder.setMessage(message)
                .setPositiveButton(R.string.okay, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        homeActivity.onBackPressed();
                    }
                });

        builder.show();
    }

    @Override
    public void showUpdateEmailFail(String message) {
        // On failure only a toast is shown, and the entered values stay in the fields so they can
        // be corrected.
        showToastMessage(message);
    }

    @Override
    public String getName() {
        return FRAGMENT_NAME;
    }
}
