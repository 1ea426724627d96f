/*
 * Fetches a category's episodes through DataRepository and passes them, or the server's failure
 * message, to the attached view. The first non-empty list is cached, and later calls serve it
 * without a request. Callbacks re-check the view because it may be detached while the request is
 * pending.
 */
package com.ui.home.episode;

import com.data.CallbackSubscriber;
import com.data.DataRepository;
import com.data.models.episode.Episode;
import com.data.remote.request.episode.GetEpisodeListRq;
import com.data.remote.response.episode.GetEpisodeListRs;
import com.ui.core.BasePresenter;

import java.util.List;

import libraries.retrofit.RestError;

public class EpisodeListFragmentPresenter extends BasePresenter<EpisodeListFragmentContract.View> implements EpisodeListFragmentContract.Presenter {
    /**
     * The cache does not record which categoryId it was loaded for: once filled, every call
     * returns it whatever id is passed.
     */
    private List<Episode> episodeList = null;
    private DataRepository dataRepository = null;

    public EpisodeListFragmentPresenter(EpisodeListFragmentContract.View view, DataRepository dataRepository) {
        this.view = view;
        this.dataRepository = dataRepository;
    }

    @Override
    public void getEpisodeList(int categoryId) {

        // With no view attached nothing is fetched, so an inactive fragment triggers no request.
        if (this.view == null) return;

        if (this.episodeList != null && !this.episodeList.isEmpty()) {
            view.showEpisodeList(episodeList);
        } else {
            this.view.setProgressBar(true);
            GetEpisodeListRq rq = new GetEpisodeListRq();
            rq.setCategoryId(categoryId);
            dataRepository.getEpisodeList(rq, new CallbackSubscriber<GetEpisodeListRs>() {
                @Override
                public void onSuccess(GetEpisodeListRs rs) {
                    // If the view is gone when the reply arrives, the list is not cached, so the
                    // next active call fetches again.
                    if (view != null) {
                        view.setProgressBar(false);
                        // A null reply or result hides the progress bar and sends nothing else to
                        // the view.
                        if (rs != null && rs.getResult() != null) {
                            if (rs.getResult().isSuccess()) {
                                episodeList = rs.getEpisodeList();
                                view.showEpisodeList(episodeList);
                            } else {
                                view.getEpisodeListFail(rs.getResult().getMessage());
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

    @Override
    public boolean isLogin() {
        return this.dataRepository.isLogin();
    }
}
