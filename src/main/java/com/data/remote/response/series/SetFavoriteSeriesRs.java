/*
 * Adds nothing to BaseRs beyond a distinct type for this reply.
 */
package com.data.remote.response.series;

import com.data.remote.response.BaseRs;

public class SetFavoriteSeriesRs extends BaseRs {
}
