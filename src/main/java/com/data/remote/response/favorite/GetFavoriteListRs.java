package com.data.remote.response.favorite;

import com.data.models.episode.Episode;
import com.data.models.series.Series;
import com.data.remote.response.BaseRs;

import java.util.List;

/**
 * Response holding the user's favourite series and favourite episodes. Either list is null when
 * the reply leaves it out.
 */
public class GetFavoriteListRs extends BaseRs {

    private List<Series> seriesList;
    private List<Episode> episodeList;

    public List<Series> getSeriesList() {
        return seriesList;
    }

    public void setSeriesList(List<Series> seriesList) {
        this.seriesList = seriesList;
    }

    public List<Episode> getEpisodeList() {
        return episodeList;
    }

    public void setEpisodeList(List<Episode> episodeList) {
        this.episodeList = episodeList;
    }
}
