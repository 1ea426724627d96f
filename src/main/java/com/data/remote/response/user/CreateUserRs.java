package com.data.remote.response.user;

/**
 * Sign-up reply, the same shape as LoginRs; its raw JSON is kept as the session like a login's.
 */
public class CreateUserRs extends UserRs {
}
