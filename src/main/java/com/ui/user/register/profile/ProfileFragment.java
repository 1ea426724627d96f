/*
 * Shows the profile-completion form for a signed-in user and forwards each action to a presenter,
 * which validates the input and reports back through the contract's View callbacks. setUpUI asks
 * the presenter for the stored user. Picking a date of birth or a gender opens presenter-owned
 * dialogs, whose results come back through showDateOfBirth and showSelectedGender and are cached
 * in fields. The submit button sends those cached values together with the typed names. On success
 * the host activity opens the home screen; on failure a toast is shown.
 */
package com.ui.user.register.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.data.Injection;
import com.data.models.user.Gender;
import com.data.models.user.User;
import com.river.comics.us.R;
import com.ui.core.fragment.BaseFragment;
import com.ui.user.register.ProfileActivity;

import iCode.utility.DateFormatHelper;
import iCode.utility.ToolbarUtils;

import java.util.Calendar;

public class ProfileFragment extends BaseFragment implements ProfileFragmentContract.View {

    @BindView(R.id.tvEmail)
    TextView tvEmail;

    @BindView(R.id.tvDateOfBirth)
    TextView tvDateOfBirth;

    @BindView(R.id.tvSelectGender)
    TextView tvSelectGender;

    @BindView(R.id.etFirstName)
    EditText etFirstName;

    @BindView(R.id.etLastName)
    EditText etLastName;

    @BindView(R.id.cbTermsAndCondition)
    CheckBox cbTermsAndCondition;

    @BindView(R.id.tvTermsAndCondition)
    TextView tvTermsAndCondition;

    @BindView(R.id.btnLogin)
    Button btnLogin;

    private static final String FRAGMENT_NAME = "ProfileFragment";

    /**
     * Created once in onCreate and kept for the fragment's retained lifetime; every user action
     * goes through it.
     */
    private ProfileFragmentContract.Presenter presenter;

    /**
     * Assigned in setupToolbar; the terms link and updateProfileSuccessfully use it, so
     * setupToolbar must run before either of them fires.
     */
    private ProfileActivity profileActivity;
    /**
     * Stays null until showProfile delivers a user; while it is null the submit button does
     * nothing.
     */
    private User user = null;
    /**
     * Null until a date passes the presenter's age check; the presenter rejects submission with a
     * toast while it is null.
     */
    private Calendar dobCalendar = null;
    /**
     * Null until a gender is picked from the dialog; the presenter rejects submission while it is
     * null.
     */
    private Gender gender = null;

    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new ProfileFragmentPresenter(this, Injection.provideDataRepository());

        // A retained instance keeps the presenter and the cached user, date and gender across
        // configuration changes such as rotation, so the user's choices are not lost.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_profile, container, false);

        // Fills every @BindView field from the inflated layout; the listeners attached later
        // depend on these fields not being null.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setupToolbar() {
        profileActivity = (ProfileActivity) getLifecycleActivity();

        Toolbar toolbar = getToolbar();

        ToolbarUtils.setTitle(toolbar, "Profile");

        toolbar.setNavigationIcon(R.drawable.ic_navigation_back);

        // Back navigation leaves the profile form for the login screen and does not save anything.
        toolbar.setNavigationOnClickListener(v -> profileActivity.showLoginActivity());
    }

    @Override
    public void setUpUI() {
        // The presenter reads the user from the repository and passes it straight back through
        // showProfile.
        presenter.getProfile();
    }

    @Override
    public void attachEventListeners() {
        tvDateOfBirth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onDateOfBirthClicked();
            }
        });

        tvSelectGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onGenderClicked();
            }
        });

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id and language come from the loaded user, so submitting is only
                // possible once showProfile has received a non-null user.
                if (user != null) {
                    presenter.updateProfile(
                            user.getId(),
                            etFirstName.getText().toString(),
                            etLastName.getText().toString(),
                            dobCalendar,
                            gender,
                            user.getLanguage(),
                            cbTermsAndCondition.isChecked()
                    );
                }
            }
        });

        tvTermsAndCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                profileActivity.showTermsAndConditionsFragment();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registers this fragment with the presenter on every resume.
        presenter.onViewActive(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Detaches from the presenter before the fragment is torn down, so later dialog or network
        // callbacks do not touch this fragment.
        presenter.onViewInactive();
        super.onDestroy();
    }

    @Override
    public void updateProfileSuccessfully() {
        profileActivity.showHomeActivity();
    }

    @Override
    public void updateProfileFail(String message) {
        showToastMessage(message);
    }

    @Override
    public void showProfile(User user) {
        // The user is stored even when it is null, which turns the submit button back into a
        // no-op.
        this.user = user;

        if (user != null && user.getEmailId() != null) {

            tvEmail.setText(this.user.getEmailId());
        }
    }

    @Override
    public void showDateOfBirth(Calendar calendar) {
        this.dobCalendar = calendar;

        // The display uses dashes (day-month-year), whereas the presenter sends the same date to
        // the server with slashes.
        tvDateOfBirth.setText(DateFormatHelper.getStringFromCalendar("dd-MM-yyyy", calendar));
    }

    @Override
    public void showSelectedGender(Gender gender) {
        this.gender = gender;

        // Gender turns itself into a label using the activity context; this needs the fragment to
        // be attached to an activity.
        tvSelectGender.setText(gender.getGender(requireActivity()));
    }

    @Override
    public String getName() {
        return FRAGMENT_NAME;
    }
}
