/*
 * Loads the series list for one category through DataRepository and reports the outcome to the
 * attached view. It also answers whether the user is logged in. getSeriesList turns the progress
 * bar on and sends the request. The callback turns the bar off, then routes to list success, a
 * server-side failure message or a transport error.
 */
package com.ui.home.series;

import com.data.CallbackSubscriber;
import com.data.DataRepository;
import com.data.remote.request.series.GetSeriesListRq;
import com.data.remote.response.series.GetSeriesListRs;
import com.ui.core.BasePresenter;

import libraries.retrofit.RestError;

public class SeriesListFragmentPresenter extends BasePresenter<SeriesListFragmentContract.View> implements SeriesListFragmentContract.Presenter {

    private DataRepository dataRepository;

    public SeriesListFragmentPresenter(SeriesListFragmentContract.View view, DataRepository dataRepository) {
        this.view = view;
        this.dataRepository = dataRepository;
    }

    @Override
    public void getSeriesList(int categoryId) {
        // With no attached view the request is never sent, so no progress bar is shown that
        // nothing could clear.
        if (view == null) return;

        view.setProgressBar(true);
        GetSeriesListRq rq = new GetSeriesListRq();
        rq.setCategoryId(categoryId);
        dataRepository.getSeriesList(rq, new CallbackSubscriber<GetSeriesListRs>() {
            @Override
            public void onSuccess(GetSeriesListRs getSeriesListRs) {
                // The view may have been detached while the request was in flight, so it is
                // checked again before any UI call.
                if (view != null) {
                    view.setProgressBar(false);
                    // A null response or null result hides the progress bar but calls neither the
                    // success nor the fail method on the view.
                    if (getSeriesListRs != null && getSeriesListRs.getResult() != null) {
                        if (getSeriesListRs.getResult().isSuccess()) {
                            view.getSeriesListSuccessfully(getSeriesListRs.getSeriesList());
                        } else {
                            view.getSeriesListFail(getSeriesListRs.getResult().getMessage());
                        }
                    }
                }

            }

            @Override
            public void onFailure(RestError restError) {
                if (view != null) {
                    view.setProgressBar(false);
                    view.processErrorWithToast(restError);
                }
            }
        });
    }

    @Override
    public boolean isLogin() {
        return dataRepository.isLogin();
    }
}
