/*
 * Carries an episode id, a user id and a favorite flag for one request; the flag is an int stored
 * as given, with no range check.
 */
package com.data.remote.request.episode;

public class SetFavoriteEpisodeRq {
    private int episode_id;
    private int user_id;
    private int is_favorite;

    public void setEpisodeId(int episodeId) {
        this.episode_id = episodeId;
    }

    public void setUserId(int userId) {
        this.user_id = userId;
    }

    public void setFavorite(int favorite) {
        this.is_favorite = favorite;
    }

}
