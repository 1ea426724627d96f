/*
 * Carries one category id for a request; it stays 0 unless set.
 */
package com.data.remote.request.episode;

public class GetEpisodeListRq {

    private int category_id;

    public void setCategoryId(int categoryId) {
        this.category_id = categoryId;
    }

}
