/*
 * Maps integer gender codes 0 to 2 to enum constants, each carrying a string resource shown to the
 * user. getGender resolves that resource through a Context, and findEnumByValue scans values() in
 * order and returns null for any code outside 0 to 2.
 */
package com.data.models.user;

import android.content.Context;

import com.river.comics.us.R;

public enum Gender {

    NONE(0, R.string.prefer_not_to_say),
    MALE(1, R.string.male),
    FEMALE(2, R.string.female);

    private int code;
    private int labelRes;

    Gender(int code, int labelRes) {
        this.code = code;
        this.labelRes = labelRes;
    }

    public String getGender(Context context) {
        return context.getString(labelRes);
    }

    public int getCode() {
        return code;
    }

    public static Gender findEnumByValue(int code){
        for (Gender element : Gender.values()){
            if (element.code == code){
                return element;
            }
        }
        return null;
    }
}
