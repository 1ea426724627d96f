/*
 * Maps stored integer codes to the list or grid layout; findEnumByValue returns null for any
 * unmatched code, for example 2.
 */
package com.data.models.category;

public enum ViewMode {
    LIST(0),
    GRID(1);

    private int viewMode;

    ViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    public static ViewMode findEnumByValue(int code){
        for (ViewMode element : ViewMode.values()){
            if (element.viewMode == code){
                return element;
            }
        }
        return null;
    }
}
