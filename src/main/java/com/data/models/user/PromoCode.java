/*
 * Plain data holder for a promotional code, with one getter and setter per field and no logic or
 * validation.
 */
package com.data.models.user;

public class PromoCode {

    private int id;
    private String code;
    /**
     * An integer type code that this class maps to nothing, so its meaning lies with whoever reads
     * it.
     */
    private int code_type;
    private String plan_code_prefix;
    /**
     * free_days is a String while discount_percentage is an int, so only the percentage can be
     * used as a number without parsing.
     */
    private String free_days;
    private int discount_percentage;
    /**
     * The use count is stored as given; nothing here decrements it or compares it with
     * is_multiple_use.
     */
    private int no_of_time_use;
    /**
     * is_multiple_use and is_active are ints, not booleans, so reading them as flags (for example,
     * nonzero meaning true) is left to the caller.
     */
    private int is_multiple_use;
    private int admin_id;
    private int is_active;
    /**
     * Message text held for display; the getter returns it unchanged, and it is null if never set.
     */
    private String success_message;

    public String getSuccess_message() {
        return success_message;
    }

    public void setSuccess_message(String success_message) {
        this.success_message = success_message;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getIs_active() {
        return is_active;
    }

    public void setIs_active(int is_active) {
        this.is_active = is_active;
    }

    public int getCode_type() {
        return code_type;
    }

    public void setCode_type(int code_type) {
        this.code_type = code_type;
    }

    public String getPlan_code_prefix() {
        return plan_code_prefix;
    }

    public void setPlan_code_prefix(String plan_code_prefix) {
        this.plan_code_prefix = plan_code_prefix;
    }

    public String getFree_days() {
        return free_days;
    }

    public void setFree_days(String free_days) {
        this.free_days = free_days;
    }

    public int getDiscount_percentage() {
        return discount_percentage;
    }

    public void setDiscount_percentage(int discount_percentage) {
        this.discount_percentage = discount_percentage;
    }

    public int getNo_of_time_use() {
        return no_of_time_use;
    }

    public void setNo_of_time_use(int no_of_time_use) {
        this.no_of_time_use = no_of_time_use;
    }

    public int getIs_multiple_use() {
        return is_multiple_use;
    }

    public void setIs_multiple_use(int is_multiple_use) {
        this.is_multiple_use = is_multiple_use;
    }

    public int getAdmin_id() {
        return admin_id;
    }

    public void setAdmin_id(int admin_id) {
        this.admin_id = admin_id;
    }
}
