/*
 * Carries a series id, a user id and an int favorite flag; the setter stores whatever int it gets,
 * and unset fields stay 0.
 */
package com.data.remote.request.series;

public class SetFavoriteSeriesRq {
    private int series_id;
    private int user_id;
    private int is_favorite;

    public void setSeriesId(int seriesId) {
        this.series_id = seriesId;
    }

    public void setUserId(int userId) {
        this.user_id = userId;
    }

    public void setFavorite(int favorite) {
        this.is_favorite = favorite;
    }
}
