/*
 * Carries the episode id, user id and a float rating for one request; fields never set keep their
 * defaults of 0 and 0.0.
 */
package com.data.remote.request.episode;

public class RateEpisodeRq {

    private int episode_id;
    private int user_id;
    private float rating;

    public void setEpisodeId(int episodeId) {
        this.episode_id = episodeId;
    }

    public void setUserId(int userId) {
        this.user_id = userId;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

}
