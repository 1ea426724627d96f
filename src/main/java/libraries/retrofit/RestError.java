package libraries.retrofit;

/**
 * A call that failed before any answer could be read: no connection, an HTTP error status or a
 * body that could not be decoded.
 */
public class RestError extends Exception {

    public RestError(String message, Throwable cause) {
        super(message, cause);
    }
}
