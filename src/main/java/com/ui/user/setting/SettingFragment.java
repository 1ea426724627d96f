/*
 * Settings screen that shows the current language, a build label, a title switch and, for
 * logged-in users only, account links. A presenter made in onCreate answers through showLanguage
 * and updateLanguageFail; it is made active in onResume and inactive in onPause. The chosen
 * language is cached in a field, so the retained fragment reuses it instead of asking again.
 * homeActivity is set in setupToolbar and then used by the click listeners and language display,
 * so that hook must run before them. The switch state is kept in PrefHelper under "showTitle" as
 * "yes" or "no".
 */
package com.ui.user.setting;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.data.Injection;
import com.data.models.user.Language;
import com.river.comics.us.R;
import com.ui.core.fragment.BaseFragment;
import com.ui.home.HomeActivity;

import iCode.utility.PrefHelper;
import iCode.utility.ToolbarUtils;

import java.util.Objects;

public class SettingFragment extends BaseFragment implements SettingFragmentContract.View {
    private static final String FRAGMENT_NAME = "SettingFragment";

    @BindView(R.id.rlLanguage)
    RelativeLayout rlLanguage;
    @BindView(R.id.tvLanguage)
    TextView tvLanguage;
    @BindView(R.id.tvUpdatePassword)
    TextView tvUpdatePassword;
    @BindView(R.id.tvUpdateEmail)
    TextView tvUpdateEmail;
    @BindView(R.id.tvDeviceList)
    TextView tvDeviceList;
    @BindView(R.id.tvBuildVersion)
    TextView tvBuildVersion;
    @BindView(R.id.switch1)
    Switch switch1;
    /**
     * Not bound by ButterKnife; it is looked up from the toolbar in setupToolbar.
     */
    ImageView ivToolbarLogo;

    private SettingFragmentContract.Presenter presenter;
    private HomeActivity homeActivity;
    /**
     * Null until the presenter delivers a language through showLanguage.
     */
    private Language language = null;

    public SettingFragment() {
    }

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter keeps this view and calls back into it.
        presenter = new SettingFragmentPresenter(this, Injection.provideDataRepository());
        // Retaining keeps presenter and cached language across configuration changes.
        setRetainInstance(true);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Account rows appear only for a logged-in user, checked once each time the view is
        // created.
        if (presenter.isLogin()) {
            tvUpdateEmail.setVisibility(View.VISIBLE);
            tvUpdatePassword.setVisibility(View.VISIBLE);
            tvDeviceList.setVisibility(View.VISIBLE);
        } else {
            tvUpdateEmail.setVisibility(View.GONE);
            tvUpdatePassword.setVisibility(View.GONE);
            tvDeviceList.setVisibility(View.GONE);
        }

        // Examples: never written (null) or "no" leaves the switch off; "yes" or any other
        // non-null value turns it on.
        String checkSwitchVal = PrefHelper.getInstance().getString("showTitle", null);
        Log.i("checkSwitchVal", "checkSwitchVal->" + checkSwitchVal);
        if (!Objects.equals(checkSwitchVal, "no") && checkSwitchVal != null) {
            switch1.setChecked(true);
        } else {
            switch1.setChecked(false);
        }
    }

    @Override public void setupToolbar() {
        // Throws ClassCastException if the hosting activity is not a HomeActivity.
        homeActivity = (HomeActivity) getLifecycleActivity();
        final Toolbar toolbar = getToolbar();
        toolbar.setNavigationIcon(R.drawable.ic_navigation_back);
        toolbar.setNavigationOnClickListener(v -> homeActivity.onBackPressed());
        ToolbarUtils.showToolbarLogo(toolbar);

        // The logo view comes from the toolbar layout, and clicking it returns to home.
        ivToolbarLogo = toolbar.findViewById(R.id.ivToolbarLogo);
        ivToolbarLogo.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                homeActivity.redirectHome();
            }
        });
    }

    @Override public void setUpUI() {
        // The label is the localized prefix followed by a fixed version text.
        tvBuildVersion.setText(getString(R.string.build_version) + " 9.0.0(1)");

        // On first display the presenter pushes the stored language back at once through
        // showLanguage; later calls reuse the cached value.
        if (language == null) {
            presenter.getLanguage();
        } else {
            tvLanguage.setText(language.getLanguage(homeActivity));
        }
    }

    @Override public void attachEventListeners() {
        tvUpdatePassword.setOnClickListener(v -> homeActivity.showUpdatePasswordFragment());
        tvUpdateEmail.setOnClickListener(v -> homeActivity.showUpdateEmailFragment());
        // The dialog lists R.array.language_options. The label updates at once, then index 0 maps
        // to ENGLISH and 1 to HINDI; any other index changes only the label.
        rlLanguage.setOnClickListener(v -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(homeActivity);
            builder.setTitle(R.string.select_language)
                    .setItems(R.array.language_options, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The 'which' argument contains the index position
                            // of the selected item
                            tvLanguage.setText(getResources().getStringArray(R.array.language_options)[which]);
                            switch (which) {
                                case 0:
                                    presenter.updateLanguage(Language.ENGLISH);
                                    break;
                                case 1:
                                    presenter.updateLanguage(Language.HINDI);
                                    break;
                            }
                        }
                    });
            builder.show();
        });
        tvDeviceList.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                homeActivity.showDeviceListFragment();
            }
        });
        // Each toggle writes the preference at once, so onViewCreated reads the latest value next
        // time.
        switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked == true) {
                    //switch is on
                    PrefHelper.getInstance().putString("showTitle", "yes");

                } else {
                    //switch is off
                    PrefHelper.getInstance().putString("showTitle", "no");

                }
            }
        });
    }

    @Override public void onResume() {
        super.onResume();
        // Pairs with onViewInactive in onPause so the presenter only works with the screen while
        // it is resumed.
        presenter.onViewActive(this);
    }

    @Override public void onPause() {
        presenter.onViewInactive();
        super.onPause();
    }

    /**
     * Caches even a null language; in that case the label stays as it is and setUpUI will ask
     * again.
     */
    @Override public void showLanguage(Language language) {
        this.language = language;
        if (language != null) {
            tvLanguage.setText(language.getLanguage(homeActivity));
        }
    }

    @Override public void updateLanguageFail(String errorMsg) {
        // Shows the server's failure message as a toast.
        showToastMessage(errorMsg);
    }

    @Override public String getName() {
        return FRAGMENT_NAME;
    }
}
