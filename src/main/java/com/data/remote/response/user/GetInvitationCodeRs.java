/*
 * Adds no fields to BaseRs; it exists as a separate reply type.
 */
package com.data.remote.response.user;

import com.data.remote.response.BaseRs;

public class GetInvitationCodeRs extends BaseRs {
}
