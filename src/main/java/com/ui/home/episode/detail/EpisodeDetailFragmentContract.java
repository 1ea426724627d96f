/*
 * Defines the contract between the episode detail view and its presenter. The presenter loads and
 * changes episode state (detail, favorite, rating, share data) and reports back through the View
 * callbacks. Its getters answer questions the view asks at click time, such as login status, plan,
 * free flag, video keys, PDF URL and title.
 */
package com.ui.home.episode.detail;

import com.data.models.episode.Episode;
import com.data.models.episode.Frame;
import com.data.models.series.Type;
import com.data.models.user.Plan;
import com.ui.core.IBasePresenter;
import com.ui.core.IBaseView;

import java.io.File;
import java.util.List;

interface EpisodeDetailFragmentContract {

    interface View extends IBaseView {

        void showEpisodeDetail(Episode episode);

        void getEpisodeDetailFail(String message);

        void setFavoriteSuccessfully(boolean isFavorite);

        void setFavoriteFail(String message);

        void showRating(float rating);

        void setRatingFail(String message);

        /**
         * imageFile may be null, in which case the view shares text only.
         */
        void shareEpisodeInformation(String typeName, String seriesName, String episodeName, String description, File imageFile);
    }

    interface Presenter extends IBasePresenter<View> {
        void getEpisodeDetail( int episodeId);

        int getEpisodeId();

        void setFavorite();

        float getRating();

        void setRating(float rating);

        Type getType();

        boolean isLogin();

        /**
         * Refreshes the plan that getCurrentPlan returns; the view treats a null plan on paid
         * content as having no subscription.
         */
        void updateCurrentPlan();

        Plan getCurrentPlan();

        boolean isFree();

        String getVideoEngKey();

        String getPdfUrl();

        List<Frame> getFrameList();

        String getTitle();


        String getVideoHinKey();

        void getEpisodeShareInformation();
    }

}
