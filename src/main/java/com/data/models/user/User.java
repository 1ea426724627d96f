package com.data.models.user;

import java.util.Calendar;

/**
 * The signed-in user as the server returns it under user_info, with the session token.
 */
public class User {

    private int id;
    private String emailId;
    private String firstName;
    private String lastName;
    /**
     * Null when the server sends no dob.
     */
    private Calendar dateOfBirth;
    /**
     * Null when the server sends no gender or an unknown code.
     */
    private Gender gender;
    /**
     * Null when the server sends no lang_type or an unknown code.
     */
    private Language language;
    private Calendar createdOn;
    private String token;
    private String social_id;
    private String social_platform;
    /**
     * Kept as the server's text; "1" means the terms were accepted.
     */
    private String is_accept_terms;
    private int is_under_13;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public Calendar getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(Calendar dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public Language getLanguage() {
        return language;
    }

    public void setLanguage(Language language) {
        this.language = language;
    }

    public void setCreatedOn(Calendar createdOn) {
        this.createdOn = createdOn;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setSocial_id(String social_id) {
        this.social_id = social_id;
    }

    public void setSocial_platform(String social_platform) {
        this.social_platform = social_platform;
    }

    public String getIs_accept_terms() {
        return is_accept_terms;
    }

    public void setIs_accept_terms(String is_accept_terms) {
        this.is_accept_terms = is_accept_terms;
    }

    public void setIs_under_13(int is_under_13) {
        this.is_under_13 = is_under_13;
    }
}
