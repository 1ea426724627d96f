package com.data.remote.request.user;

/**
 * Request body for a profile update. Fields never set are left out of the JSON, so a language
 * change alone sends only the user, the language and the flags it sets.
 */
public class UpdateProfileRq {

    private int user_id;
    private String first_name;
    private String last_name;
    /**
     * Day first, "dd/MM/yyyy".
     */
    private String dob;
    /**
     * Boxed so that an update that does not set it leaves the key out instead of sending 0 (NONE).
     */
    private Integer gender;
    /**
     * Language code, "EN" or "HI".
     */
    private String lang_type;
    private String is_accept_terms;
    private String is_under_13;

    public void setUserId(int userId) {
        this.user_id = userId;
    }

    public void setFirstName(String firstName) {
        this.first_name = firstName;
    }

    public void setLastName(String lastName) {
        this.last_name = lastName;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setLangType(String langType) {
        this.lang_type = langType;
    }

    public void setIs_accept_terms(String is_accept_terms) {
        this.is_accept_terms = is_accept_terms;
    }

    public void setIs_under_13(String is_under_13) {
        this.is_under_13 = is_under_13;
    }
}
