/*
 * Adds no members to BaseRs; it only gives this reply its own type.
 */
package com.data.remote.response.episode;

import com.data.remote.response.BaseRs;

public class SetFavoriteEpisodeRs extends BaseRs {
}
