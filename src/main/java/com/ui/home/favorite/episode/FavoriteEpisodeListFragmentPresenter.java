/*
 * Removes an episode from the user's favorites through the data repository and keeps the list on
 * screen in step. The fragment hands over its list with setFavoriteEpisodeList. setUnFavorite
 * sends the request; on success it deletes the matching entry from that same list and pushes the
 * list back to the view.
 */
package com.ui.home.favorite.episode;

import com.data.CallbackSubscriber;
import com.data.DataRepository;
import com.data.models.episode.Episode;
import com.data.models.user.User;
import com.data.remote.request.episode.SetFavoriteEpisodeRq;
import com.data.remote.response.episode.SetFavoriteEpisodeRs;
import com.ui.core.BasePresenter;

import java.util.List;

import libraries.retrofit.RestError;

public class FavoriteEpisodeListFragmentPresenter extends BasePresenter<FavoriteEpisodeListFragmentContract.View> implements FavoriteEpisodeListFragmentContract.Presenter {

    private List<Episode> favoriteEpisodeList = null;
    private DataRepository dataRepository;

    public FavoriteEpisodeListFragmentPresenter(FavoriteEpisodeListFragmentContract.View view, DataRepository dataRepository){
        this.view = view;
        this.dataRepository = dataRepository;

    }

    @Override
    public void setFavoriteEpisodeList(List<Episode> episodeList){
        this.favoriteEpisodeList = episodeList;
    }

    @Override
    public void setUnFavorite(final int episodeId) {
        // Does nothing without an attached view, or, below, without a stored user. No request is
        // sent in either case.
        if (view == null){
            return;
        }

        User user = dataRepository.getUser();

        if (user != null){
            view.setProgressBar(true);
            SetFavoriteEpisodeRq rq = new SetFavoriteEpisodeRq();
            rq.setEpisodeId(episodeId);
            rq.setUserId(user.getId());
            rq.setFavorite(0);
            dataRepository.setFavoriteEpisode(rq, new CallbackSubscriber<SetFavoriteEpisodeRs>() {
                @Override
                public void onSuccess(SetFavoriteEpisodeRs rs) {
                    if (view != null){
                        view.setProgressBar(false);
                        if (rs != null && rs.getResult() != null){
                            if (rs.getResult().isSuccess()){
                                // A fresh Episode carrying only the id serves as the probe, so
                                // indexOf finds the entry only if Episode equality goes by id. For
                                // example, in a list of three with the target at index 1, that
                                // entry is removed and two entries are shown.
                                Episode episode = new Episode();
                                episode.setId(episodeId);
                                int index = favoriteEpisodeList.indexOf(episode);
                                if (index != -1){
                                    favoriteEpisodeList.remove(index);
                                    view.showFavoriteEpisodeList(favoriteEpisodeList);
                                }
                            }else {
                                // If the response or its result is null, the only effect is that
                                // the progress bar is hidden, with no message.
                                view.setUnFavoriteFail(rs.getResult().getMessage());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(RestError e) {
                    if (view != null){
                        view.setProgressBar(false);
                        view.processErrorWithToast(e);
                    }
                }
            });
        }
    }
}
