/*
 * Links the favorite-episodes screen with its presenter. The view receives lists and unfavorite
 * outcomes, and the presenter caches the shown list and removes favorites by episode id.
 */
package com.ui.home.favorite.episode;

import com.data.models.episode.Episode;
import com.ui.core.IBasePresenter;
import com.ui.core.IBaseView;

import java.util.List;

interface FavoriteEpisodeListFragmentContract {

    interface View extends IBaseView{

        void showFavoriteEpisodeList(List<Episode> episodeList);

        void setUnFavoriteSuccessfully(int episodeId);

        void setUnFavoriteFail(String message);

    }

    interface Presenter  extends IBasePresenter<View> {

        void setFavoriteEpisodeList(List<Episode> episodeList);

        void setUnFavorite(int episodeId);
    }
}
