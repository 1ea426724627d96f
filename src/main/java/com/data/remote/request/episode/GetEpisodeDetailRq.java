/*
 * Carries an episode id and a user id for one request; both stay 0 until their setters run.
 */
package com.data.remote.request.episode;

public class GetEpisodeDetailRq {

    private int episode_id;
    private int user_id;

    public void setEpisodeId(int episodeId) {
        this.episode_id = episodeId;
    }

    public void setUserId(int userId) {
        this.user_id = userId;
    }

}
