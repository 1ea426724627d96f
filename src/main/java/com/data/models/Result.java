package com.data.models;

/**
 * The common status of every reply: success flag, status code and the server's message.
 */
public class Result {

    /**
     * Stays false unless ResultDs sees status 1 together with status_code 200.
     */
    private boolean success;
    private int statusCode;
    /**
     * Null when the reply has no message.
     */
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
