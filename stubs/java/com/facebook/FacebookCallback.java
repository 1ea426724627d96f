// Stand-in for Facebook Login (a sign-in service that cannot be reached here): the login callback.
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
