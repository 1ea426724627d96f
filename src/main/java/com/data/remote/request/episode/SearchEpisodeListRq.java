/*
 * Carries one search string for a request; it stays null until set.
 */
package com.data.remote.request.episode;

public class SearchEpisodeListRq {


    private String search_key;

    public void setSearchKey(String searchKey) {
        this.search_key = searchKey;
    }
}
