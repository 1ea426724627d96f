/*
 * Wraps one int Android build version with a getter and setter; the value is 0 when unset.
 */
package com.data.remote.response.user;

public class MinimumBuildVersion {
    private int androidBuildVersion;


    public int getAndroidBuildVersion() {
        return androidBuildVersion;
    }

    public void setAndroidBuildVersion(int androidBuildVersion) {
        this.androidBuildVersion = androidBuildVersion;
    }

}
