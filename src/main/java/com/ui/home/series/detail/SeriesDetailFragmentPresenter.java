/*
 * Presents one series' detail screen: it loads the series once through the repository, keeps it in
 * memory, and later favorite, rating, sort and share actions read and update that held copy. Every
 * network callback hides the progress bar that its request showed, then passes a success result or
 * the server message to the view. Transport errors go to processErrorWithToast. Callbacks return
 * early when no view is attached, and favorite, rating and share do nothing until a series has
 * been loaded.
 */
package com.ui.home.series.detail;

import android.os.Handler;

import com.data.CallbackSubscriber;
import com.data.DataRepository;
import com.data.models.episode.Episode;
import com.data.models.series.Series;
import com.data.models.user.User;
import com.data.remote.request.series.GetSeriesDetailRq;
import com.data.remote.request.series.RateSeriesRq;
import com.data.remote.request.series.SetFavoriteSeriesRq;
import com.data.remote.response.series.GetSeriesDetailRs;
import com.data.remote.response.series.RateSeriesRs;
import com.data.remote.response.series.SetFavoriteSeriesRs;
import com.ui.core.BasePresenter;

import iCode.remoteDownload.DownloadFile;
import iCode.remoteDownload.DownloadFileUrlConnectionImpl;
import iCode.utility.FileUtil;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;

import libraries.retrofit.RestError;

public class SeriesDetailFragmentPresenter extends BasePresenter<SeriesDetailFragmentContract.View> implements SeriesDetailFragmentContract.Presenter {
    private DataRepository dataRepository;
    /**
     * Holds the last successfully loaded series, which serves as the cache for getSeriesDetail and
     * as the state for the other actions. It stays null until the first successful load.
     */
    private Series series = null;

    public SeriesDetailFragmentPresenter(SeriesDetailFragmentContract.View view, DataRepository dataRepository) {
        this.view = view;
        this.dataRepository = dataRepository;
    }

    @Override
    public void getSeriesDetail(int seriesId, int categoryId) {
        if (null == view)
            return;

        // Once a series is held, it is shown at once and no request is sent, so the ids passed to
        // this call are only used while the cache is empty.
        if (null != this.series) {
            //use cache data
            this.view.showSeriesDetail(this.series);

        } else {
            this.view.setProgressBar(true);

            User user = dataRepository.getUser();

            GetSeriesDetailRq getSeriesDetailRq = new GetSeriesDetailRq();
            // A guest has no user, so user id 0 is sent and the detail can still be loaded without
            // a login.
            if (null != user) {
                getSeriesDetailRq.setUserId(user.getId());
            } else {
                getSeriesDetailRq.setUserId(0);
            }
            getSeriesDetailRq.setSeriesId(seriesId);
            getSeriesDetailRq.setCategoryId(categoryId);

            dataRepository.getSeriesDetail(getSeriesDetailRq, new CallbackSubscriber<GetSeriesDetailRs>() {
                @Override
                public void onSuccess(GetSeriesDetailRs getSeriesDetailRs) {
                    if (null == view)
                        return;

                    //hide progress bar
                    view.setProgressBar(false);

                    // A null response or a null result only hides the progress bar, and the view
                    // gets neither a series nor a failure message.
                    if (null != getSeriesDetailRs && null != getSeriesDetailRs.getResult()) {
                        if (getSeriesDetailRs.getResult().isSuccess()) {
                            //get series success
                            series = getSeriesDetailRs.getSeries();
                            view.showSeriesDetail(series);

                        } else {
                            view.getSeriesDetailFail(getSeriesDetailRs.getResult().getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(RestError e) {
                    if (null == view)
                        return;

                    //hide progress bar
                    view.setProgressBar(false);
                    view.processErrorWithToast(e);
                }
            });
        }
    }

    @Override
    public void setFavorite() {
        if (null == view)
            return;

        User user = dataRepository.getUser();
        // Both a logged-in user and a loaded series are needed, because the request carries both
        // ids. Otherwise the call silently does nothing.
        if (null == user || null == series)
            return;

        //show progress bar
        view.setProgressBar(true);

        SetFavoriteSeriesRq setFavoriteSeriesRq = new SetFavoriteSeriesRq();
        setFavoriteSeriesRq.setSeriesId(series.getId());
        setFavoriteSeriesRq.setUserId(user.getId());
        // The request asks for the opposite of the current flag: a favorite series sends 0 and a
        // non-favorite sends 1.
        setFavoriteSeriesRq.setFavorite(series.isFavorite() ? 0 : 1);
        dataRepository.setFavoriteSeries(setFavoriteSeriesRq, new CallbackSubscriber<SetFavoriteSeriesRs>() {
            @Override
            public void onSuccess(SetFavoriteSeriesRs setFavoriteSeriesRs) {

                if (null == view)
                    return;

                //hide progress bar
                view.setProgressBar(false);

                if (null != setFavoriteSeriesRs && null != setFavoriteSeriesRs.getResult()) {
                    // The local flag is flipped only after the server confirms, so a series that
                    // was a favorite becomes false here and the view receives false.
                    if (setFavoriteSeriesRs.getResult().isSuccess()) {
                        //set success
                        series.setFavorite(!series.isFavorite());
                        view.setFavoriteSuccessfully(series.isFavorite());

                    } else {
                        view.setFavoriteFail(setFavoriteSeriesRs.getResult().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(RestError e) {
                if (null == view)
                    return;

                //hide progress bar
                view.setProgressBar(false);

                view.processErrorWithToast(e);
            }
        });
    }

    @Override
    public float getRating() {
        // Returns the rating this user gave, as stored by setRating, not the average. It is 0
        // before any series is loaded.
        if (null != series)
            return this.series.getRating();
        return 0;
    }

    @Override
    public void setRating(final float rating) {
        if (null == view)
            return;

        User user = dataRepository.getUser();
        if (null == user || null == series)
            return;

        //show progress bar
        view.setProgressBar(true);

        RateSeriesRq rateSeriesRq = new RateSeriesRq();
        rateSeriesRq.setSeriesId(series.getId());
        rateSeriesRq.setUserId(user.getId());
        rateSeriesRq.setRating(rating);
        dataRepository.rateSeries(rateSeriesRq, new CallbackSubscriber<RateSeriesRs>() {
            @Override
            public void onSuccess(RateSeriesRs rateSeriesRs) {
                if (null == view)
                    return;

                //hide progress bar
                view.setProgressBar(false);

                if (null != rateSeriesRs && null != rateSeriesRs.getResult()) {
                    if (rateSeriesRs.getResult().isSuccess()) {
                        //rate success
                        series.setRating(rating);
                        // The user's own value is kept in rating, while the average returned by
                        // the server goes into avgRating and is the value the view shows.
                        series.setAvgRating(rateSeriesRs.getAvgRating());

                        view.showRating(rateSeriesRs.getAvgRating());

                    } else {
                        view.setRatingFail(rateSeriesRs.getResult().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(RestError e) {
                if (null == view)
                    return;

                //hide progress bar
                view.setProgressBar(false);

                view.processErrorWithToast(e);
            }
        });
    }

    @Override
    public void sortBy(int sortType) {
        // With no series or no episodes there is nothing to reorder, and the view is not
        // refreshed.
        if (null == series || null == series.getEpisodeList() || series.getEpisodeList().isEmpty())
            return;

        // A sort type other than 0 or 1 leaves the list unchanged and does not refresh the view.
        switch (sortType) {
            case 0: //date desc
                Collections.sort(series.getEpisodeList(), new Comparator<Episode>() {
                    @Override
                    public int compare(Episode first, Episode second) {
                        // Swapping the arguments reverses the natural order: when first was
                        // created before second, the result is positive, so the newer episode
                        // comes first.
                        return second.getCreatedOn().compareTo(first.getCreatedOn());
                    }
                });

                view.showEpisodeListOfSeries(series.getEpisodeList());
                break;

            case 1: //issue number asc
                Collections.sort(series.getEpisodeList(), new Comparator<Episode>() {
                    @Override
                    public int compare(Episode first, Episode second) {
                        // Issue numbers 7 and 3 compare as positive, so episode 3 is placed before
                        // 7.
                        return Integer.compare(first.getNumber(), second.getNumber());
                    }
                });

                view.showEpisodeListOfSeries(series.getEpisodeList());
                break;
        }
    }

    @Override
    public void getSeriesShareInformation() {
        if (null == view)
            return;

        //nothing to share before the series is loaded
        if (null == series)
            return;

        // A null or whitespace-only image URL skips the download and shares the text straight
        // away, without showing a progress bar.
        if (null == series.getFeatureImage() || series.getFeatureImage().trim().isEmpty()) {
            //not has featured image
            //share information without image
            view.shareSeriesInformation(series.getType().getType(), series.getName(), series.getDescription(), null);
            return;
        }

        //show progress bar
        view.setProgressBar(true);

        //get featured image
        DownloadFile downloadFile = new DownloadFileUrlConnectionImpl(view.getContext(), new Handler(), new DownloadFile.Listener() {
            @Override
            public void onProgressUpdate(int progressPercent, int downloadedBytes) {

            }

            @Override
            public void onSuccess(String fileName, File file) {
                if (null == view)
                    return;

                //hide progress bar
                view.setProgressBar(false);

                view.shareSeriesInformation(series.getType().getType(), series.getName(), series.getDescription(), file);
            }

            // A failed image download hides the progress bar and shares the text alone.
            @Override
            public void onFailure(Exception e) {
                if (null == view)
                    return;

                //hide progress bar
                view.setProgressBar(false);

                view.shareSeriesInformation(series.getType().getType(), series.getName(), series.getDescription(), null);
            }
        });

        // The image is saved under the app's external "Download" folder, using the file name taken
        // from the URL. A later share of the same series therefore targets the same path.
        File downloadFolder = new File(view.getContext().getExternalFilesDir("Download"), FileUtil.extractFileNameFromURL(series.getFeatureImage()));
        downloadFile.download(series.getFeatureImage(), downloadFolder.getAbsolutePath());
    }

    @Override
    public boolean isLogin() {
        return dataRepository.isLogin();
    }
}
