/*
 * Loads the signed-in user's favorites and pushes the episodes and series to the view.
 * getFavoriteList replays a stored response if the field holds one. Otherwise it sends a request
 * with the user's id and reports the outcome from the callback.
 */
package com.ui.home.favorite;

import com.data.CallbackSubscriber;
import com.data.DataRepository;
import com.data.models.user.User;
import com.data.remote.request.favorite.GetFavoriteListRq;
import com.data.remote.response.favorite.GetFavoriteListRs;
import com.ui.core.BasePresenter;

import libraries.retrofit.RestError;

public class FavoriteFragmentPresenter extends BasePresenter<FavoriteFragmentContract.View> implements FavoriteFragmentContract.Presenter {

    private DataRepository dataRepository;
    private GetFavoriteListRs getFavoriteListRs = null;

    public FavoriteFragmentPresenter(FavoriteFragmentContract.View view, DataRepository dataRepository) {
        this.view = view;
        this.dataRepository = dataRepository;
    }

    @Override
    public void getFavoriteList() {
        // With no attached view, nothing is loaded.
        if (view == null) return;

        // A stored response is replayed without a request; one whose result is null shows nothing.
        if (getFavoriteListRs != null) {
            if (getFavoriteListRs.getResult() != null) {
                if (getFavoriteListRs.getResult().isSuccess()) {
                    view.showFavoriteEpisodeList(getFavoriteListRs.getEpisodeList());
                    view.showFavoriteSeriesList(getFavoriteListRs.getSeriesList());
                } else {
                    view.getFavoriteListFail(getFavoriteListRs.getResult().getMessage());
                }
            }
        } else {
            User user = dataRepository.getUser();
            // Without a stored user, no request is sent and the view gets no feedback.
            if (user != null) {
                view.setProgressBar(true);
                GetFavoriteListRq getFavoriteListRq = new GetFavoriteListRq();
                getFavoriteListRq.setUserId(user.getId());
                dataRepository.getFavoriteList(getFavoriteListRq, new CallbackSubscriber<GetFavoriteListRs>() {
                    @Override
                    public void onSuccess(GetFavoriteListRs getFavoriteListRs) {
                        // The view may have been detached while the request ran, so each callback
                        // checks it first.
                        if (view != null) {
                            // The progress bar is turned off before the null checks, so it does
                            // not stay on after an empty response.
                            view.setProgressBar(false);
                            if (getFavoriteListRs == null || getFavoriteListRs.getResult() == null) return;

                            // A successful result delivers episodes before series; any other
                            // result sends only its message.
                            if (getFavoriteListRs.getResult().isSuccess()) {
                                view.showFavoriteEpisodeList(getFavoriteListRs.getEpisodeList());
                                view.showFavoriteSeriesList(getFavoriteListRs.getSeriesList());
                            } else {
                                view.getFavoriteListFail(getFavoriteListRs.getResult().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(RestError error) {
                        if (view != null) {
                            view.setProgressBar(false);
                            view.processErrorWithToast(error);
                        }
                    }
                });
            }
        }
    }
}
