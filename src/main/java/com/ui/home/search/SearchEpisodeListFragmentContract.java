/*
 * Declares how the episode search screen and its presenter talk: the presenter runs searches and
 * holds the last term, and the view receives the results or a failure message.
 */
package com.ui.home.search;

import com.data.models.episode.Episode;
import com.ui.core.IBasePresenter;
import com.ui.core.IBaseView;

import java.util.List;

interface SearchEpisodeListFragmentContract {

    interface View extends IBaseView {

        void showSearchEpisodeList(List<Episode> episodeList);

        void getSearchEpisodeListFail(String message);
    }

    interface Presenter extends IBasePresenter<View> {

        void searchEpisodeList(String search);

        void setSearchText(String search);

        String getSearchText();
    }

}
