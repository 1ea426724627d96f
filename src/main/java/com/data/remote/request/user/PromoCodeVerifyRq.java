/*
 * Carries a user id and a promo code string; the code is stored exactly as passed, without
 * trimming or checks.
 */
package com.data.remote.request.user;

public class PromoCodeVerifyRq {

    private int user_id;
    private String promo_code;

    public void setUserId(int userId) {
        this.user_id = userId;
    }

    public void setPromoCode(String promoCode) {
        this.promo_code = promoCode;
    }
}
