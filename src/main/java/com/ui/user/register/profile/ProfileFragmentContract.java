/*
 * Declares the MVP contract for the profile screen. The View receives results: the loaded user,
 * the chosen date and gender, and the outcome of the update. The Presenter receives the user's
 * actions and the loading request.
 */
package com.ui.user.register.profile;

import com.data.models.user.Gender;
import com.data.models.user.Language;
import com.data.models.user.User;
import com.ui.core.IBasePresenter;
import com.ui.core.IBaseView;

import java.util.Calendar;

interface ProfileFragmentContract {

    interface View extends IBaseView {

        void updateProfileSuccessfully();

        void updateProfileFail(String message);

        void showProfile(User user);

        void showDateOfBirth(Calendar calendar);

        void showSelectedGender(Gender gender);

    }

    interface Presenter extends IBasePresenter<View> {

        void getProfile();

        /**
         * Takes the raw field values; all validation happens in the presenter, so callers may pass
         * empty names or null date, gender or language.
         */
        void updateProfile(int userId, String firstName, String lastName, Calendar dobCalendar, Gender gender, Language language, boolean isTermsAndAggreementChecked);

        void onDateOfBirthClicked();

        void onGenderClicked();
    }
}
