package com.data.models.category;

/**
 * A home screen category; its view mode decides whether it opens a series list or an episode grid.
 */
public class Category {

    private int id;
    private String name;
    private String featureImage;
    /**
     * Null when the server sends no view_mode or an unknown one.
     */
    private ViewMode viewMode;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFeatureImage() {
        return featureImage;
    }

    public void setFeatureImage(String featureImage) {
        this.featureImage = featureImage;
    }

    public ViewMode getViewMode() {
        return viewMode;
    }

    public void setViewMode(ViewMode viewMode) {
        this.viewMode = viewMode;
    }
}
