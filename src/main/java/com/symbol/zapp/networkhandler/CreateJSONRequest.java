/*
 * Turns request entities into org.json objects for the network layer by serialising them with
 * Gson, which writes only fields marked with Gson's Expose annotation. Two methods wrap a header,
 * body and trailer under the keys ZappReqHeader, ZappReqBody and ZappReqTrailer, and the third
 * serialises one entity on its own. All three log the JSON they built. On any exception they log
 * the message and return rather than throw.
 */
package com.symbol.zapp.networkhandler;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.symbol.zapp.requestmodel.ZAppReqHeaderEntity;
import com.symbol.zapp.requestmodel.ZAppReqTrailerEntity;
import com.symbol.zapp.utils.AppConstants;

import org.json.JSONObject;

public class CreateJSONRequest {

    /**
     * ----------------------------------------------------------------
     * Wraps header, body and trailer entities into one request object.
     * Returns null if the entities cannot be serialised.
     * ----------------------------------------------------------------
     */
    public static JSONObject getJSONCreatedTrainingObject(final int aRequestConstant, ZAppReqHeaderEntity aHeaderEntity, Object aBodyEntity, ZAppReqTrailerEntity aTrailerEntity) {
        // lJsonObject is assigned before the puts, so if a later step throws, the caller gets the
        // object holding only the keys put so far, not null. Gson turns a null entity into the
        // text "null", which the JSONObject constructor rejects. For example, a null trailer
        // returns an object with only the header and body.
        JSONObject lJsonObject = null;
        try {
            Gson lGson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            lJsonObject = new JSONObject();
            lJsonObject.put("ZappReqHeader", new JSONObject(lGson.toJson(aHeaderEntity)));
            lJsonObject.put("ZappReqBody", new JSONObject(lGson.toJson(aBodyEntity)));
            lJsonObject.put("ZappReqTrailer", new JSONObject(lGson.toJson(aTrailerEntity)));
            Log.d(AppConstants.TAG, "****Request JSON **** : " + lJsonObject.toString());
        } catch (Exception e) {
            Log.e(AppConstants.TAG, "************* JSON ERROR : getJSONCreatedObject() 1 : " + e.getMessage());
        }
        return lJsonObject;
    }

    /**
     * Works like the method above except that the body is already a JSONObject and is put as it
     * is. Android's JSONObject.put removes the key when the value is null, so a null body leaves
     * no ZappReqBody key.
     */
    public static JSONObject getJSONCreatedPostObject(final int aRequestConstant, ZAppReqHeaderEntity aHeaderEntity, JSONObject aBodyEntity, ZAppReqTrailerEntity aTrailerEntity) {
    JSONObject lJsonObject = null;
    try {
        Gson lGson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        lJsonObject = new JSONObject();
        lJsonObject.put("ZappReqHeader", new JSONObject(lGson.toJson(aHeaderEntity)));
        lJsonObject.put("ZappReqBody", aBodyEntity);
        lJsonObject.put("ZappReqTrailer", new JSONObject(lGson.toJson(aTrailerEntity)));
        Log.d(AppConstants.TAG, "****Request JSON **** : " + lJsonObject.toString());
    } catch (Exception e) {
        Log.e(AppConstants.TAG, "************* JSON ERROR : getJSONCreatedObject() 2 : " + e.getMessage());
    }
    return lJsonObject;
}


    /**
     * ----------------------------------------------------------------
     * Serialises a single entity into a request object.
     * ----------------------------------------------------------------
     */
    public static JSONObject getJSONCreatedSingleObject(Object aBodyEntity) {
        JSONObject lJsonObject = null;
        try {
            Gson lGson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            // If the Gson output is not a JSON object, such as an array from a List entity, this
            // constructor throws, so the method logs the error and returns null.
            lJsonObject = new JSONObject(lGson.toJson(aBodyEntity));
            Log.d(AppConstants.TAG, "****Request JSON **** : " + lJsonObject.toString());
        } catch (Exception e) {
            Log.e(AppConstants.TAG, "************* JSON ERROR : getJSONCreatedSingleObject()  : " + e.getMessage());
        }
        return lJsonObject;
    }


}
