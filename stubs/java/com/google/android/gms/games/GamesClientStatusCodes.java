// Stand-in for Play Games' status codes (the service is not rebuilt).
package com.google.android.gms.games;

public final class GamesClientStatusCodes {
    public static String getStatusCodeString(int statusCode) {
        // Gives "status code" and the number, not the code's name as Play Games does.
        return "status code " + statusCode;
    }
}
