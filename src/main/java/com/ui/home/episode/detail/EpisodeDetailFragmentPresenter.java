/*
 * Loads one episode from the repository, caches it in a field, and serves that cached episode to
 * the detail screen. getEpisodeDetail must succeed first: the favorite, rating and share actions
 * do nothing until the episode is loaded, and the getters fall back to defaults while it is null.
 * Favorite and rating changes go to the server, and the cached episode is only updated after the
 * server reports success. Each asynchronous callback checks view for null again before using it,
 * because the response can arrive after the screen is gone.
 */
package com.ui.home.episode.detail;

import android.os.Handler;

import com.data.CallbackSubscriber;
import com.data.DataRepository;
import com.data.models.episode.Episode;
import com.data.models.episode.Frame;
import com.data.models.series.Type;
import com.data.models.user.Language;
import com.data.models.user.Plan;
import com.data.models.user.User;
import com.data.remote.request.episode.GetEpisodeDetailRq;
import com.data.remote.request.episode.RateEpisodeRq;
import com.data.remote.request.episode.SetFavoriteEpisodeRq;
import com.data.remote.request.user.GetCurrentPlanRq;
import com.data.remote.response.episode.GetEpisodeDetailRs;
import com.data.remote.response.episode.RateEpisodeRs;
import com.data.remote.response.episode.SetFavoriteEpisodeRs;
import com.ui.core.BasePresenter;

import iCode.remoteDownload.DownloadFile;
import iCode.remoteDownload.DownloadFileUrlConnectionImpl;
import iCode.utility.FileUtil;

import java.io.File;
import java.util.List;

import libraries.retrofit.RestError;

public class EpisodeDetailFragmentPresenter extends BasePresenter<EpisodeDetailFragmentContract.View> implements EpisodeDetailFragmentContract.Presenter {
    /**
     * Gives the presenter the stored user, language and plan, and runs every remote request.
     */
    private DataRepository dataRepository = null;
    /**
     * The last episode loaded successfully, or null before the first load. Favorite and rating
     * results are written into this object directly, so later getters see them without another
     * request.
     */
    private Episode episode = null;

    public EpisodeDetailFragmentPresenter(EpisodeDetailFragmentContract.View view, DataRepository dataRepository) {
        this.view = view;
        this.dataRepository = dataRepository;
    }

    @Override
    public void getEpisodeDetail(int episodeId) {
        if (view == null) {
            return;
        }
        // On a cache hit the view is shown at once with no request, so calling
        // getEpisodeDetail(42) a second time after a successful load makes no network call. A
        // different id starts a new request, and the old episode stays cached until that request
        // succeeds.
        if (episode != null && episode.getId() == episodeId) {
            view.showEpisodeDetail(episode);
        } else {
            view.setProgressBar(true);
            User user = dataRepository.getUser();
            GetEpisodeDetailRq getEpisodeDetailRq = new GetEpisodeDetailRq();
            // A signed-out user is sent as user id 0.
            if (user != null) {
                getEpisodeDetailRq.setUserId(user.getId());
            } else {
                getEpisodeDetailRq.setUserId(0);
            }
            getEpisodeDetailRq.setEpisodeId(episodeId);
            dataRepository.getEpisodeDetail(getEpisodeDetailRq, new CallbackSubscriber<GetEpisodeDetailRs>() {
                @Override
                public void onSuccess(GetEpisodeDetailRs getEpisodeDetailRs) {
                    if (EpisodeDetailFragmentPresenter.this.view != null) {
                        EpisodeDetailFragmentPresenter.this.view.setProgressBar(false);
                        // If the response or its result is null, the progress bar is hidden and
                        // the view gets neither a success nor a failure call.
                        if (getEpisodeDetailRs != null && getEpisodeDetailRs.getResult() != null) {
                            if (getEpisodeDetailRs.getResult().isSuccess()) {
                                // The cache is replaced only on success, so a failed reload keeps
                                // the previous episode.
                                episode = getEpisodeDetailRs.getEpisode();
                                EpisodeDetailFragmentPresenter.this.view.showEpisodeDetail(episode);
                            } else {
                                EpisodeDetailFragmentPresenter.this.view.getEpisodeDetailFail(getEpisodeDetailRs.getResult().getMessage());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(RestError rError) {
                    if (EpisodeDetailFragmentPresenter.this.view != null) {
                        EpisodeDetailFragmentPresenter.this.view.setProgressBar(false);
                        EpisodeDetailFragmentPresenter.this.view.processErrorWithToast(rError);
                    }
                }
            });
        }
    }

    @Override
    public void setFavorite() {
        if (view == null) {
            return;
        }
        User user = dataRepository.getUser();
        // Without a stored user or a loaded episode the call does nothing, and no progress bar is
        // shown.
        if (user != null && episode != null) {
            view.setProgressBar(true);
            SetFavoriteEpisodeRq setFavoriteEpisodeRq = new SetFavoriteEpisodeRq();
            setFavoriteEpisodeRq.setEpisodeId(episode.getId());
            setFavoriteEpisodeRq.setUserId(user.getId());
            // Sends the opposite of the current flag: an episode already marked favorite sends 0,
            // any other sends 1.
            setFavoriteEpisodeRq.setFavorite(episode.isFavorite() ? 0 : 1);
            dataRepository.setFavoriteEpisode(setFavoriteEpisodeRq, new CallbackSubscriber<SetFavoriteEpisodeRs>() {
                @Override
                public void onSuccess(SetFavoriteEpisodeRs setFavoriteEpisodeRs) {
                    if (EpisodeDetailFragmentPresenter.this.view != null) {
                        EpisodeDetailFragmentPresenter.this.view.setProgressBar(false);
                        if (setFavoriteEpisodeRs != null && setFavoriteEpisodeRs.getResult() != null) {
                            if (setFavoriteEpisodeRs.getResult().isSuccess()) {
                                // The local flag flips only after the server confirms it, so a
                                // failed request leaves the cached state as it was.
                                episode.setFavorite(!episode.isFavorite());
                                EpisodeDetailFragmentPresenter.this.view.setFavoriteSuccessfully(episode.isFavorite());
                            } else {
                                EpisodeDetailFragmentPresenter.this.view.setFavoriteFail(setFavoriteEpisodeRs.getResult().getMessage());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(RestError rError) {
                    if (EpisodeDetailFragmentPresenter.this.view != null) {
                        EpisodeDetailFragmentPresenter.this.view.setProgressBar(false);
                        EpisodeDetailFragmentPresenter.this.view.processErrorWithToast(rError);
                    }
                }
            });
        }
    }

    @Override
    public float getRating() {
        if (episode != null) {
            // Returns the episode's rating field, not the average set by setRating; before loading
            // this is 0.
            return episode.getRating();
        }
        return 0;
    }

    @Override
    public String getVideoEngKey() {
        // The result is the episode's English key whatever language is stored.
        Language language = dataRepository.getLanguage();

        if(language != null) {
            return episode.getVideoKeyEn();
        }
        else {
            return episode.getVideoKeyEn();
        }
    }

    @Override
    public String getVideoHinKey() {
        // The result is the episode's Hindi key whatever language is stored.
        Language language = dataRepository.getLanguage();

        if(language != null) {
            return episode.getVideoKeyHin();
        }
        else {
            return episode.getVideoKeyHin();
        }
    }

    @Override
    public List<Frame> getFrameList() {
        return episode.getFrameList();
    }

    @Override
    public Type getType() {
        if(episode != null){
            return episode.getType();
        }
        return null;
    }

    @Override
    public String getPdfUrl() {
        Language language = dataRepository.getLanguage();

        if(language != null) {
            // ENGLISH selects the English PDF and HINDI the Hindi one. Any other language, or no
            // stored language, falls through to the English PDF below.
            switch (language) {
                case ENGLISH:
                    return episode.getEpisodePdfEn();
                case HINDI:
                    return episode.getEpisodePdfHin();
            }
        }
        return episode.getEpisodePdfEn();
    }

    @Override
    public String getTitle() {
        if (episode != null && episode.getName() != null) {
            return episode.getName();
        }
        // Returns an empty string instead of null so callers can set text directly.
        return "";
    }

    @Override
    public int getEpisodeId() {
        if (episode != null) {
            return episode.getId();
        }
        // -1 marks that no episode is loaded yet.
        return -1;
    }

    @Override
    public boolean isFree() {
        if (episode != null) {
            return episode.isFree();
        }
        return false;
    }

    @Override
    public Plan getCurrentPlan() {
        // Reads the plan already held by the repository; updateCurrentPlan is the method that
        // sends a request.
        return dataRepository.getCurrentPlan();
    }

    @Override
    public void getEpisodeShareInformation() {
        if (view == null) {
            return;
        }
        // The image is downloaded only when the featured image URL has visible characters, so a
        // whitespace-only URL counts as no image.
        if (episode != null && episode.getFeaturedImage() != null && !episode.getFeaturedImage().trim().isEmpty()) {
            view.setProgressBar(true);
            // The downloader is given a Handler bound to the calling thread's Looper. It saves the
            // image under the app's external "Download" files directory, using the file name taken
            // from the URL, and on success passes that file to the view for sharing.
            new DownloadFileUrlConnectionImpl(view.getContext(), new Handler(), new DownloadFile.Listener() {
                @Override
                public void onSuccess(String fileName, File file) {
                    // The view is gone if the user left the screen during the download.
                    if (EpisodeDetailFragmentPresenter.this.view == null) return;
                    EpisodeDetailFragmentPresenter.this.view.setProgressBar(false);
                    EpisodeDetailFragmentPresenter.this.view.shareEpisodeInformation(episode.getType().getType(), episode.getSeriesName(), episode.getName(), episode.getDescription(), file);
                }

                @Override
                public void onFailure(Exception e) {
                    // A failed download hides the progress bar and shares the text alone.
                    if (EpisodeDetailFragmentPresenter.this.view == null) return;
                    EpisodeDetailFragmentPresenter.this.view.setProgressBar(false);
                    EpisodeDetailFragmentPresenter.this.view.shareEpisodeInformation(episode.getType().getType(), episode.getSeriesName(), episode.getName(), episode.getDescription(), null);
                }

                @Override
                public void onProgressUpdate(int progressPercent, int downloadedBytes) {

                }
            }).download(episode.getFeaturedImage(), new File(view.getContext().getExternalFilesDir("Download"), FileUtil.extractFileNameFromURL(episode.getFeaturedImage())).getAbsolutePath());
        } else if (episode != null) {
            // Nothing is shared before the episode is loaded.
            view.shareEpisodeInformation(episode.getType().getType(), episode.getSeriesName(), episode.getName(), episode.getDescription(), null);
        }
    }

    @Override
    public void updateCurrentPlan() {
        // Only a logged-in user with a stored user record gets a plan request, made with that
        // user's id.
        if (dataRepository.isLogin() && dataRepository.getUser() != null) {
            GetCurrentPlanRq getCurrentPlanRq = new GetCurrentPlanRq();
            getCurrentPlanRq.setUserId(dataRepository.getUser().getId());
            dataRepository.getCurrentPlan(getCurrentPlanRq, new CallbackSubscriber<Plan>() {
                @Override
                public void onSuccess(Plan plan) {
                    if (EpisodeDetailFragmentPresenter.this.view != null) {

                    }
                }

                @Override
                public void onFailure(RestError rError) {
                    if (EpisodeDetailFragmentPresenter.this.view != null) {

                    }
                }
            });
        }
    }

    @Override
    public boolean isLogin() {
        return dataRepository.isLogin();
    }

    @Override
    public void setRating(float rate) {
        if (view == null) {
            return;
        }
        User user = dataRepository.getUser();
        // As with favorites, both a stored user and a loaded episode are needed before anything is
        // sent.
        if (user != null && episode != null) {
            view.setProgressBar(true);
            RateEpisodeRq rateEpisodeRq = new RateEpisodeRq();
            rateEpisodeRq.setEpisodeId(episode.getId());
            rateEpisodeRq.setUserId(user.getId());
            rateEpisodeRq.setRating(rate);
            dataRepository.rateEpisode(rateEpisodeRq, new CallbackSubscriber<RateEpisodeRs>() {
                @Override
                public void onSuccess(RateEpisodeRs rateEpisodeRs) {
                    if (EpisodeDetailFragmentPresenter.this.view != null) {
                        EpisodeDetailFragmentPresenter.this.view.setProgressBar(false);
                        if (rateEpisodeRs != null && rateEpisodeRs.getResult() != null) {
                            if (rateEpisodeRs.getResult().isSuccess()) {
                                // Keeps the user's own rating and the server's new average as
                                // separate values; only the average is shown. For example, rating
                                // 4 with a returned average of 3.5 stores 4 and 3.5, and the view
                                // displays 3.5.
                                episode.setRating(rate);
                                episode.setAvgRating(rateEpisodeRs.getAvgRating());
                                EpisodeDetailFragmentPresenter.this.view.showRating(rateEpisodeRs.getAvgRating());
                            } else {
                                EpisodeDetailFragmentPresenter.this.view.setRatingFail(rateEpisodeRs.getResult().getMessage());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(RestError rError) {
                    if (EpisodeDetailFragmentPresenter.this.view != null) {
                        EpisodeDetailFragmentPresenter.this.view.setProgressBar(false);
                        EpisodeDetailFragmentPresenter.this.view.processErrorWithToast(rError);
                    }
                }
            });
        }
    }
}
