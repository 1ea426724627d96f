// Working replacement for PRDownloader (not served by the registry), written for this app from its callers.
package com.downloader;

/**
 * Why a download failed: the server answered with an error status (4xx/5xx), or the connection
 * could not be made or broke off. Anything else (such as a file that cannot be written) is
 * neither.
 */
public class Error {
    private final boolean serverError;
    private final boolean connectionError;

    Error(boolean serverError, boolean connectionError) {
        this.serverError = serverError;
        this.connectionError = connectionError;
    }

    public boolean isServerError() {
        return serverError;
    }

    public boolean isConnectionError() {
        return connectionError;
    }
}
