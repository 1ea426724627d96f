/*
 * Declares how the series list screen and its presenter talk: the presenter loads a category's
 * series and reports login state, and the view receives the list or a failure message.
 */
package com.ui.home.series;

import com.data.models.series.Series;
import com.ui.core.IBasePresenter;
import com.ui.core.IBaseView;

import java.util.List;

interface SeriesListFragmentContract {

    interface View extends IBaseView {

        void getSeriesListSuccessfully(List<Series> seriesList);

        void getSeriesListFail(String message);
    }

    interface Presenter extends IBasePresenter<View> {

        void getSeriesList(int category_id);

        boolean isLogin();
    }

}
