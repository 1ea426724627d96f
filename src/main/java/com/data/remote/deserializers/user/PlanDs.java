/*
 * Maps one plan JSON object onto a Plan, field by field. Every key is optional: a missing key or
 * JSON null leaves that Plan property at its default, so a partial object still yields a Plan. Ids
 * and limits are read as int and prices as float. Three timestamps are parsed through
 * DateFormatHelper with one fixed "yyyy-MM-dd HH:mm:ss" pattern.
 */
package com.data.remote.deserializers.user;

import com.data.models.user.Plan;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import iCode.utility.DateFormatHelper;

import java.lang.reflect.Type;

public class PlanDs implements JsonDeserializer<Plan> {
    @Override
    public Plan deserialize(JsonElement je, Type type, JsonDeserializationContext jdc) throws JsonParseException {
        Plan plan = new Plan();

        // getAsJsonObject throws IllegalStateException if the element is not a JSON object, for
        // example an array sent in place of a plan.
        JsonObject jsonObject = je.getAsJsonObject();
        if (jsonObject.has("id") && !jsonObject.get("id").isJsonNull()) {
            // getAsInt also accepts a numeric string such as "3", but text that is not a number
            // throws NumberFormatException. The same holds for every int field below.
            plan.setId(jsonObject.get("id").getAsInt());
        }
        if (jsonObject.has("type_title") && !jsonObject.get("type_title").isJsonNull()) {
            plan.setTypeTitle(jsonObject.get("type_title").getAsString());
        }
        if (jsonObject.has("plan_desc") && !jsonObject.get("plan_desc").isJsonNull()) {
            plan.setPlanDescription(jsonObject.get("plan_desc").getAsString());
        }
        if (jsonObject.has("plan_title") && !jsonObject.get("plan_title").isJsonNull()) {
            plan.setTitle(jsonObject.get("plan_title").getAsString());
        }
        if (jsonObject.has("plan_code") && !jsonObject.get("plan_code").isJsonNull()) {
            plan.setCode(jsonObject.get("plan_code").getAsString());
        }
        if (jsonObject.has("plan_type_id") && !jsonObject.get("plan_type_id").isJsonNull()) {
            plan.setTypeId(jsonObject.get("plan_type_id").getAsInt());
        }
        if (jsonObject.has("device_access_limit") && !jsonObject.get("device_access_limit").isJsonNull()) {
            plan.setDeviceAccessLimit(jsonObject.get("device_access_limit").getAsInt());
        }
        if (jsonObject.has("inr_price") && !jsonObject.get("inr_price").isJsonNull()) {
            // Prices are read with getAsFloat, so a value such as 499.99 is held only to float
            // precision, not as an exact decimal.
            plan.setInrPrice(jsonObject.get("inr_price").getAsFloat());
        }

        if (jsonObject.has("usd_price") && !jsonObject.get("usd_price").isJsonNull()) {
            plan.setUsdPrice(jsonObject.get("usd_price").getAsFloat());
        }
        if (jsonObject.has("discount_price") && !jsonObject.get("discount_price").isJsonNull()) {
            // discount_price is a separate field from discounted_inr_price and
            // discounted_usd_price further down. Each is copied as sent, and nothing here works
            // one out from another.
            plan.setDiscountPrice(jsonObject.get("discount_price").getAsFloat());
        }
        if (jsonObject.has("region_area") && !jsonObject.get("region_area").isJsonNull()) {
            plan.setRegionArea(jsonObject.get("region_area").getAsInt());
        }
        if (jsonObject.has("created_on") && !jsonObject.get("created_on").isJsonNull()) {
            // created_on, plan_start_date and plan_end_date all share this pattern. What a string
            // in any other layout yields is decided by DateFormatHelper, not here.
            plan.setCreatedOn(DateFormatHelper.getCalendarFromStringDate("yyyy-MM-dd HH:mm:ss", jsonObject.get("created_on").getAsString()));
        }
        if (jsonObject.has("plan_start_date") && !jsonObject.get("plan_start_date").isJsonNull()) {
            plan.setStartDate(DateFormatHelper.getCalendarFromStringDate("yyyy-MM-dd HH:mm:ss", jsonObject.get("plan_start_date").getAsString()));
        }
        if (jsonObject.has("plan_end_date") && !jsonObject.get("plan_end_date").isJsonNull()) {
            plan.setEndDate(DateFormatHelper.getCalendarFromStringDate("yyyy-MM-dd HH:mm:ss", jsonObject.get("plan_end_date").getAsString()));
        }
        if (jsonObject.has("discounted_inr_price") && !jsonObject.get("discounted_inr_price").isJsonNull()) {
            plan.setDiscounted_inr_price(jsonObject.get("discounted_inr_price").getAsFloat());
        }
        if (jsonObject.has("discounted_usd_price") && !jsonObject.get("discounted_usd_price").isJsonNull()) {
            plan.setDiscounted_usd_price(jsonObject.get("discounted_usd_price").getAsFloat());
        }

        if (jsonObject.has("discount_value") && !jsonObject.get("discount_value").isJsonNull()) {
            // discount_value is kept as text, unlike the numeric price fields, so its string form
            // passes through unchanged.
            plan.setDiscount_value(jsonObject.get("discount_value").getAsString());
        }

        return plan;
    }
}
