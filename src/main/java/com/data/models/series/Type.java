package com.data.models.series;

/**
 * Kind of a series or an episode, matched on the server's series_type and episode_type strings.
 * The string itself is what the screens show and share.
 */
public enum Type {

    COMIC("Comic"),
    MOTION_COMIC("Motion Comic");

    private String type;

    Type(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * Matching ignores case; any other value, including null, returns null.
     */
    public static Type findEnumByValue(String value) {
        for (Type element : Type.values()) {
            if (element.type.equalsIgnoreCase(value)) {
                return element;
            }
        }
        return null;
    }
}
