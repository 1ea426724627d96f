package libraries.retrofit.rx;

import java.io.IOException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import libraries.retrofit.RestError;
import retrofit2.HttpException;

/**
 * Observer for one REST call: the answer goes to onResponse, any failure to onRestError as a
 * RestError. The body of an HTTP error is handed to handleRestErrorResponse first.
 */
public abstract class RestAPISubscriber<T> implements Observer<T> {

    public abstract void onResponse(T response);

    public abstract void onRestError(RestError restError);

    public abstract void handleRestErrorResponse(String body);

    public abstract void onRestComplete();

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onResponse(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException && ((HttpException) e).response() != null
                && ((HttpException) e).response().errorBody() != null) {
            try {
                handleRestErrorResponse(((HttpException) e).response().errorBody().string());
            } catch (IOException ignored) {
                // The status alone is reported below.
            }
        }
        onRestError(new RestError(e.getMessage(), e));
    }

    @Override
    public void onComplete() {
        onRestComplete();
    }
}
