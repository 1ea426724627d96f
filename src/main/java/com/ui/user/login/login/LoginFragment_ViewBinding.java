/*
 * Binds the login layout's views into a LoginFragment's fields by id in the constructor, and sets
 * them all back to null in unbind. Each lookup is required, so a missing id or a view of the wrong
 * type fails while the binding is being built.
 */
package com.ui.user.login.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.river.comics.us.R;

public class LoginFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment so that unbind clears the same fragment's fields. It is set to null
     * once cleared.
     */
    private LoginFragment target;

    public LoginFragment_ViewBinding(LoginFragment target, View source) {
        this.target = target;

        target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
        target.tvForgotPassword = Utils.findRequiredViewAsType(source, R.id.tvForgotPassword, "field 'tvForgotPassword'", TextView.class);
        target.tvNewUser = Utils.findRequiredViewAsType(source, R.id.tvNewUser, "field 'tvNewUser'", TextView.class);
        target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
        target.ivFbLogin = Utils.findRequiredViewAsType(source, R.id.ivFbLogin, "field 'ivFbLogin'", ImageView.class);
        target.ivGoogleLogin = Utils.findRequiredViewAsType(source, R.id.ivGoogleLogin, "field 'ivGoogleLogin'", ImageView.class);
        target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tvSkip, "field 'tvSkip'", TextView.class);
    }

    @Override
    public void unbind() {
        LoginFragment target = this.target;
        // A second call finds target already null and throws, so unbind must run exactly once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etEmail = null;
        target.etPassword = null;
        target.tvForgotPassword = null;
        target.tvNewUser = null;
        target.btnLogin = null;
        target.ivFbLogin = null;
        target.ivGoogleLogin = null;
        target.tvSkip = null;
    }
}
