package com.data.models.episode;

import java.io.Serializable;

/**
 * One thumbnail of an episode's video with the position it stands for. Serializable because the
 * frame list is handed to the video screen in a Bundle.
 */
public class Frame implements Serializable {

    private int duration;
    private String thumbnailUrl;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
