/*
 * Shows a terms page in a WebView with a loading spinner, built through the BaseFragment hooks
 * setupToolbar, setUpUI and attachEventListeners. ButterKnife fills webView and pbLoading in
 * onCreateView, so setUpUI and the lifecycle methods rely on that having run first. The inner
 * client keeps every navigation inside this WebView and hides or shows pbLoading as loads start,
 * finish or fail. On a certificate error it shows a dialog whose only button backs out of the
 * screen.
 */
package com.ui.user.register.termsAndCondition;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.river.comics.us.R;
import com.ui.core.fragment.BaseFragment;

import iCode.utility.ToolbarUtils;

public class TermsAndConditionsFragment extends BaseFragment {
    /**
     * Value returned by getName.
     */
    private static final String FRAGMENT_NAME = "TermsAndConditionsFragment";

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;

    public TermsAndConditionsFragment() {
    }

    public static TermsAndConditionsFragment newInstance() {
        return new TermsAndConditionsFragment();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment instance survives configuration changes, but its views are still inflated
        // and bound again in onCreateView each time.
        setRetainInstance(true);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webview, container, false);
        // Until this runs, webView and pbLoading are null, so any hook that touches them must come
        // after onCreateView.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override public void setupToolbar() {
        final Toolbar toolbar = getToolbar();
        toolbar.setNavigationIcon(R.drawable.ic_navigation_back);
        // The back arrow hands off to the activity's own back handling, so this screen has no
        // navigation logic of its own.
        toolbar.setNavigationOnClickListener(v -> getLifecycleActivity().onBackPressed());
        ToolbarUtils.showToolbarLogo(toolbar);
    }

    @Override public void setUpUI() {
        // A scale of 1 together with overview mode and a wide viewport opens the page zoomed out
        // to fit the screen width, and built-in zoom lets the user enlarge it.
        webView.setInitialScale(1);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://www.publisher.example/tos-3");
        webView.setWebViewClient(new MyWebViewClient());
    }

    @Override public void attachEventListeners() {

    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override public void onResume() {
        super.onResume();
        // Resumes the WebView along with the fragment, matching the pause in onPause.
        webView.onResume();
    }

    @Override public void onPause() {
        // The WebView is paused before the fragment so the page stops its background processing
        // while the screen is not in the foreground.
        webView.onPause();
        super.onPause();
    }

    @Override public String getName() {
        return FRAGMENT_NAME;
    }

    /**
     * Mirrors page load state onto pbLoading and turns certificate errors into a dialog.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads every link in this same WebView, and returning true tells the WebView the host
            // has handled it.
            view.loadUrl(url);
            return true;
        }

        @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Callbacks can still arrive after the fragment is detached, so views are touched only
            // while it is added.
            if (isAdded()) {
                pbLoading.setVisibility(View.VISIBLE);
            }
        }

        @Override public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (isAdded()) {
                pbLoading.setVisibility(View.GONE);
            }
        }

        @Override public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (isAdded()) {
                pbLoading.setVisibility(View.GONE);
            }
        }

        @Override public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            if (isAdded()) {
                pbLoading.setVisibility(View.GONE);
            }
        }

        /**
         * The super call uses WebViewClient's default handling, which cancels the load. The
         * message starts generic and the switch narrows it by the primary error: SSL_EXPIRED picks
         * the expired text, while a code not listed keeps the generic one.
         */
        @Override public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            if (isAdded()) {
                pbLoading.setVisibility(View.GONE);
                AlertDialog.Builder builder = new AlertDialog.Builder(getLifecycleActivity(), R.style.DatePickerTheme);
                String msgError = getString(R.string.ssl_certificate_error);
                switch (error.getPrimaryError()) {
                    case SslError.SSL_EXPIRED:
                        msgError = getString(R.string.the_certificate_has_expired);
                        break;
                    case SslError.SSL_IDMISMATCH:
                        msgError = getString(R.string.the_certificate_hostname_mismatch);
                        break;
                    case SslError.SSL_NOTYETVALID:
                        msgError = getString(R.string.the_certificate_is_not_yet_valid);
                        break;
                    case SslError.SSL_UNTRUSTED:
                        msgError = getString(R.string.the_certificate_authority_is_not_trusted);
                        break;
                }
                builder.setTitle(getString(R.string.ssl_certificate_error_));
                builder.setMessage(msgError);
                builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        // Cancel leaves the terms screen through the activity's back handling.
                        getLifecycleActivity().onBackPressed();
                    }
                });
                builder.create().show();
            }
        }
    }
}
