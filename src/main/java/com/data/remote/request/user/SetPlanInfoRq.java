/*
 * Gathers everything for one plan-purchase request: user and plan ids, purchase token, order id,
 * time, region, platform, package name, developer payload and auto-renew flag, plus the same
 * device fields as SetDeviceInfoRq and a promo code. Each setter stores its argument unchanged and
 * no getters exist, so the class never reads its own state. Ints never set stay 0 and Strings stay
 * null.
 */
package com.data.remote.request.user;

public class SetPlanInfoRq {

    private int user_id;
    private String purchase_token;
    private String order_id;
    private int plan_id;
    /**
     * The purchase time is held as a String, so any formatting of it is up to the caller of
     * setPurchaseTime.
     */
    private String purchase_time;
    private int region_area;
    private String purchase_plateform;
    private String package_name;
    private String developer_payload;
    /**
     * An int flag rather than a boolean; setAutoRenewing stores any int it receives without
     * checking it.
     */
    private int auto_renewing;

    private String device_id;

    private String device_type;

    /*Firebase will generate this token after install app*/
    private String firebase_token;
    private String promo_code;

    private String device_model;

    private String device_brand;

    /**
     * Unlike the camel-case setters around it, this setter keeps the field's underscore name.
     */
    public void setPromo_code(String promo_code) {
        this.promo_code = promo_code;
    }

    public void setUserId(int userId) {
        this.user_id = userId;
    }

    public void setOrderId(String orderId) {
        this.order_id = orderId;
    }

    public void setPlanId(int planId) {
        this.plan_id = planId;
    }

    public void setPurchaseTime(String purchaseTime) {
        this.purchase_time = purchaseTime;
    }

    public void setRegionArea(int regionArea) {
        this.region_area = regionArea;
    }

    public void setPurchasePlateform(String purchasePlateform) {
        this.purchase_plateform = purchasePlateform;
    }
    public void setPackageName(String packageName) {
        this.package_name = packageName;
    }

    public void setDeveloperPayload(String developerPayload) {
        this.developer_payload = developerPayload;
    }
    public void setAutoRenewing(int autoRenewing) {
        this.auto_renewing = autoRenewing;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchase_token = purchaseToken;
    }

    public void setDeviceId(String deviceId) {
        this.device_id = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.device_type = deviceType;
    }

    public void setFirebaseToken(String firebaseToken) {
        this.firebase_token = firebaseToken;
    }

    public void setDeviceModel(String deviceModel) {
        this.device_model = deviceModel;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.device_brand = deviceBrand;
    }
}
