/*
 * Pairs the favorites screen with its presenter: the presenter loads the list, and the view
 * receives episodes and series separately, or an error message.
 */
package com.ui.home.favorite;

import com.data.models.episode.Episode;
import com.data.models.series.Series;
import com.ui.core.IBasePresenter;
import com.ui.core.IBaseView;

import java.util.List;

interface FavoriteFragmentContract {

    interface Presenter extends IBasePresenter<View> {

        void getFavoriteList();
    }

    interface View extends IBaseView {

        void getFavoriteListFail(String error);

        void showFavoriteEpisodeList(List<Episode> episodeList);

        void showFavoriteSeriesList(List<Series> seriesList);
    }
}
