package com.data.remote.request.series;

/**
 * Request body for rating a series; rating is a float, unchecked here.
 */
public class RateSeriesRq {
    private int series_id;
    private int user_id;
    private float rating;

    /**
     * The parameter is named episodeId but the value is stored as series_id.
     */
    public void setSeriesId(int episodeId) {
        this.series_id = episodeId;
    }

    public void setUserId(int userId) {
        this.user_id = userId;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }
}
