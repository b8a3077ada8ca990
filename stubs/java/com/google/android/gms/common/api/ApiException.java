// Stand-in for Play services' ApiException (the service is not rebuilt): a status code and a message.
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    private final int mStatusCode;

    /**
     * Play services builds this exception from a Status object, not from a code and a message.
     */
    public ApiException(int statusCode, String message) {
        super(message);
        mStatusCode = statusCode;
    }

    public int getStatusCode() {
        return mStatusCode;
    }
}
