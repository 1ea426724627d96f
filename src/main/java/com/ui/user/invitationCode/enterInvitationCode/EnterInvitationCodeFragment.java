/*
 * Screen where the user types an invitation code. Submit hands the raw text to a presenter, which
 * verifies it through the data repository. On success the presenter opens ProfileActivity; on
 * failure it shows a toast. On setup the presenter fills the field with a stored code. The
 * presenter is attached in onResume and detached in onPause, and the host activity used by the
 * links is captured in setupToolbar.
 */
package com.ui.user.invitationCode.enterInvitationCode;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.data.Injection;
import com.river.comics.us.R;
import com.ui.core.fragment.BaseFragment;
import com.ui.user.invitationCode.InvitationCodeActivity;
import com.ui.user.register.ProfileActivity;

import iCode.utility.ToolbarUtils;

public class EnterInvitationCodeFragment extends BaseFragment implements EnterInvitationCodeFragmentContract.View {

    private static final String FRAGMENT_NAME = "EnterInvitationCodeFragment";

    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvGetInvitationCode)
    TextView tvGetInvitationCode;
    @BindView(R.id.tvAlreadyRegistered)
    TextView tvAlreadyRegistered;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    private EnterInvitationCodeFragmentContract.Presenter presenter;
    /**
     * Set only in setupToolbar. The two link listeners and applyInvitationCodeSuccessfully
     * dereference it, so they rely on setupToolbar having run first.
     */
    private InvitationCodeActivity invitationCodeActivity;

    public static EnterInvitationCodeFragment newInstance() {
        return new EnterInvitationCodeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new EnterInvitationCodeFragmentPresenter(this, Injection.provideDataRepository());
        // Retaining the instance keeps this fragment, and so the presenter built just above,
        // across configuration changes instead of creating new ones.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_enter_invitation_code, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setupToolbar() {
        // The cast needs the host to be InvitationCodeActivity; any other host throws
        // ClassCastException here.
        invitationCodeActivity=(InvitationCodeActivity)getLifecycleActivity();
        Toolbar toolbar = getToolbar();
        toolbar.setNavigationIcon(R.drawable.ic_navigation_back);
        ToolbarUtils.showToolbarLogo(toolbar);
        toolbar.setNavigationOnClickListener(view -> requireActivity().onBackPressed());
    }

    @Override
    public void setUpUI() {
        // Shows the code verified before, if one is stored.
        presenter.getInvitationCode();
    }

    @Override
    public void attachEventListeners() {
        // Both links empty the code field before leaving. This one opens the request-code screen,
        // and the one below goes back as if Back were pressed.
        tvGetInvitationCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etCode.setText("");
                invitationCodeActivity.showGetInvitationCodeFragment();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is passed untrimmed. The presenter trims only to test for emptiness, so
                // "  AB12 " is sent with its spaces.
                presenter.applyInvitationCode(etCode.getText().toString());
            }
        });
        tvAlreadyRegistered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etCode.setText("");
                invitationCodeActivity.onBackPressed();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onViewActive(this);
    }

    @Override
    public void onPause() {
        // Paired with onViewActive in onResume, so the presenter is told the view is inactive
        // whenever the fragment is not resumed.
        presenter.onViewInactive();
        super.onPause();
    }

    @Override
    public void applyInvitationCodeSuccessfully(String message) {
        // The server message is not shown. Success goes straight to ProfileActivity, started from
        // the host activity captured in setupToolbar.
        startActivity(new Intent(invitationCodeActivity, ProfileActivity.class));
    }

    @Override
    public void applyInvitationCodeFail(String message) {
        showToastMessage(message);
    }

    @Override
    public void showInvitationCode(String code) {
        etCode.setText(code);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public String getName() {
        return FRAGMENT_NAME;
    }
}
