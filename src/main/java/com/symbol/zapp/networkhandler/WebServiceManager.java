/*
 * Sends the app's JSON requests to the server through Volley and hands each result back to a
 * WebServiceCallback. Every send method takes the same path: build the URL, call
 * setupResponseAndErrorListeners with a NetworkConstants request ID, wrap the URL, body and fresh
 * listeners in a JsonObjectRequest, then add it to the application's shared queue tagged with that
 * ID. The two listener fields are shared state that each send rewrites. When Volley answers, the
 * listener reports the same ID back as requestID, so one callback can tell its requests apart.
 */
package com.symbol.zapp.networkhandler;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.symbol.zapp.ZAppApplicationController;
import com.symbol.zapp.constants.Constants;
import com.symbol.zapp.exceptionhandler.ZAppCustomException;

import org.json.JSONObject;

public class WebServiceManager {
    public Context mContext = null;
    /**
     * Both listener fields are replaced on every setupResponseAndErrorListeners call. A send
     * method must read them after that call, and each JsonObjectRequest keeps the listener objects
     * that were in the fields when it was built.
     */
    private Response.Listener<JSONObject> responseListener = null;
    private Response.ErrorListener errorListener = null;

    /**
     * Only stores the context. The listener fields stay null until the first send method sets them
     * up.
     */
    public WebServiceManager(final Context context) {
        mContext = context;
    }

    /**
     * ----------------------------------------------------------------
     * Post and Get methods to send requests to the server.
     * ----------------------------------------------------------------
     */

    public void sendPostTrainingRequestValues(JSONObject aJSONRequestObj, final WebServiceCallback aCallback) {

        // POSTs the body to TRAININGS_POST_URL. The result is reported as POST_TRAINING_REQ and
        // the queue tag is "10002".
        StringBuilder lUrl = new StringBuilder(Constants.TRAININGS_POST_URL);
        // Must run before getJSONObjectRequestObject below, because that call reads the fields
        // this one fills.
        setupResponseAndErrorListeners(NetworkConstants.POST_TRAINING_REQ, aCallback);
        // Prepare the request.
        JsonObjectRequest jsObjRequest = getJSONObjectRequestObject(NetworkConstants.HTTP_POST_REQUEST, lUrl.toString(), aJSONRequestObj, responseListener, errorListener);
        Log.d("Morgan ", " final obj " + aJSONRequestObj);
        ZAppApplicationController.getInstance().addToRequestQueue(jsObjRequest, String.valueOf(NetworkConstants.POST_TRAINING_REQ));
    }

    public void sendGetTrainingRequestValues(JSONObject aJSONRequestObj, String feedAfterId, final WebServiceCallback aCallback) {
        Log.d("Rowan", " lastId " + feedAfterId);
        StringBuilder lUrl;
        // If feedAfterId is null, the plain TRAININGS_GET_URL is used. Otherwise the id is
        // appended as given, so "42" gives TRAININGS_GET_URL followed by "?id=42".
        if (feedAfterId == null)
            lUrl = new StringBuilder(Constants.TRAININGS_GET_URL);
        else
            lUrl = new StringBuilder(Constants.TRAININGS_GET_URL + "?id=" + feedAfterId);
        Log.d("Rowan", " url " + lUrl);
        // The result reaches the callback as GET_TRAINING_REQ.
        setupResponseAndErrorListeners(NetworkConstants.GET_TRAINING_REQ, aCallback);
        // Prepare the request.
        JsonObjectRequest jsObjRequest = getJSONObjectRequestObject(NetworkConstants.HTTP_GET_REQUEST, lUrl.toString(), aJSONRequestObj, responseListener, errorListener);
        ZAppApplicationController.getInstance().addToRequestQueue(jsObjRequest, String.valueOf(NetworkConstants.GET_TRAINING_REQ));
    }

    /**
     * Uses the same null-or-"?id=" rule on GET_FEED_URL as the training fetch, but builds the
     * request with HTTP_POST_REQUEST, so the JSON body is posted. Results are reported as
     * GET_FEEDS_REQ.
     */
    public void sendGetFeedsRequestValues(JSONObject aJSONRequestObj, String lastId, final WebServiceCallback aCallback) {
        Log.d("Rowan", " lastId " + lastId);
        StringBuilder lUrl;
        if (lastId == null)
            lUrl = new StringBuilder(Constants.GET_FEED_URL);
        else
            lUrl = new StringBuilder(Constants.GET_FEED_URL + "?id=" + lastId);
        Log.d("Rowan", " url " + lUrl);
        setupResponseAndErrorListeners(NetworkConstants.GET_FEEDS_REQ, aCallback);
        // Prepare the request.
        JsonObjectRequest jsObjRequest = getJSONObjectRequestObject(NetworkConstants.HTTP_POST_REQUEST, lUrl.toString(), aJSONRequestObj, responseListener, errorListener);
        ZAppApplicationController.getInstance().addToRequestQueue(jsObjRequest, String.valueOf(NetworkConstants.GET_FEEDS_REQ));
    }

    /**
     * POSTs the body to ENROLLED_USERS_GET_URL and reports the result as GET_ENROLLED_USERS_REQ,
     * not POST_ENROLL_REQ. Enrolling and unenrolling go through the overload that takes a boolean.
     */
    public void sendPostEnrollRequestValues(JSONObject aJSONRequestObj, String trainingId, final WebServiceCallback aCallback) {
        StringBuilder lUrl = new StringBuilder(Constants.ENROLLED_USERS_GET_URL);
        setupResponseAndErrorListeners(NetworkConstants.GET_ENROLLED_USERS_REQ, aCallback);
        // Prepare the request.
        JsonObjectRequest jsObjRequest = getJSONObjectRequestObject(NetworkConstants.HTTP_POST_REQUEST, lUrl.toString(), aJSONRequestObj, responseListener, errorListener);
        ZAppApplicationController.getInstance().addToRequestQueue(jsObjRequest, String.valueOf(NetworkConstants.GET_ENROLLED_USERS_REQ));
    }

    /**
     * GETs USERS_GET_URL with no query, and the result is reported as GET_USERS_REQ.
     */
    public void sendGetUSersRequestValues(JSONObject aJSONRequestObj, String userId, final WebServiceCallback aCallback) {
        StringBuilder lUrl = new StringBuilder(Constants.USERS_GET_URL);
        setupResponseAndErrorListeners(NetworkConstants.GET_USERS_REQ, aCallback);
        // Prepare the request.
        JsonObjectRequest jsObjRequest = getJSONObjectRequestObject(NetworkConstants.HTTP_GET_REQUEST, lUrl.toString(), aJSONRequestObj, responseListener, errorListener);
        ZAppApplicationController.getInstance().addToRequestQueue(jsObjRequest, String.valueOf(NetworkConstants.GET_USERS_REQ));
    }

    /**
     * Builds the same URL and uses the same request ID as sendGetTrainingRequestValues. Its
     * results therefore reach the callback as GET_TRAINING_REQ and cannot be told apart from a
     * training fetch by requestID alone.
     */
    public void sendGetTrainingCommentsRequestValues(JSONObject aJSONRequestObj, String aTrainingId, final WebServiceCallback aCallback) {
        Log.d("Rowan", " lastId " + aTrainingId);
        StringBuilder lUrl;
        if (aTrainingId == null)
            lUrl = new StringBuilder(Constants.TRAININGS_GET_URL);
        else
            lUrl = new StringBuilder(Constants.TRAININGS_GET_URL + "?id=" + aTrainingId);
        Log.d("Rowan", " url " + lUrl);
        setupResponseAndErrorListeners(NetworkConstants.GET_TRAINING_REQ, aCallback);
        // Prepare the request.
        JsonObjectRequest jsObjRequest = getJSONObjectRequestObject(NetworkConstants.HTTP_GET_REQUEST, lUrl.toString(), aJSONRequestObj, responseListener, errorListener);
        ZAppApplicationController.getInstance().addToRequestQueue(jsObjRequest, String.valueOf(NetworkConstants.GET_TRAINING_REQ));
    }

    /**
     * POSTs the body to APPRECIATION_POST_URL, and the result is reported as POST_APPRECIATION_REQ
     * with queue tag "10004".
     */
    public void sendPostAppreciationRequestValues(JSONObject aJSONRequestObj, final WebServiceCallback aCallback) {
        StringBuilder lUrl = new StringBuilder(Constants.APPRECIATION_POST_URL);
        setupResponseAndErrorListeners(NetworkConstants.POST_APPRECIATION_REQ, aCallback);
        // Prepare the request.
        JsonObjectRequest jsObjRequest = getJSONObjectRequestObject(NetworkConstants.HTTP_POST_REQUEST, lUrl.toString(), aJSONRequestObj, responseListener, errorListener);
        ZAppApplicationController.getInstance().addToRequestQueue(jsObjRequest, String.valueOf(NetworkConstants.POST_APPRECIATION_REQ));
    }

    public void sendGetAppreciationRequestValues(JSONObject aJSONRequestObj, String appreciationAfterId, final WebServiceCallback aCallback) {
        StringBuilder lUrl;
        // If appreciationAfterId is null, the bare APPRECIATION_GET_URL is used. Otherwise it is
        // appended as "?id=" plus the id, so "7" gives APPRECIATION_GET_URL followed by "?id=7".
        if (appreciationAfterId == null)
            lUrl = new StringBuilder(Constants.APPRECIATION_GET_URL);
        else
            lUrl = new StringBuilder(Constants.APPRECIATION_GET_URL + "?id=" + appreciationAfterId);
        setupResponseAndErrorListeners(NetworkConstants.GET_APPRECIATION_REQ, aCallback);
        // Prepare the request.
        JsonObjectRequest jsObjRequest = getJSONObjectRequestObject(NetworkConstants.HTTP_GET_REQUEST, lUrl.toString(), aJSONRequestObj, responseListener, errorListener);
        ZAppApplicationController.getInstance().addToRequestQueue(jsObjRequest, String.valueOf(NetworkConstants.GET_APPRECIATION_REQ));
    }


    /**
     * POSTs the rating body to RATING_POST_URL, and the result is reported as POST_RATING_REQ.
     */
    public void sendPostRatingRequestValues(JSONObject aJSONRequestObj, final WebServiceCallback aCallback) {
        StringBuilder lUrl = new StringBuilder(Constants.RATING_POST_URL);
        setupResponseAndErrorListeners(NetworkConstants.POST_RATING_REQ, aCallback);
        // Prepare the request.
        JsonObjectRequest jsObjRequest = getJSONObjectRequestObject(NetworkConstants.HTTP_POST_REQUEST, lUrl.toString(), aJSONRequestObj, responseListener, errorListener);
        Log.d("ItemPos ","webservice manager json obj "+aJSONRequestObj);
        ZAppApplicationController.getInstance().addToRequestQueue(jsObjRequest, String.valueOf(NetworkConstants.POST_RATING_REQ));
    }

    /**
     * GETs ABOUT_GET_URL with no query string, and the result is reported as GET_ABOUT_REQ.
     */
    public void sendGetAboutValues(JSONObject aJSONRequestObj, String aboutAfterId, final WebServiceCallback aCallback) {
        StringBuilder lUrl = new StringBuilder(Constants.ABOUT_GET_URL);
        Log.d("Zapp"," sendGetAboutValues url "+lUrl);
        setupResponseAndErrorListeners(NetworkConstants.GET_ABOUT_REQ, aCallback);
        // Prepare the request.
        JsonObjectRequest jsObjRequest = getJSONObjectRequestObject(NetworkConstants.HTTP_GET_REQUEST, lUrl.toString(), aJSONRequestObj, responseListener, errorListener);
        Log.d("Zapp ","sendGetAboutValuesjson obj "+aJSONRequestObj);
        ZAppApplicationController.getInstance().addToRequestQueue(jsObjRequest, String.valueOf(NetworkConstants.GET_ABOUT_REQ));
    }

    /**
     * If needToEnroll is true, the body is POSTed to ENROLL_POST_URL as POST_ENROLL_REQ. If it is
     * false, it goes to UNENROLL_POST_URL as POST_UNENROLL_REQ, so the callback learns from
     * requestID which action ran.
     */
    public void sendPostEnrollRequestValues(JSONObject aJSONRequestObj, final WebServiceCallback aCallback,boolean needToEnroll) {
   if(needToEnroll){
       StringBuilder lUrl = new StringBuilder(Constants.ENROLL_POST_URL);
       // As in every send method, the listeners are set up before the request is built so that it
       // picks up the ones for POST_ENROLL_REQ.
       setupResponseAndErrorListeners(NetworkConstants.POST_ENROLL_REQ, aCallback);
       JsonObjectRequest jsObjRequest = getJSONObjectRequestObject(NetworkConstants.HTTP_POST_REQUEST, lUrl.toString(), aJSONRequestObj, responseListener, errorListener);
       ZAppApplicationController.getInstance().addToRequestQueue(jsObjRequest, String.valueOf(NetworkConstants.POST_ENROLL_REQ));
   }else{
       StringBuilder lUrl = new StringBuilder(Constants.UNENROLL_POST_URL);
       // The unenroll branch sets up its own listeners, so its results carry POST_UNENROLL_REQ and
       // queue tag "10013".
       setupResponseAndErrorListeners(NetworkConstants.POST_UNENROLL_REQ, aCallback);
       JsonObjectRequest jsObjRequest = getJSONObjectRequestObject(NetworkConstants.HTTP_POST_REQUEST, lUrl.toString(), aJSONRequestObj, responseListener, errorListener);
       ZAppApplicationController.getInstance().addToRequestQueue(jsObjRequest, String.valueOf(NetworkConstants.POST_UNENROLL_REQ));
   }

    }

    /**
     * POSTs the comment body to COMMENT_POST_URL, and the result is reported as POST_COMMENT_REQ.
     */
    public void sendPostCommentRequestValues(JSONObject aJSONRequestObj, final WebServiceCallback aCallback) {
        StringBuilder lUrl = new StringBuilder(Constants.COMMENT_POST_URL);
        setupResponseAndErrorListeners(NetworkConstants.POST_COMMENT_REQ, aCallback);
        // Prepare the request.
        JsonObjectRequest jsObjRequest = getJSONObjectRequestObject(NetworkConstants.HTTP_POST_REQUEST, lUrl.toString(), aJSONRequestObj, responseListener, errorListener);
        ZAppApplicationController.getInstance().addToRequestQueue(jsObjRequest, String.valueOf(NetworkConstants.POST_COMMENT_REQ));
    }

    /**
     * POSTs the like body to POST_LIKE_URL, and the result is reported as POST_LIKE_REQ with queue
     * tag "10014".
     */
    public void sendLikeRequestValues(JSONObject aJSONRequestObj, final WebServiceCallback aCallback) {
        StringBuilder lUrl = new StringBuilder(Constants.POST_LIKE_URL);
        setupResponseAndErrorListeners(NetworkConstants.POST_LIKE_REQ, aCallback);
        // Prepare the request.
        JsonObjectRequest jsObjRequest = getJSONObjectRequestObject(NetworkConstants.HTTP_POST_REQUEST, lUrl.toString(), aJSONRequestObj, responseListener, errorListener);
        ZAppApplicationController.getInstance().addToRequestQueue(jsObjRequest, String.valueOf(NetworkConstants.POST_LIKE_REQ));
    }

    public void sendGetFeedsCommentsInfo(JSONObject aJSONRequestObj, final WebServiceCallback aCallback, String aItemType, int aItemId) {
        // Both values go into the query as given. For example, aItemId 7 and aItemType "Training"
        // give COMMENT_GET_URL followed by "?commentable_id=7&commentable_type=Training".
        StringBuilder lUrl = new StringBuilder(Constants.COMMENT_GET_URL + "?commentable_id=" + aItemId + "&commentable_type=" + aItemType);
        // The result is reported as GET_FEEDS_COMMENTS_REQ.
        setupResponseAndErrorListeners(NetworkConstants.GET_FEEDS_COMMENTS_REQ, aCallback);
        // Prepare the request.
        JsonObjectRequest jsObjRequest = getJSONObjectRequestObject(NetworkConstants.HTTP_GET_REQUEST, lUrl.toString(), aJSONRequestObj, responseListener, errorListener);
        ZAppApplicationController.getInstance().addToRequestQueue(jsObjRequest, String.valueOf(NetworkConstants.GET_FEEDS_COMMENTS_REQ));
    }


    /**
     * ----------------------------------------------------------------
     * Request and Response Listeners.
     * ----------------------------------------------------------------
     */
    public void setupResponseAndErrorListeners(final int requestConstant, final WebServiceCallback aCallback) {
        // Response Listener
        responseListener = new Response.Listener<JSONObject>() {
            // requestConstant and aCallback are captured by this listener. It keeps reporting to
            // the callback and ID of the send that built it, even after a later send replaces the
            // field.
            @Override
            public void onResponse(JSONObject response) {
                Log.d("ItemPos "," response "+response);
                // Each case forwards the response unchanged along with the ID it captured. Every
                // ID from 10001 to 10015 has a case, and any other value gets no callback.
                switch (requestConstant) {
                    case NetworkConstants.REG_REQ:
                        // The int ID widens to the callback's long requestID, so 10001 arrives as
                        // 10001L.
                        aCallback.onSuccess(NetworkConstants.REG_REQ, response);
                        break;
                    case NetworkConstants.POST_TRAINING_REQ:
                        Log.d("Morgan ", " onResponse obj " + response);
                        aCallback.onSuccess(NetworkConstants.POST_TRAINING_REQ, response);
                        break;
                    case NetworkConstants.GET_TRAINING_REQ:
                        aCallback.onSuccess(NetworkConstants.GET_TRAINING_REQ, response);
                        break;
                    case NetworkConstants.POST_APPRECIATION_REQ:
                        aCallback.onSuccess(NetworkConstants.POST_APPRECIATION_REQ, response);
                        break;
                    case NetworkConstants.GET_APPRECIATION_REQ:
                        aCallback.onSuccess(NetworkConstants.GET_APPRECIATION_REQ, response);
                        break;
                    case NetworkConstants.POST_RATING_REQ:
                        aCallback.onSuccess(NetworkConstants.POST_RATING_REQ, response);
                        break;
                    case NetworkConstants.POST_COMMENT_REQ:
                        aCallback.onSuccess(NetworkConstants.POST_COMMENT_REQ, response);
                        break;
                    case NetworkConstants.POST_ENROLL_REQ:
                        aCallback.onSuccess(NetworkConstants.POST_ENROLL_REQ, response);
                        break;
                    case NetworkConstants.GET_USERS_REQ:
                        aCallback.onSuccess(NetworkConstants.GET_USERS_REQ, response);
                        break;
                    case NetworkConstants.GET_ENROLLED_USERS_REQ:
                        aCallback.onSuccess(NetworkConstants.GET_ENROLLED_USERS_REQ, response);
                        break;
                    case NetworkConstants.GET_ABOUT_REQ:
                        aCallback.onSuccess(NetworkConstants.GET_ABOUT_REQ, response);
                        break;
                    case NetworkConstants.GET_FEEDS_REQ:
                        aCallback.onSuccess(NetworkConstants.GET_FEEDS_REQ, response);
                        break;
                    case NetworkConstants.POST_UNENROLL_REQ:
                        aCallback.onSuccess(NetworkConstants.POST_UNENROLL_REQ, response);
                        break;
                    case NetworkConstants.POST_LIKE_REQ:
                        aCallback.onSuccess(NetworkConstants.POST_LIKE_REQ, response);
                        break;
                    case NetworkConstants.GET_FEEDS_COMMENTS_REQ:
                        aCallback.onSuccess(NetworkConstants.GET_FEEDS_COMMENTS_REQ, response);
                        break;
                }
            }
        };

        // Error Listener
        errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Like the success switch, this matches only the IDs 10001 to 10015, and any other
                // value produces no onFailure call.
                switch (requestConstant) {
                    case NetworkConstants.REG_REQ:
                        // Each failure becomes a ZAppCustomException of type
                        // SERVER_RESPONSE_EXECPTION, carrying the ID as text (for example "10001")
                        // and Volley's message. That message comes from Exception.getMessage and
                        // can be null.
                        aCallback.onFailure(NetworkConstants.REG_REQ, new ZAppCustomException(ZAppCustomException.ExceptionType.SERVER_RESPONSE_EXECPTION, String.valueOf(NetworkConstants.REG_REQ), error.getMessage()));
                        break;
                    case NetworkConstants.POST_TRAINING_REQ:
                        // For example, a failed training post reaches onFailure with requestID
                        // 10002 and the text "10002" inside the exception.
                        aCallback.onFailure(NetworkConstants.POST_TRAINING_REQ, new ZAppCustomException(ZAppCustomException.ExceptionType.SERVER_RESPONSE_EXECPTION, String.valueOf(NetworkConstants.POST_TRAINING_REQ), error.getMessage()));
                        break;
                    case NetworkConstants.GET_TRAINING_REQ:
                        aCallback.onFailure(NetworkConstants.GET_TRAINING_REQ, new ZAppCustomException(ZAppCustomException.ExceptionType.SERVER_RESPONSE_EXECPTION, String.valueOf(NetworkConstants.GET_TRAINING_REQ), error.getMessage()));
                        break;
                    case NetworkConstants.POST_APPRECIATION_REQ:
                        aCallback.onFailure(NetworkConstants.POST_APPRECIATION_REQ, new ZAppCustomException(ZAppCustomException.ExceptionType.SERVER_RESPONSE_EXECPTION, String.valueOf(NetworkConstants.POST_APPRECIATION_REQ), error.getMessage()));
                        break;
                    case NetworkConstants.GET_APPRECIATION_REQ:
                        aCallback.onFailure(NetworkConstants.GET_APPRECIATION_REQ, new ZAppCustomException(ZAppCustomException.ExceptionType.SERVER_RESPONSE_EXECPTION, String.valueOf(NetworkConstants.GET_APPRECIATION_REQ), error.getMessage()));
                        break;
                    case NetworkConstants.POST_RATING_REQ:
                        aCallback.onFailure(NetworkConstants.POST_RATING_REQ, new ZAppCustomException(ZAppCustomException.ExceptionType.SERVER_RESPONSE_EXECPTION, String.valueOf(NetworkConstants.POST_RATING_REQ), error.getMessage()));
                        break;
                    case NetworkConstants.POST_COMMENT_REQ:
                        aCallback.onFailure(NetworkConstants.POST_COMMENT_REQ, new ZAppCustomException(ZAppCustomException.ExceptionType.SERVER_RESPONSE_EXECPTION, String.valueOf(NetworkConstants.POST_COMMENT_REQ), error.getMessage()));
                        break;
                    case NetworkConstants.POST_ENROLL_REQ:
                        aCallback.onFailure(NetworkConstants.POST_ENROLL_REQ, new ZAppCustomException(ZAppCustomException.ExceptionType.SERVER_RESPONSE_EXECPTION, String.valueOf(NetworkConstants.POST_ENROLL_REQ), error.getMessage()));
                        break;
                    case NetworkConstants.GET_USERS_REQ:
                        aCallback.onFailure(NetworkConstants.GET_USERS_REQ, new ZAppCustomException(ZAppCustomException.ExceptionType.SERVER_RESPONSE_EXECPTION, String.valueOf(NetworkConstants.GET_USERS_REQ), error.getMessage()));
                        break;
                    case NetworkConstants.GET_ENROLLED_USERS_REQ:
                        aCallback.onFailure(NetworkConstants.GET_ENROLLED_USERS_REQ, new ZAppCustomException(ZAppCustomException.ExceptionType.SERVER_RESPONSE_EXECPTION, String.valueOf(NetworkConstants.GET_ENROLLED_USERS_REQ), error.getMessage()));
                        break;
                    case NetworkConstants.GET_ABOUT_REQ:
                        aCallback.onFailure(NetworkConstants.GET_ABOUT_REQ, new ZAppCustomException(ZAppCustomException.ExceptionType.SERVER_RESPONSE_EXECPTION, String.valueOf(NetworkConstants.GET_ABOUT_REQ), error.getMessage()));
                        break;
                    case NetworkConstants.GET_FEEDS_REQ:
                        aCallback.onFailure(NetworkConstants.GET_FEEDS_REQ, new ZAppCustomException(ZAppCustomException.ExceptionType.SERVER_RESPONSE_EXECPTION, String.valueOf(NetworkConstants.GET_FEEDS_REQ), error.getMessage()));
                        break;
                    case NetworkConstants.POST_UNENROLL_REQ:
                        aCallback.onFailure(NetworkConstants.POST_UNENROLL_REQ, new ZAppCustomException(ZAppCustomException.ExceptionType.SERVER_RESPONSE_EXECPTION, String.valueOf(NetworkConstants.POST_UNENROLL_REQ), error.getMessage()));
                        break;
                    case NetworkConstants.POST_LIKE_REQ:
                        aCallback.onFailure(NetworkConstants.POST_LIKE_REQ, new ZAppCustomException(ZAppCustomException.ExceptionType.SERVER_RESPONSE_EXECPTION, String.valueOf(NetworkConstants.POST_LIKE_REQ), error.getMessage()));
                        break;
                    case NetworkConstants.GET_FEEDS_COMMENTS_REQ:
                        aCallback.onFailure(NetworkConstants.GET_FEEDS_COMMENTS_REQ, new ZAppCustomException(ZAppCustomException.ExceptionType.SERVER_RESPONSE_EXECPTION, String.valueOf(NetworkConstants.GET_FEEDS_COMMENTS_REQ), error.getMessage()));
                        break;
                }
            }
        };
    }

    // Builds a JSON request with a 30 second timeout and Volley's default retry settings.
    public JsonObjectRequest getJSONObjectRequestObject(int aRequestType, String aUrl, JSONObject aJSONRequestObj, Response.Listener<JSONObject> aResponseListener, Response.ErrorListener aErrorListener) {
        // aRequestType must be one of the HTTP_* codes from NetworkConstants, which Volley reads
        // as its Request.Method values. The listeners passed here are the ones Volley will call
        // for this request.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(
                aRequestType,
                aUrl,
                aJSONRequestObj,
                aResponseListener,
                aErrorListener);
        // The timeout argument is in milliseconds, so 30000 means 30 seconds per attempt before
        // Volley's retry handling applies.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        return jsObjRequest;
    }


}
