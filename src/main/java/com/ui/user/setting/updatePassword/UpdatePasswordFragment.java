/*
 * Screen where a signed-in user changes their password. The three password fields and the submit
 * button are bound from the fragment_update_password layout, and a click passes the trimmed values
 * to the presenter for validation and the repository call. On success a toast is shown and the
 * activity's back action runs straight away. On failure only a toast is shown. The presenter is
 * created once in onCreate and is activated in onResume and deactivated in onPause. homeActivity
 * is assigned only in setupToolbar, so navigation and the success path need that method to have
 * run first.
 */
package com.ui.user.setting.updatePassword;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.data.Injection;
import com.river.comics.us.R;
import com.ui.core.fragment.BaseFragment;
import com.ui.home.HomeActivity;

import iCode.utility.ToolbarUtils;

public class UpdatePasswordFragment extends BaseFragment implements UpdatePasswordFragmentContract.View {
    private static final String FRAGMENT_NAME = "UpdatePasswordFragment";

    @BindView(R.id.etCurrentPassword)
    EditText etCurrentPassword;
    @BindView(R.id.etNewPassword)
    EditText etNewPassword;
    @BindView(R.id.etReEnterNewdPassword)
    EditText etReEnterNewdPassword;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    ImageView ivToolbarLogo;

    private UpdatePasswordFragmentContract.Presenter presenter;
    private HomeActivity homeActivity;

    public static UpdatePasswordFragment newInstance()
    {
        return new UpdatePasswordFragment();
    }

    public UpdatePasswordFragment(){

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Created once per retained instance, so the same presenter serves every view this
        // fragment inflates.
        presenter = new UpdatePasswordFragmentPresenter(this, Injection.provideDataRepository());
        // The fragment object survives activity re-creation, so onCreate, and with it presenter
        // creation, is not repeated then.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_update_password, container, false);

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
        // The cast throws ClassCastException when the host activity is not a HomeActivity.
        homeActivity = (HomeActivity) getLifecycleActivity();
        Toolbar toolbar = getToolbar();

        toolbar.setNavigationIcon(R.drawable.ic_navigation_back);
        toolbar.setNavigationOnClickListener(view -> {
            homeActivity.onBackPressed();

            // Hides the soft keyboard through the tapped view's window token after the back call.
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
                // Trimming here means leading or trailing spaces are never part of the password
                // that is checked or sent.
                presenter.updatePassword(
                        etCurrentPassword.getText().toString().trim(),
                        etNewPassword.getText().toString().trim(),
                        etReEnterNewdPassword.getText().toString().trim()
                );
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is active only between onResume and onPause.
        presenter.onViewActive(this);
    }

    @Override
    public void onPause() {
        presenter.onViewInactive();
        super.onPause();
    }

    @Override
    public void showUpdatePasswordSuccessfully(String message) {
        // The toast is shown first and then the activity's back action runs, with no dialog to
        // confirm, unlike the email screen.
        showToastMessage(message);
        homeActivity.onBackPressed();
    }

    @Override
    public void showUpdatePasswordFail(String message) {
        showToastMessage(message);
    }

    @Override
    public String getName() {
        return FRAGMENT_NAME;
    }
}
