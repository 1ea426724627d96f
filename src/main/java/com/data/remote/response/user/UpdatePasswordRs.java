package com.data.remote.response.user;

/**
 * Password change reply carrying the user and the settings.
 */
public class UpdatePasswordRs extends UserRs {
}
