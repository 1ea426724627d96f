/*
 * Holds a single validDays count, stored and returned unchanged with no range check.
 */
package com.data.models.user;

public class Setting {

    private int validDays;

    public int getValidDays() {
        return validDays;
    }

    public void setValidDays(int validDays) {
        this.validDays = validDays;
    }
}
