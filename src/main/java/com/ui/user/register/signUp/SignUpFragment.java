/*
 * The first registration step sends the email and password fields to the presenter, which answers
 * with signUpSuccessfully or signUpFail. Success moves the host ProfileActivity on to the profile
 * form, and failure shows the message as a toast.
 */
package com.ui.user.register.signUp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.data.Injection;
import com.river.comics.us.R;
import com.ui.core.fragment.BaseFragment;
import com.ui.user.register.ProfileActivity;

import iCode.utility.ToolbarUtils;

/**
 * The first step of registering: email and password; the profile follows.
 */
public class SignUpFragment extends BaseFragment implements SignUpFragmentContract.View {

    private static final String FRAGMENT_NAME = "SignUpFragment";

    private EditText etEmail;
    private EditText etPassword;
    private Button btnSubmit;

    private SignUpFragmentContract.Presenter presenter;
    private ProfileActivity profileActivity;

    public static SignUpFragment newInstance() {
        return new SignUpFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new SignUpFragmentPresenter(this, Injection.provideDataRepository());
        // The instance is retained across configuration changes, so the presenter survives
        // rotation while the views are looked up again.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_up, container, false);
        // Views are looked up from the inflated layout here, so they exist before onViewCreated
        // runs attachEventListeners.
        etEmail = view.findViewById(R.id.etEmail);
        etPassword = view.findViewById(R.id.etPassword);
        btnSubmit = view.findViewById(R.id.btnSubmit);
        return view;
    }

    @Override
    public void setupToolbar() {
        // Cached here for signUpSuccessfully. The cast fails unless the host is a ProfileActivity.
        profileActivity = (ProfileActivity) getLifecycleActivity();
        Toolbar toolbar = getToolbar();
        ToolbarUtils.showToolbarLogo(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_navigation_back);
        toolbar.setNavigationOnClickListener(view -> requireActivity().onBackPressed());
    }

    @Override
    public void setUpUI() {

    }

    @Override
    public void attachEventListeners() {
        // Sends the fields as typed, including empty ones.
        btnSubmit.setOnClickListener(view ->
                presenter.signUp(etEmail.getText().toString(), etPassword.getText().toString()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter holds this view only while it is resumed; onPause detaches it.
        presenter.onViewActive(this);
    }

    @Override
    public void onPause() {
        presenter.onViewInactive();
        super.onPause();
    }

    @Override
    public void signUpSuccessfully() {
        // Hands over to the profile form through the host activity cached in setupToolbar.
        profileActivity.showProfileFragment();
    }

    @Override
    public void signUpFail(String message) {
        showToastMessage(message);
    }

    @Override
    public String getName() {
        return FRAGMENT_NAME;
    }
}
