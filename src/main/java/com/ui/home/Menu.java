/*
 * Lists the navigation drawer entries, each tied to a string resource, and builds the subset to
 * show for the current login and subscription state.
 */
package com.ui.home;

import android.content.Context;

import com.river.comics.us.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum Menu {

    LOGIN(R.string.login),
    HOME(R.string.home),
    SHARE(R.string.share),
    SETTINGS(R.string.settings),
    CHANGE_lANGUAGE(R.string.change_language),
    UPGRADE(R.string.upgrade),
    CHANGE_PLAN(R.string.change_plan),
    CONTACT_US(R.string.contact_us),
    FAQ(R.string.faq),
    PRIVACY_POLICY(R.string.privacy_policy),
    TERMS_OF_SERVICE(R.string.terms_of_service),
    LOGOUT(R.string.logout);

    private int nameId;

    Menu(int nameId) {
        this.nameId = nameId;
    }

    public String getName(Context context) {
        return context.getString(nameId);
    }

    /**
     * Starts from every entry in declaration order and removes exactly two, so the result always
     * has ten items; for example, a logged-in subscriber loses LOGIN and UPGRADE and keeps LOGOUT
     * and CHANGE_PLAN.
     */
    public static List<Menu> getMenus(boolean isLogin, boolean isSubscription) {
        // The values are copied into an ArrayList because a list from Arrays.asList does not
        // support remove.
        List<Menu> menus = new ArrayList<>(Arrays.asList(Menu.values()));
        if (isLogin) {
            menus.remove(Menu.LOGIN);
        } else {
            menus.remove(Menu.LOGOUT);
        }
        if (isSubscription) {
            menus.remove(Menu.UPGRADE);
        } else {
            menus.remove(Menu.CHANGE_PLAN);
        }
        return menus;
    }
}
