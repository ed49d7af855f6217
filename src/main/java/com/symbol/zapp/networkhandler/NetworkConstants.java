/*
 * Holds the shared codes of the networking layer: the HTTP method codes handed to Volley, the
 * server base URL, the response section keys, HTTP status codes as text, and the IDs that tag each
 * kind of request.
 */
package com.symbol.zapp.networkhandler;

public class NetworkConstants {
    //** -- HTTP ACTION REQUEST KEYS -- **
    public static final int HTTP_GET_REQUEST    = 0;
    /**
     * These values, 0 to 3, match Volley's Request.Method codes for GET, POST, PUT and DELETE,
     * because WebServiceManager passes them straight to JsonObjectRequest.
     */
    public static final int HTTP_POST_REQUEST   = 1;
    public static final int HTTP_PUT_REQUEST    = 2;
    public static final int HTTP_DELETE_REQUEST = 3;

    // Url
    public static final String HTTP_URL = "http://10.169.243.250:9090/";

    // HEADER & TRAILER KEYS
    public static final String BODY_CONSTANT = "ZAppResBody";

    public static final String HEADER_CONSTANT = "ZAppResHeader";

    public static final String TRAILER_CONSTANT = "ZAppResTrailer";

    //HTTP RESPONSE CODES:-
    public static final String HTTP_UNAUTHORISED = "401";//Unauthorised user
    /**
     * These status codes are Strings, so compare them with equals against text, not against an int
     * status.
     */
    public static final String HTTP_PARTIAL_UPLOAD = "308";//partial upload
    public static final String HTTP_NOT_FOUND = "404";//not found
    public static final String HTTP_GONE = "410";//gone
    public static final String HTTP_BAD_REQUEST = "400";//bad request
    public static final String HTTP_FORBIDDEN = "403";//forbidden
    // -- Generic REQUEST CONSTANTS --
    public static final int REG_REQ = 10001;
    /**
     * Each ID comes back as the requestID in WebServiceCallback and is also used, as a decimal
     * string, for the queue tag. For example, 10002 becomes "10002".
     */
    public static final int POST_TRAINING_REQ = 10002;
    public static final int GET_TRAINING_REQ = 10003;
    public static final int POST_APPRECIATION_REQ = 10004;
    public static final int GET_APPRECIATION_REQ = 10005;
    public static final int POST_RATING_REQ = 10006;
    public static final int POST_COMMENT_REQ = 10007;
    public static final int POST_ENROLL_REQ = 10008;
    public static final int GET_USERS_REQ = 10009;
    public static final int GET_ENROLLED_USERS_REQ = 10010;
    public static final int GET_ABOUT_REQ = 10011;
    public static final int GET_FEEDS_REQ = 10012;
    public static final int POST_UNENROLL_REQ = 10013;
    public static final int POST_LIKE_REQ = 10014;
    public static final int GET_FEEDS_COMMENTS_REQ = 10015;

}
