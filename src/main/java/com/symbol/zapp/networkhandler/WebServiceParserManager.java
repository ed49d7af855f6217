package com.symbol.zapp.networkhandler;

import android.util.Log;

import com.symbol.zapp.responsemodel.ZAppResponseHeaderEntity;
import com.symbol.zapp.responsemodel.ZAppResponseObjectEntity;
import com.symbol.zapp.responsemodel.ZAppResponseTrailerEntity;
import com.symbol.zapp.utils.AppConstants;

import org.json.JSONException;
import org.json.JSONObject;

/* ****************************************************************************************************
 * Class Name        : WebServiceParserManager
 * Purpose           : For Parsing JsonResponse object
 * Description       : --------------------- THIS FILE IS IMPORTANT ----------------------
 *                   : In case if you need to add new attributes in Entity then add parse value here to parse JSON
 * ****************************************************************************************************/
public class WebServiceParserManager {

    private static final String TAG = AppConstants.TAG;


    /****************************************************************************************************
     * Method Name          : getHeaderObject
     * Purpose              : To get header object of response body entity that is coming from the JSON response
     * Parameters           : Response, JSONObject
     * PreCondition         : None
     * PostCondition        : None
     ****************************************************************************************************/
    public ZAppResponseObjectEntity getHeaderObject(ZAppResponseObjectEntity zAppResponseObject, JSONObject iResponse) throws JSONException {
        // Attaches a header only when the response holds a "ZAppResHeader" object. Otherwise the
        // passed object comes back unchanged.
        if (iResponse != null && iResponse.has(NetworkConstants.HEADER_CONSTANT) && iResponse.optJSONObject(NetworkConstants.HEADER_CONSTANT) != null) {
            ZAppResponseHeaderEntity tempSkyResHeaderObject = getHeaderResponseEntity(iResponse);
            zAppResponseObject.setmHeaderObject(tempSkyResHeaderObject);
        }
        return zAppResponseObject;
    }


    /****************************************************************************************************
     * Method Name          : getTrailerObject
     * Purpose              : To get trailer object of response body entity that is coming from the JSON response
     * Parameters           : Response, JSONObject
     * PreCondition         : None
     * PostCondition        : None
     ****************************************************************************************************/
    public ZAppResponseObjectEntity getTrailerObject(ZAppResponseObjectEntity zAppResponseObject, JSONObject iResponse) throws JSONException {
        // Attaches a trailer only when the response holds a "ZAppResTrailer" object. Otherwise the
        // passed object comes back unchanged.
        if (iResponse != null && iResponse.has(NetworkConstants.TRAILER_CONSTANT) && iResponse.optJSONObject(NetworkConstants.TRAILER_CONSTANT) != null) {
            ZAppResponseTrailerEntity tempZAppResTrailerObject = getTrailerEntity(iResponse);
            zAppResponseObject.setmResponseTrailerObject(tempZAppResTrailerObject);
        }
        return zAppResponseObject;
    }


    /****************************************************************************************************
     * Method Name          : getTrailerEntity
     * Purpose              : To get trailer entity from the received JSON response
     * Parameters           : Response, JSONObject
     * PreCondition         : None
     * PostCondition        : None
     ****************************************************************************************************/
    public ZAppResponseTrailerEntity getTrailerEntity(JSONObject iResponse) {
        // Returns null unless the response has a "ZAppResTrailer" object. Any exception while
        // reading is logged and swallowed, so callers must check for null instead of catching.
        ZAppResponseTrailerEntity tempResTrailerObject = null;
        try {
            if (iResponse.has(NetworkConstants.TRAILER_CONSTANT) && iResponse.optJSONObject(NetworkConstants.TRAILER_CONSTANT) != null) {
                JSONObject m = iResponse.optJSONObject(NetworkConstants.TRAILER_CONSTANT);
                if (m == null) {
                    return tempResTrailerObject;
                }
                tempResTrailerObject = new ZAppResponseTrailerEntity();

                // Each field is set only when its key is present, so a missing key leaves that
                // field at the entity's default.
                if (m.has("Hash")) {
                    tempResTrailerObject.setmHashCode(m.optString("Hash"));
                }
                if (m.has("TranCodes")) {
                    tempResTrailerObject.setmTranCodes(m.optString("TranCodes"));
                }
                if (m.has("UserMsg")) {
                    tempResTrailerObject.setmUserMsg(m.optString("UserMsg"));
                }
            }

        } catch (Exception e) {
            Log.e(TAG, "************* JSON ERROR : getTrailerEntity() " + e.getMessage());
        }
        return tempResTrailerObject;
    }


    /****************************************************************************************************
     * Method Name          : getHeaderResponseEntity
     * Purpose              : To get response header entity from the received JSON response
     * Parameters           : Response, JSONObject
     * PreCondition         : None
     * PostCondition        : None
     ****************************************************************************************************/
    public ZAppResponseHeaderEntity getHeaderResponseEntity(JSONObject iResponse) {
        // Returns null unless the response has a "ZAppResHeader" object. Any exception while
        // reading is logged and swallowed, so callers must check for null instead of catching.
        ZAppResponseHeaderEntity tempSkyResHeaderObject = null;
        try {
            if (iResponse.has(NetworkConstants.HEADER_CONSTANT) && iResponse.optJSONObject(NetworkConstants.HEADER_CONSTANT) != null) {
                JSONObject m = iResponse.optJSONObject(NetworkConstants.HEADER_CONSTANT);
                if (m == null) {
                    return tempSkyResHeaderObject;
                }

                tempSkyResHeaderObject = new ZAppResponseHeaderEntity();
                // Only keys present in the header object are copied; a missing key leaves that
                // field at the entity's default.
                if (m.has("SvrId")) {
                    tempSkyResHeaderObject.setmSvrId(m.optString("SvrId"));
                }
                if (m.has("ReqRefNo")) {
                    tempSkyResHeaderObject.setmReqRefNo(m.optString("ReqRefNo"));
                }
                if (m.has("SkyRefNo")) {
                    tempSkyResHeaderObject.setmSkyRefNo(m.optString("SkyRefNo"));
                }
                if (m.has("ProcStatus")) {
                    tempSkyResHeaderObject.setmProcStatus(m.optString("ProcStatus"));
                }
                if (m.has("ErrCode")) {
                    tempSkyResHeaderObject.setmErrCode(m.optString("ErrCode"));
                }

                if (m.has("ErrMsgSys")) {
                    tempSkyResHeaderObject.setmErrMsgSys(m.optString("ErrMsgSys"));
                }

                if (m.has("ErrMsgUsr")) {
                    tempSkyResHeaderObject.setmErrMsgUsr(m.optString("ErrMsgUsr"));
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "************* JSON ERROR : getHeaderResponseEntity() " + e.getMessage());
        }
        return tempSkyResHeaderObject;


    }


    /****************************************************************************************************
     * Method Name          : parseRegistrationRequest
     * Purpose              : To parse registration response from the JSON response for registration request
     * Parameters           : Response, JSONObject
     * PreCondition         : None
     * PostCondition        : None
     ****************************************************************************************************/
    public ZAppResponseObjectEntity parseRegistrationRequest(JSONObject jsonResponse) {
        // Returns null only for null input. Header, body and trailer are filled in that order on
        // one shared instance, since each helper returns the object it was given. A JSONException
        // partway leaves the earlier parts set and the later ones unset, and that partly filled
        // object is still returned.
        ZAppResponseObjectEntity zAppResponseObject = null;
        Log.e(TAG, "************* Response : " + jsonResponse);
        if (jsonResponse != null) {
            try {
                zAppResponseObject = new ZAppResponseObjectEntity();
                zAppResponseObject = getHeaderObject(zAppResponseObject, jsonResponse);
                zAppResponseObject = getRegistrationResponseBodyObject(zAppResponseObject, jsonResponse);
                zAppResponseObject = getTrailerObject(zAppResponseObject, jsonResponse);
            } catch (JSONException ex) {
                Log.e(TAG, "************* JSON ERROR : parseRegistrationRequest() " + ex.getMessage());
            }
        }
        return zAppResponseObject;
    }



    /**
     * Same contract as parseRegistrationRequest; only the body step differs.
     */
    public ZAppResponseObjectEntity parsePostRequest(JSONObject jsonResponse) {
        ZAppResponseObjectEntity zAppResponseObject = null;
        Log.e(TAG, "************* Response : " + jsonResponse);
        if (jsonResponse != null) {
            try {
                zAppResponseObject = new ZAppResponseObjectEntity();
                zAppResponseObject = getHeaderObject(zAppResponseObject, jsonResponse);
                zAppResponseObject = getPostResponseBodyObject(zAppResponseObject, jsonResponse);
                zAppResponseObject = getTrailerObject(zAppResponseObject, jsonResponse);
            } catch (JSONException ex) {
                Log.e(TAG, "************* JSON ERROR : parseRegistrationRequest() " + ex.getMessage());
            }
        }
        return zAppResponseObject;
    }

    /**
     * Same contract as parseRegistrationRequest; only the body step differs.
     */
    public ZAppResponseObjectEntity parseGetTrainingInfoRequest(JSONObject jsonResponse) {
        ZAppResponseObjectEntity zAppResponseObject = null;
        Log.e(TAG, "************* Response : " + jsonResponse);
        if (jsonResponse != null) {
            try {
                zAppResponseObject = new ZAppResponseObjectEntity();
                zAppResponseObject = getHeaderObject(zAppResponseObject, jsonResponse);
                zAppResponseObject = getTrainingInfoResponseBodyObject(zAppResponseObject, jsonResponse);
                zAppResponseObject = getTrailerObject(zAppResponseObject, jsonResponse);
            } catch (JSONException ex) {
                Log.e(TAG, "************* JSON ERROR : parseRegistrationRequest() " + ex.getMessage());
            }
        }
        return zAppResponseObject;
    }
    private ZAppResponseObjectEntity getRegistrationResponseBodyObject(ZAppResponseObjectEntity zAppResponseObject, JSONObject jsonResponse) throws JSONException {
        return zAppResponseObject;
    }

    private ZAppResponseObjectEntity getPostResponseBodyObject(ZAppResponseObjectEntity zAppResponseObject, JSONObject jsonResponse) throws JSONException {
        try {
            // If "data" or "training" is absent, or "id" is missing, an exception is raised and
            // caught below. The object is then returned unchanged.
            JSONObject jsonData = jsonResponse.optJSONObject("data");
            JSONObject jsonObject = jsonData.optJSONObject("training");
            // The training fields are read but not stored in the response object
            jsonObject.getString("id");
            jsonObject.optString("training_name");
            jsonObject.optString("trainer_name");
            jsonObject.optString("training_description");
            jsonObject.optString("start_date");
            jsonObject.optString("end_date");
            jsonObject.optString("start_time");
            jsonObject.optString("end_time");
            jsonObject.optString("training_creator_id");
            jsonObject.optString("no_of_seats");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return zAppResponseObject;
    }

    private ZAppResponseObjectEntity getTrainingInfoResponseBodyObject(ZAppResponseObjectEntity zAppResponseObject, JSONObject jsonResponse) throws JSONException {
        return zAppResponseObject;
    }

}
