/*
 * Carries a series id, a user id and a float rating; the rating is stored unchanged, with no
 * rounding or range check.
 */
package com.data.remote.request.series;

public class RateSeriesRq {
    private int series_id;
    private int user_id;
    private float rating;

    public void setSeriesId(int seriesId) {
        this.series_id = seriesId;
    }

    public void setUserId(int userId) {
        this.user_id = userId;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }
}
