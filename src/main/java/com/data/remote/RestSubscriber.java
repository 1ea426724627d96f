/*
 * Base for the anonymous subscribers in RemoteDataSource, which leaves the error-body and
 * completion hooks empty.
 */
package com.data.remote;

import libraries.retrofit.rx.RestAPISubscriber;

public abstract class RestSubscriber<T> extends RestAPISubscriber<T> {

    @Override
    public void handleRestErrorResponse(String body) {

    }

    @Override
    public void onRestComplete() {

    }
}
