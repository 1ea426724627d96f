/*
 * Screen where the user enters an email to request an invitation code. Submit passes the raw email
 * to a presenter, which calls the repository. On success a dialog shows the server's message, and
 * its OK button clears the field and goes back. On failure the message is shown as a toast. The
 * presenter is attached in onResume and detached in onPause.
 */
package com.ui.user.invitationCode.getInvitationCode;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.data.Injection;
import com.river.comics.us.R;
import com.ui.core.fragment.BaseFragment;

import iCode.utility.ToolbarUtils;

public class GetInvitationCodeFragment extends BaseFragment implements GetInvitationCodeFragmentContract.View {

    private static final String FRAGMENT_NAME = "GetInvitationCodeFragment";

    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    private GetInvitationCodeFragmentContract.Presenter presenter;

    public static GetInvitationCodeFragment newInstance() {
        return new GetInvitationCodeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new GetInvitationCodeFragmentPresenter(this, Injection.provideDataRepository());
        // Retained across configuration changes, so the presenter created above is kept with it.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_get_invitation_code, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setupToolbar() {
        Toolbar toolbar = getToolbar();
        ToolbarUtils.showToolbarLogo(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_navigation_back);
        // The navigation arrow behaves like the system Back button.
        toolbar.setNavigationOnClickListener(view -> {
            requireActivity().onBackPressed();
        });
    }

    @Override
    public void setUpUI() {

    }

    @Override
    public void attachEventListeners() {
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sent untrimmed; the presenter rejects a blank or whitespace-only email before
                // making any request.
                presenter.getInvitationCode(etEmail.getText().toString());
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
        // Paired with onViewActive in onResume; the presenter's callbacks return early when it has
        // no view.
        presenter.onViewInactive();
        super.onPause();
    }

    @Override
    public void getInvitationCodeSuccessfully(String message) {
        // The dialog uses the DatePickerTheme style. Only OK leaves the screen, so dismissing the
        // dialog another way keeps the user here with the email still entered.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), R.style.DatePickerTheme);
        builder.setMessage(message)
                .setPositiveButton(R.string.okay, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        etEmail.setText("");
                        requireActivity().onBackPressed();
                    }
                });
        builder.show();
    }

    @Override
    public void getInvitationCodeFail(String message) {
        // Only the message is shown, and the user stays on this screen to try again.
        showToastMessage(message);
    }

    @Override
    public String getName() {
        return FRAGMENT_NAME;
    }
}
