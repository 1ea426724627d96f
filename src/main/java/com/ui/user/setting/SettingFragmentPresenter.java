/*
 * Reads and changes the app language through DataRepository. A logged-out user's choice is only
 * stored locally. For a logged-in user a profile update is sent carrying the stored user's values
 * with the new language, and the language is stored when the callback returns. Results go back to
 * the view only while it is still set.
 */
package com.ui.user.setting;

import com.data.CallbackSubscriber;
import com.data.DataRepository;
import com.data.models.user.Language;
import com.data.models.user.User;
import com.data.remote.request.user.UpdateProfileRq;
import com.data.remote.response.user.UpdateProfileRs;
import com.ui.core.BasePresenter;

import iCode.utility.DateFormatHelper;

import libraries.retrofit.RestError;

public class SettingFragmentPresenter extends BasePresenter<SettingFragmentContract.View>
        implements SettingFragmentContract.Presenter {

    private DataRepository dataRepository;

    public SettingFragmentPresenter(SettingFragmentContract.View view, DataRepository dataRepository) {
        this.view = view;
        this.dataRepository = dataRepository;
    }

    @Override public void updateLanguage(final Language language) {
        // Does nothing when no view is attached.
        if (view == null) {
            return;
        }

        if (dataRepository.isLogin()) {
            User user = dataRepository.getUser();
            // Sends nothing when there is no stored user or the language is unchanged, so choosing
            // the current language makes no request.
            if (user != null && dataRepository.getLanguage() != language) {

                view.setProgressBar(true);

                UpdateProfileRq request = new UpdateProfileRq();
                request.setUserId(user.getId());
                request.setFirstName(user.getFirstName());
                request.setLastName(user.getLastName());
                // Date of birth is sent day/month/year, e.g. 5 March 2001 becomes "05/03/2001".
                request.setDob(DateFormatHelper.getStringFromCalendar("dd/MM/yyyy", user.getDateOfBirth()));
                request.setGender(user.getGender().getCode());
                request.setLangType(language.getCode());
                request.setIs_accept_terms(user.getIs_accept_terms());

                dataRepository.updateProfile(request, new CallbackSubscriber<UpdateProfileRs>() {
                    @Override public void onSuccess(UpdateProfileRs response) {

                        if (view != null) {
                            view.setProgressBar(false);

                            // A result flagged unsuccessful shows its message and puts the stored
                            // language back on the label; otherwise the new language is stored.
                            if (response != null && response.getResult() != null &&
                                    !response.getResult().isSuccess()) {
                                view.updateLanguageFail(response.getResult().getMessage());
                                getLanguage();
                            } else {
                                dataRepository.setLanguage(language);
                            }
                        }
                    }

                    @Override public void onFailure(RestError error) {
                        if (view != null) {
                            view.setProgressBar(false);
                            view.processErrorWithToast(error);
                            // Re-sends the stored language so the label the dialog already changed
                            // reverts to it.
                            getLanguage();
                        }
                    }
                });

            }
        } else {
            dataRepository.setLanguage(language);
        }
    }

    @Override public void getLanguage() {
        if (view == null) {
            return;
        }
        // Pushes the stored language to the view synchronously.
        view.showLanguage(dataRepository.getLanguage());
    }

    @Override public boolean isLogin() {
        return dataRepository.isLogin();
    }
}
