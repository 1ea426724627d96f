package com.data.models.episode;

import java.io.Serializable;

/**
 * One preview page of an episode. Serializable because the preview list is passed in fragment
 * arguments.
 */
public class PreviewImage implements Serializable {

    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
