package com.data.remote.response.user;

/**
 * Login reply: the user with its session token, and the settings. Its raw JSON is what the
 * repository keeps as the session.
 */
public class LoginRs extends UserRs {
}
