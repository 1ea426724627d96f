/*
 * Runs episode searches for the search screen and caches the last term and result list, so the
 * same term is not fetched twice in a row. An empty term clears the cache and shows an empty list
 * without sending a request. Otherwise the term is recorded, a progress bar is shown and the
 * repository is queried. The callbacks hide the progress bar and pass the list or the failure
 * message back to the view, checking the view again before touching it.
 */
package com.ui.home.search;

import com.data.CallbackSubscriber;
import com.data.DataRepository;
import com.data.models.episode.Episode;
import com.data.remote.request.episode.SearchEpisodeListRq;
import com.data.remote.response.episode.SearchEpisodeListRs;
import com.ui.core.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import libraries.retrofit.RestError;

public class SearchEpisodeListFragmentPresenter extends BasePresenter<SearchEpisodeListFragmentContract.View> implements SearchEpisodeListFragmentContract.Presenter {

    private DataRepository dataRepository;
    private List<Episode> episodeList;
    /**
     * Holds the last requested term; after an empty search it is null, and getSearchText then
     * returns null.
     */
    private String lastSearch = "";

    public SearchEpisodeListFragmentPresenter(SearchEpisodeListFragmentContract.View view, DataRepository dataRepository) {
        this.view = view;
        this.dataRepository = dataRepository;
    }

    @Override
    public void searchEpisodeList(String key) {
        if (view == null) {
            return;
        }
        if (key.trim().isEmpty()) {
            episodeList = new ArrayList<>();
            lastSearch = null;
            this.view.showSearchEpisodeList(episodeList);
            return;
        }
        // Reuse the cached result when the same term is searched again
        if (episodeList != null && !episodeList.isEmpty() && lastSearch != null && lastSearch.equals(key.trim())) {
            this.view.showSearchEpisodeList(episodeList);
            return;
        }
        view.setProgressBar(true);
        // The term is recorded before the request is sent, whether or not the request later
        // succeeds; the cached list is dropped until a result for it arrives.
        setSearchText(key);
        episodeList = null;
        SearchEpisodeListRq searchEpisodeListRq = new SearchEpisodeListRq();
        searchEpisodeListRq.setSearchKey(key);
        dataRepository.searchEpisodeList(searchEpisodeListRq, new CallbackSubscriber<SearchEpisodeListRs>() {
            @Override
            public void onSuccess(SearchEpisodeListRs searchEpisodeListRs) {
                if (view != null) {
                    view.setProgressBar(false);
                    // A null response or result only hides the progress bar; the view keeps what
                    // it showed before.
                    if (searchEpisodeListRs == null || searchEpisodeListRs.getResult() == null) {
                        return;
                    }
                    if (searchEpisodeListRs.getResult().isSuccess()) {
                        // Only a successful result replaces the cached list; a failure message
                        // leaves the previous list in place.
                        episodeList = searchEpisodeListRs.getEpisodeList();
                        view.showSearchEpisodeList(episodeList);
                    } else {
                        view.getSearchEpisodeListFail(searchEpisodeListRs.getResult().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(RestError restError) {
                if (view != null) {
                    view.setProgressBar(false);
                    // Network-level failures go through the view's shared error handling, not
                    // through getSearchEpisodeListFail.
                    view.processErrorWithToast(restError);
                }
            }
        });
    }

    @Override
    public void setSearchText(String key) {
        lastSearch = key;
    }

    @Override
    public String getSearchText() {
        return lastSearch;
    }
}
