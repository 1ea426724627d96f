/*
 * Plain data holder for a subscription plan, with one getter and setter per field and no logic,
 * defaults or validation. Prices come as a float pair per currency, INR and USD, each with a
 * discounted counterpart, plus a separate discountPrice and a String discount_value. The Calendar
 * fields are stored and returned by reference, so a caller that mutates one changes the plan's own
 * date.
 */
package com.data.models.user;

import java.util.Calendar;

public class Plan {
    private int id;
    private String title;
    private String code;
    /**
     * A numeric type id kept alongside typeTitle; nothing here checks that the two agree.
     */
    private int typeId;
    /**
     * Stored as given with no range check, so zero or negative values pass through.
     */
    private int deviceAccessLimit;
    /**
     * Independent of the per-currency discounted prices below; no method here derives one from
     * another.
     */
    private float discountPrice;
    /**
     * Kept as a String rather than a number, so any arithmetic on it needs parsing by the caller.
     */
    private String discount_value;
    private float discounted_inr_price;
    private float discounted_usd_price;
    /**
     * A plain int with no mapping to a named region in this class.
     */
    private int regionArea;
    private Calendar createdOn;
    private String typeTitle;
    private String planDescription;
    /**
     * startDate and endDate are not checked against each other, so an end date before the start
     * date is accepted.
     */
    private Calendar startDate;
    private Calendar endDate;
    /**
     * Float prices are binary approximations, so a value such as 0.1 is not stored exactly, which
     * matters when comparing or summing amounts.
     */
    private float inrPrice;
    private float usdPrice;



    public String getDiscount_value() {
        return discount_value;
    }

    public void setDiscount_value(String discount_value) {
        this.discount_value = discount_value;
    }

    public float getDiscounted_inr_price() {
        return discounted_inr_price;
    }

    public void setDiscounted_inr_price(float discounted_inr_price) {
        this.discounted_inr_price = discounted_inr_price;
    }

    public float getDiscounted_usd_price() {
        return discounted_usd_price;
    }

    public void setDiscounted_usd_price(float discounted_usd_price) {
        this.discounted_usd_price = discounted_usd_price;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getDeviceAccessLimit() {
        return deviceAccessLimit;
    }

    public void setDeviceAccessLimit(int deviceAccessLimit) {
        this.deviceAccessLimit = deviceAccessLimit;
    }

    public float getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(float discountPrice) {
        this.discountPrice = discountPrice;
    }

    public int getRegionArea() {
        return regionArea;
    }

    public void setRegionArea(int regionArea) {
        this.regionArea = regionArea;
    }

    public Calendar getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(Calendar createdOn) {
        this.createdOn = createdOn;
    }

    public String getTypeTitle() {
        return typeTitle;
    }

    public void setTypeTitle(String typeTitle) {
        this.typeTitle = typeTitle;
    }

    public String getPlanDescription() {
        return planDescription;
    }

    public void setPlanDescription(String planDescription) {
        this.planDescription = planDescription;
    }

    public Calendar getStartDate() {
        return startDate;
    }

    public void setStartDate(Calendar startDate) {
        this.startDate = startDate;
    }

    public Calendar getEndDate() {
        return endDate;
    }

    public void setEndDate(Calendar endDate) {
        this.endDate = endDate;
    }

    public float getInrPrice() {
        return inrPrice;
    }

    public void setInrPrice(float inrPrice) {
        this.inrPrice = inrPrice;
    }

    public float getUsdPrice() {
        return usdPrice;
    }

    public void setUsdPrice(float usdPrice) {
        this.usdPrice = usdPrice;
    }
}
