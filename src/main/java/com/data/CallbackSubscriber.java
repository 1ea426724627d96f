/*
 * Callback pair that receives either a typed result or a RestError.
 */
package com.data;

import libraries.retrofit.RestError;

public abstract class CallbackSubscriber<T>{

    public abstract void onSuccess(T data);

    public abstract void onFailure(RestError error);

}
