/*
 * Holds the favourite list now on screen and removes one series from it through a repository
 * request. setUnFavorite reads the stored user and sends the series id, the user id and a
 * favourite value of 0. It shows progress until a callback returns. A successful result removes
 * the matching series from the list the fragment handed over and pushes that list back to the
 * view. An unsuccessful result or a request failure shows a message.
 */
package com.ui.home.favorite.series;

import com.data.CallbackSubscriber;
import com.data.DataRepository;
import com.data.models.series.Series;
import com.data.models.user.User;
import com.data.remote.request.series.SetFavoriteSeriesRq;
import com.data.remote.response.series.SetFavoriteSeriesRs;
import com.ui.core.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import libraries.retrofit.RestError;

public class FavoriteSeriesListFragmentPresenter extends BasePresenter<FavoriteSeriesListFragmentContract.View>
        implements FavoriteSeriesListFragmentContract.Presenter {

    private DataRepository dataRepository;
    private List<Series> favoriteSeriesList = new ArrayList<>();

    public FavoriteSeriesListFragmentPresenter(FavoriteSeriesListFragmentContract.View view, DataRepository dataRepository) {
        this.view = view;
        this.dataRepository = dataRepository;
    }

    @Override
    public void setFavoriteSeriesList(List<Series> favoriteSeriesList) {
        this.favoriteSeriesList = favoriteSeriesList;
    }

    @Override
    public void setUnFavorite(int seriesId) {
        // With no view, no request is sent; with no stored user the call also does nothing, not
        // even the progress bar.
        if (this.view == null)
            return;
        final User user = dataRepository.getUser();
        if (user != null) {
            this.view.setProgressBar(true);
            SetFavoriteSeriesRq setFavoriteSeriesRq = new SetFavoriteSeriesRq();
            setFavoriteSeriesRq.setSeriesId(seriesId);
            setFavoriteSeriesRq.setUserId(user.getId());
            setFavoriteSeriesRq.setFavorite(0);
            dataRepository.setFavoriteSeries(setFavoriteSeriesRq, new CallbackSubscriber<SetFavoriteSeriesRs>() {
                @Override
                public void onSuccess(SetFavoriteSeriesRs setFavoriteSeriesRs) {
                    // The view is checked again here, since this callback runs after the request,
                    // not during the call.
                    if (view != null) {
                        view.setProgressBar(false);
                        if (setFavoriteSeriesRs != null && setFavoriteSeriesRs.getResult() != null) {
                            if (setFavoriteSeriesRs.getResult().isSuccess()) {
                                // A Series carrying only the id is the probe for indexOf, so the
                                // match depends on how Series.equals compares. For example, with
                                // the list [id 3, id 7] and seriesId 7, the index is 1, the list
                                // becomes [id 3] and the view shows one row; if nothing matches,
                                // the view is not updated.
                                Series series = new Series();
                                series.setId(seriesId);
                                int index = favoriteSeriesList.indexOf(series);
                                if (index != -1) {
                                    favoriteSeriesList.remove(index);
                                    view.showFavoriteSeriesList(favoriteSeriesList);
                                }
                            } else {
                                view.setUnFavoriteFail(setFavoriteSeriesRs.getResult().getMessage());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(RestError e) {
                    if (view != null) {
                        view.setProgressBar(false);
                        view.processErrorWithToast(e);
                    }
                }
            });
        }
    }

}
