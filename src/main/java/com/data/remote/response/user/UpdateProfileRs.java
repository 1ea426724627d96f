package com.data.remote.response.user;

/**
 * Profile update reply carrying the updated user and the settings.
 */
public class UpdateProfileRs extends UserRs {
}
