/*
 * Holds one redeem code string, which can be set and read back.
 */
package com.data.remote.request.user;

public class VerifyInvitationCodeRq {
    private String redeem_code;

    public void setRedeemCode(String code) {
        this.redeem_code = code;
    }

    public String getRedeemCode() {
        return redeem_code;
    }
}
