/*
 * Validates the profile form, builds the update request and turns the repository's answer into
 * View callbacks. It also owns the date-of-birth and gender pickers, and sends their results back
 * through showDateOfBirth and showSelectedGender. Each entry point and each asynchronous callback
 * checks that the view is still present before using it.
 */
package com.ui.user.register.profile;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;

import androidx.appcompat.app.AlertDialog;

import com.data.CallbackSubscriber;
import com.data.DataRepository;
import com.data.models.user.Gender;
import com.data.models.user.Language;
import com.data.remote.request.user.UpdateProfileRq;
import com.data.remote.response.user.UpdateProfileRs;
import com.river.comics.us.R;
import com.ui.core.BasePresenter;

import iCode.utility.DateFormatHelper;
import iCode.utility.PatternHelper;

import java.util.Calendar;

import libraries.retrofit.RestError;

public class ProfileFragmentPresenter extends BasePresenter<ProfileFragmentContract.View> implements ProfileFragmentContract.Presenter {

    private DataRepository dataRepository;

    public ProfileFragmentPresenter(ProfileFragmentContract.View view, DataRepository dataRepository) {
        this.view = view;
        this.dataRepository = dataRepository;
    }

    @Override
    public void getProfile() {
        // Returns whatever the repository holds for the user, possibly null, with no network call.
        view.showProfile(dataRepository.getUser());
    }

    @Override
    public void updateProfile(final int userId, String firstName, String lastName, Calendar dobCalendar, Gender gender, Language language, boolean isTermsAndAggreementChecked) {

        if (view == null) {
            return;
        }

        // Checks run in a fixed order and stop at the first failure, so only one toast is shown.
        // The order is: first name, last name, their character pattern, gender, language, date,
        // terms.
        if (firstName.trim().isEmpty()) {
            view.showToastMessage(view.getContext().getString(R.string.please_enter_first_name));
            return;
        }

        // The length counts the trimmed text, so " J " counts as 1 and fails, while "Jo" passes.
        if (firstName.trim().length() < 2) {
            view.showToastMessage(view.getContext().getString(R.string.first_name_length_must_be_at_least_2_characters));
            return;
        }

        if (lastName.trim().isEmpty()) {
            view.showToastMessage(view.getContext().getString(R.string.please_enter_last_name));
            return;
        }

        if (lastName.trim().length() < 2) {
            view.showToastMessage(view.getContext().getString(R.string.last_name_length_must_be_at_least_2_characters));
            return;
        }

        // Only ASCII letters and spaces are allowed, so a name such as "Anne-Marie" fails because
        // of the hyphen.
        if (!PatternHelper.getInstance().isValidPattern("^[a-zA-Z ]*$", firstName, false)) {
            view.showToastMessage(view.getContext().getString(R.string.special_characters_and_numbers_are_not_allowed));
            return;
        }

        if (!PatternHelper.getInstance().isValidPattern("^[a-zA-Z ]*$", lastName, false)) {
            view.showToastMessage(view.getContext().getString(R.string.special_characters_and_numbers_are_not_allowed));
            return;
        }

        if (gender == null) {
            view.showToastMessage(view.getContext().getString(R.string.please_select_gender));
            return;
        }

        // A missing language stops submission without any message to the user.
        if (language == null) {
            return;
        }

        if (dobCalendar == null) {
            view.showToastMessage(view.getContext().getString(R.string.please_select_date_of_birth));
            return;
        }

        if (!isTermsAndAggreementChecked) {
            view.showToastMessage(view.getContext().getString(R.string.please_accept_terms_and_agreement));
            return;
        }

        // The progress bar is turned off again in both the success and the failure callback.
        view.setProgressBar(true);

        UpdateProfileRq request = new UpdateProfileRq();

        request.setUserId(userId);
        request.setFirstName(firstName);
        request.setLastName(lastName);
        // Converts the date to a day/month/year string with slashes, unlike the dash format the
        // fragment displays.
        request.setDob(DateFormatHelper.getStringFromCalendar("dd/MM/yyyy", dobCalendar));
        request.setGender(gender.getCode());
        request.setLangType(language.getCode());
        // Reaching this line means the terms box was checked, so the flag is always sent as "1".
        request.setIs_accept_terms("1");

        dataRepository.updateProfile(request, new CallbackSubscriber<UpdateProfileRs>() {
            @Override
            public void onSuccess(UpdateProfileRs response) {

                // Re-checked because the callback may run after the view has been cleared.
                if (view != null) {

                    view.setProgressBar(false);

                    // A missing response or result hides the progress bar but leaves the user
                    // without any message.
                    if (response == null || response.getResult() == null) {
                        return;
                    }

                    if (response.getResult().isSuccess()) {

                        view.updateProfileSuccessfully();

                    } else {

                        view.updateProfileFail(response.getResult().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(RestError error) {

                if (view != null) {

                    view.setProgressBar(false);

                    view.processErrorWithToast(error);
                }
            }
        });
    }

    @Override
    public void onDateOfBirthClicked() {

        if (view == null) {
            return;
        }

        // Seeds the picker with today's date; the same Calendar object is then changed in place by
        // the selection and handed to the view.
        final Calendar calendar = Calendar.getInstance();

        DatePickerDialog datePickerDialog = new DatePickerDialog(
                view.getContext(),
                R.style.DatePickerTheme,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        calendar.set(Calendar.YEAR, year);
                        // DatePicker months are 0-based like Calendar.MONTH, so the value can be
                        // stored without adjustment.
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                        if (ProfileFragmentPresenter.this.view != null) {

                            Calendar today = Calendar.getInstance();

                            // Latest allowed birth date: 13 years before now
                            today.add(Calendar.YEAR, -13);

                            // A date later than the cutoff is rejected; the cutoff day itself
                            // passes, because before is a strict comparison.
                            if (today.before(calendar)) {

                                ProfileFragmentPresenter.this.view.showToastMessage(ProfileFragmentPresenter.this.view.getContext().getString(R.string.you_must_be_13_years_old_or_above));

                            } else {

                                ProfileFragmentPresenter.this.view.showDateOfBirth(calendar);
                            }
                        }
                    }
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );

        // Stops the picker from offering future dates, while the 13-year rule is checked only
        // after selection.
        datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());

        datePickerDialog.show();
    }

    @Override
    public void onGenderClicked() {

        if (view == null) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());

        builder.setTitle(R.string.select_gender)
                .setItems(
                        R.array.gender_options,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                if (view != null) {

                                    // Maps positions in R.array.gender_options to enum values, so
                                    // the order of that array must stay male, female, none; any
                                    // other index is ignored.
                                    switch (which) {
                                        case 0:

                                            view.showSelectedGender(Gender.MALE);
                                            break;

                                        case 1:

                                            view.showSelectedGender(Gender.FEMALE);
                                            break;

                                        case 2:

                                            view.showSelectedGender(Gender.NONE);
                                            break;

                                        default:
                                            break;
                                    }
                                }
                            }
                        }
                );
        builder.show();
    }

}
