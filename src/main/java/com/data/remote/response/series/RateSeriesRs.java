/*
 * Extends BaseRs with one float average rating for a series, reading 0.0 until it is set.
 */
package com.data.remote.response.series;

import com.data.remote.response.BaseRs;

public class RateSeriesRs extends BaseRs {
    private float avgRating;

    public float getAvgRating() {
        return avgRating;
    }

    public void setAvgRating(float avgRating) {
        this.avgRating = avgRating;
    }
}
