/*
 * Carries user, series and category ids for one request; each int is set on its own and stays 0 if
 * its setter is never called.
 */
package com.data.remote.request.series;

public class GetSeriesDetailRq {
    private int user_id;
    private int series_id;
    private int category_id;

    public void setSeriesId(int seriesId) {
        this.series_id = seriesId;
    }

    public void setUserId(int userId) {
        this.user_id = userId;
    }

    public void setCategoryId(int categoryId) {
        this.category_id = categoryId;
    }
}
