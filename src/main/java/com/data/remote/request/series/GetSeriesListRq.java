/*
 * Carries one category id for a request, defaulting to 0.
 */
package com.data.remote.request.series;

public class GetSeriesListRq {

    private int category_id;

    public void setCategoryId(int categoryId) {
        this.category_id = categoryId;
    }
}
