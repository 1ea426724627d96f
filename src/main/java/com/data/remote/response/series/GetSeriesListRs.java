package com.data.remote.response.series;

import com.data.models.series.Series;
import com.data.remote.response.BaseRs;

import java.util.List;

/**
 * Response holding the series of a category.
 */
public class GetSeriesListRs extends BaseRs {

    /**
     * Null when the reply has no "data".
     */
    private List<Series> seriesList;

    public List<Series> getSeriesList() {
        return seriesList;
    }

    public void setSeriesList(List<Series> seriesList) {
        this.seriesList = seriesList;
    }
}
