/*
 * Collects an email and password, or a Facebook or Google identity, and hands them to the
 * presenter, which answers through the View methods. Social logins remember the account. When the
 * server refuses a login for too many devices, the device dialog repeats that same login after
 * logging the chosen devices out. Success returns to a rebuilt home screen, and a user who has not
 * yet accepted the terms is asked to first. The presenter holds this view only between onResume
 * and onPause.
 */
package com.ui.user.login.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.data.Injection;
import com.data.models.user.Language;
import com.data.remote.GsonInterface;
import com.data.remote.response.user.DeviceInfo;
import com.data.remote.response.user.GetDeviceListRs;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.river.comics.us.R;
import com.ui.core.fragment.BaseFragment;
import com.ui.user.invitationCode.InvitationCodeActivity;
import com.ui.user.login.LoginActivity;

import iCode.utility.PrefHelper;
import iCode.utility.ToolbarUtils;

import java.util.Collections;
import java.util.List;

/**
 * Email and social login, with the ways out: forgot password, new user and skip.
 */
public class LoginFragment extends BaseFragment implements LoginFragmentContract.View {

    private static final String FRAGMENT_NAME = "LoginFragment";
    private static final String SOCIAL_PLATFORM_FACEBOOK = "facebook";
    private static final String SOCIAL_PLATFORM_GOOGLE = "google";

    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.tvForgotPassword)
    TextView tvForgotPassword;
    @BindView(R.id.tvNewUser)
    TextView tvNewUser;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.ivFbLogin)
    ImageView ivFbLogin;
    @BindView(R.id.ivGoogleLogin)
    ImageView ivGoogleLogin;
    @BindView(R.id.tvSkip)
    TextView tvSkip;

    private LoginFragmentContract.Presenter presenter;
    /**
     * Cached by setupToolbar. The click listeners and showHomescreen depend on it being set first.
     */
    private LoginActivity loginActivity;
    private CallbackManager callbackManager;
    /**
     * The account of the last social login, "" after an email login: logging other devices out
     * retries the login with the same credentials.
     */
    private String socialId = "";
    /**
     * Paired with socialId: "facebook", "google", or "" after an email login.
     */
    private String socialPlatform = "";

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new LoginFragmentPresenter(this, Injection.provideDataRepository());
        // The retained instance keeps the presenter, the Facebook callback and the remembered
        // social account across rotation instead of recreating them.
        setRetainInstance(true);

        callbackManager = CallbackManager.Factory.create();
        // Registered once per instance; on success the Facebook user id becomes the social id.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                socialLogin(loginResult.getAccessToken().getUserId(), SOCIAL_PLATFORM_FACEBOOK);
            }

            // A cancelled Facebook login leaves the screen as it was, with no message.
            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {
                showToastMessage(getString(R.string.something_went_wrong_please_try_again));
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setupToolbar() {
        loginActivity = (LoginActivity) getLifecycleActivity();
        Toolbar toolbar = getToolbar();
        ToolbarUtils.showToolbarLogo(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_navigation_back);
        // The back arrow behaves like the system back button.
        toolbar.setNavigationOnClickListener(view -> requireActivity().onBackPressed());
    }

    @Override
    public void setUpUI() {

    }

    @Override
    public void attachEventListeners() {
        btnLogin.setOnClickListener(view -> {
            // Clearing the social account makes a later device-limit retry use the typed email and
            // password.
            socialId = "";
            socialPlatform = "";
            presenter.login(etEmail.getText().toString(), etPassword.getText().toString());
        });
        // Sends whatever the email field holds, including an empty string.
        tvForgotPassword.setOnClickListener(view -> presenter.forgotPassword(etEmail.getText().toString()));
        tvNewUser.setOnClickListener(view -> startActivity(new Intent(loginActivity, InvitationCodeActivity.class)));
        // Skipping goes home as a guest.
        tvSkip.setOnClickListener(view -> loginActivity.showHomeActivity());
        ivFbLogin.setOnClickListener(view ->
                LoginManager.getInstance().logIn(this, Collections.singletonList("public_profile")));
        // A failed task shows the generic toast; on success the account id becomes the social id.
        ivGoogleLogin.setOnClickListener(view ->
                GoogleSignIn.getClient(loginActivity, GoogleSignInOptions.DEFAULT_SIGN_IN).silentSignIn()
                        .addOnCompleteListener(task -> {
                            if (task.isSuccessful()) {
                                socialLogin(task.getResult().getId(), SOCIAL_PLATFORM_GOOGLE);
                            } else {
                                showToastMessage(getString(R.string.something_went_wrong_please_try_again));
                            }
                        }));
    }

    private void socialLogin(String socialId, String socialPlatform) {
        // Stored before the request so that loginFail's device dialog can resend the same social
        // credentials.
        this.socialId = socialId;
        this.socialPlatform = socialPlatform;
        presenter.socialLogin(socialId, socialPlatform);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attaches this view to the presenter while it is visible; onPause detaches it again.
        presenter.onViewActive(this);
    }

    @Override
    public void onPause() {
        presenter.onViewInactive();
        super.onPause();
    }

    /**
     * A login refused for too many devices comes with those devices (kept by the repository under
     * KEY_DEVICE_LIMIT_DATA); the user may log some of them out and log in again.
     */
    @Override
    public void loginFail(String message) {
        showToastMessage(message);
        // The stored reply is JSON. Gson returns null for a null string, so when nothing is stored
        // only the toast is shown.
        GetDeviceListRs deviceLimitData = GsonInterface.getInstance().getGson()
                .fromJson(PrefHelper.getInstance().getString("KEY_DEVICE_LIMIT_DATA", null), GetDeviceListRs.class);
        // Without a non-empty device list there is nothing to choose from, so only the toast
        // remains.
        if (deviceLimitData == null || deviceLimitData.getDeviceInfoList() == null || deviceLimitData.getDeviceInfoList().isEmpty()) {
            return;
        }
        List<DeviceInfo> devices = deviceLimitData.getDeviceInfoList();
        String[] items = new String[devices.size()];
        boolean[] checked = new boolean[devices.size()];
        for (int i = 0; i < items.length; i++) {
            DeviceInfo device = devices.get(i);
            // Each row shows the brand and model, then on a second line the id label and the
            // device id.
            items[i] = device.getDeviceBrand() + " " + device.getDeviceModel() + "\n" + getString(R.string.id) + device.getDeviceId();
        }
        // The multi-choice listener writes into checked, so the positive button reads the user's
        // final choices.
        new AlertDialog.Builder(requireActivity(), R.style.DatePickerTheme)
                .setTitle(R.string.user_log_out_devices_title)
                .setMultiChoiceItems(items, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(R.string.user_log_out_and_log_in, (dialog, which) -> {
                    StringBuilder logoutIds = new StringBuilder();
                    for (int i = 0; i < checked.length; i++) {
                        if (checked[i]) {
                            // Builds a comma-separated list of the ticked ids. For example,
                            // ticking the first and third of devices a, b and c gives "a,c", and
                            // ticking none gives "".
                            logoutIds.append(logoutIds.length() == 0 ? "" : ",").append(devices.get(i).getDeviceId());
                        }
                    }
                    // Retries with the fields' current text and the remembered social account, so
                    // an email retry relies on socialId and socialPlatform being "".
                    presenter.removeDevices(etEmail.getText().toString(), etPassword.getText().toString(),
                            logoutIds.toString(), socialId, socialPlatform);
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public void showHomescreen() {
        loginActivity.showHomeActivity();
    }

    @Override
    public void showConditionDialog(int userId, Language language) {
        // The dialog is not cancelable. The user must either accept, which updates the profile
        // with the user id and language, or cancel.
        new AlertDialog.Builder(requireActivity(), R.style.DatePickerTheme)
                .setTitle(R.string.terms_of_service)
                .setMessage(R.string.user_accept_terms_message)
                .setCancelable(false)
                .setPositiveButton(R.string.user_accept, (dialog, which) -> presenter.updateProfile(userId, language))
                // The session was stored by the login; declining the terms ends it.
                .setNegativeButton(R.string.cancel, (dialog, which) -> Injection.provideDataRepository().removeData())
                .show();
    }

    @Override
    public void forgotPasswordSuccessfully(String message) {
        // The presenter's message appears in a dialog rather than a toast, so it stays until
        // dismissed.
        new AlertDialog.Builder(requireActivity(), R.style.DatePickerTheme)
                .setMessage(message)
                .setPositiveButton(R.string.okay, null)
                .show();
    }

    @Override
    public String getName() {
        return FRAGMENT_NAME;
    }
}
