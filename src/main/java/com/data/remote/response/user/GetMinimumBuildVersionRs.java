/*
 * Extends BaseRs with one MinimumBuildVersion object, whose only value is an Android build number;
 * getMinimumBuildVersion returns null until it is set.
 */
package com.data.remote.response.user;

import com.data.remote.response.BaseRs;

public class GetMinimumBuildVersionRs extends BaseRs {

    private MinimumBuildVersion minimumBuildVersion;

    public MinimumBuildVersion getMinimumBuildVersion() {
        return minimumBuildVersion;
    }

    public void setMinimumBuildVersion(MinimumBuildVersion minimumBuildVersion) {
        this.minimumBuildVersion = minimumBuildVersion;
    }
}
