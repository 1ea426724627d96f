package com.data.remote.response.series;

import com.data.models.series.Series;
import com.data.remote.response.BaseRs;

/**
 * Response carrying one series with its episodes.
 */
public class GetSeriesDetailRs extends BaseRs {

    /**
     * Set only on success.
     */
    private Series series;

    public Series getSeries() {
        return series;
    }

    public void setSeries(Series series) {
        this.series = series;
    }
}
