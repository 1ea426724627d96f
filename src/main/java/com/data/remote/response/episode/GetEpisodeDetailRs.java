/*
 * Extends BaseRs with a single Episode payload, held by reference and null until setEpisode runs.
 */
package com.data.remote.response.episode;

import com.data.models.episode.Episode;
import com.data.remote.response.BaseRs;

public class GetEpisodeDetailRs extends BaseRs {

    private Episode episode;

    public Episode getEpisode() {
        return episode;
    }

    public void setEpisode(Episode episode) {
        this.episode = episode;
    }

}
