package com.data.remote.response.episode;

import com.data.models.episode.Episode;
import com.data.remote.response.BaseRs;

import java.util.List;

/**
 * Response holding the episodes of a category.
 */
public class GetEpisodeListRs extends BaseRs {

    /**
     * Null when the reply has no "data".
     */
    private List<Episode> episodeList;

    public List<Episode> getEpisodeList() {
        return episodeList;
    }

    public void setEpisodeList(List<Episode> episodeList) {
        this.episodeList = episodeList;
    }
}
