/*
 * Pairs the episode-list view callbacks with the presenter operations the fragment calls: fetching
 * a category's episodes and checking login state.
 */
package com.ui.home.episode;

import com.data.models.episode.Episode;
import com.ui.core.IBasePresenter;
import com.ui.core.IBaseView;

import java.util.List;

interface EpisodeListFragmentContract {

    interface View extends IBaseView {
        void showEpisodeList(List<Episode> episodeList);

        void getEpisodeListFail(String message);
    }

    interface Presenter extends IBasePresenter<View> {
        void getEpisodeList(int categoryId);

        boolean isLogin();
    }

}
