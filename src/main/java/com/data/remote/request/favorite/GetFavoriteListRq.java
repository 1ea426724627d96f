/*
 * Carries only a user id for a request; it is 0 until set.
 */
package com.data.remote.request.favorite;

public class GetFavoriteListRq {
    private int user_id;

    public void setUserId(int userId) {
        this.user_id = userId;
    }

}
