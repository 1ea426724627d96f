/*
 * Defines both sides of the series detail screen. The presenter fetches detail, toggles favorite,
 * rates, sorts episodes and prepares share data. Each outcome is reported through the matching
 * View method.
 */
package com.ui.home.series.detail;

import com.data.models.episode.Episode;
import com.data.models.series.Series;
import com.ui.core.IBasePresenter;
import com.ui.core.IBaseView;

import java.io.File;
import java.util.List;

interface SeriesDetailFragmentContract {

    interface View extends IBaseView {
        void showSeriesDetail(Series series);

        void getSeriesDetailFail(String message);

        void setFavoriteSuccessfully(boolean favorite);

        void setFavoriteFail(String message);

        void showRating(float rating);

        void setRatingFail(String message);

        void showEpisodeListOfSeries(List<Episode> episodeList);

        /**
         * file may be null, and SeriesDetailFragment then shares text only.
         */
        void shareSeriesInformation(String seriesType, String seriesName, String description, File file);


    }

    interface Presenter extends IBasePresenter<View> {
        void getSeriesDetail(int seriesId, int categoryId);

        boolean isLogin();

        void setFavorite();

        /**
         * The fragment seeds its rating dialog with this value.
         */
        float getRating();

        void setRating(float rating);

        void sortBy(int position);

        void getSeriesShareInformation();
    }

}
