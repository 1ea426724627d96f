/*
 * Pairs the favourite-series screen with its presenter. The view shows lists and failure messages.
 * The presenter keeps the shown list and sends unfavourite requests by series id.
 */
package com.ui.home.favorite.series;

import com.data.models.series.Series;
import com.ui.core.IBasePresenter;
import com.ui.core.IBaseView;

import java.util.List;

interface FavoriteSeriesListFragmentContract {

    interface Presenter extends IBasePresenter<View> {

        void setFavoriteSeriesList(List<Series> favoriteSeriesList);

        void setUnFavorite(int seriesId);
    }

    interface View extends IBaseView {

        void showFavoriteSeriesList(List<Series> seriesList);

        void setUnFavoriteFail(String message);


    }

}
