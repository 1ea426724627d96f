/*
 * Pairs two-letter language codes with display-string resources. findEnumByCode matches
 * case-insensitively, so "hi" yields HINDI; an unknown code returns null, and so does a null
 * argument, because equalsIgnoreCase returns false for null.
 */
package com.data.models.user;

import android.content.Context;

import com.river.comics.us.R;

public enum Language {

    ENGLISH("EN", R.string.english),
    HINDI("HI", R.string.hindi);

    private String code;
    private int labelRes;

    Language(String code, int labelRes) {
        this.code = code;
        this.labelRes = labelRes;
    }

    public String getLanguage(Context context) {
        return context.getString(labelRes);
    }

    public String getCode() {
        return code;
    }

    public static Language findEnumByCode(String code){
        for (Language element : Language.values()){
            if (element.code.equalsIgnoreCase(code)){
                return element;
            }
        }
        return null;
    }
}
