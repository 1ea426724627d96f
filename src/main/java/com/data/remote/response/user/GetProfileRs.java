package com.data.remote.response.user;

/**
 * Profile reply carrying the user and the settings.
 */
public class GetProfileRs extends UserRs {
}
