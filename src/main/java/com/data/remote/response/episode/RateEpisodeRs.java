/*
 * Extends BaseRs with one float average rating, which reads 0.0 until setAvgRating is called.
 */
package com.data.remote.response.episode;

import com.data.remote.response.BaseRs;

public class RateEpisodeRs extends BaseRs {
    private float avgRating;

    public float getAvgRating() {
        return avgRating;
    }

    public void setAvgRating(float avgRating) {
        this.avgRating = avgRating;
    }
}
