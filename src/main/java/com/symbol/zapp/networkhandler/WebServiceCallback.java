/*
 * Receives each request's result on success or failure, tagged with the ID of the request that
 * started it.
 */
package com.symbol.zapp.networkhandler;

import com.symbol.zapp.exceptionhandler.ZAppCustomException;

import org.json.JSONObject;

public interface WebServiceCallback{
    public void onSuccess(long requestID, JSONObject aSuccessResponse);
    public void onFailure(long requestID, ZAppCustomException aException);
}
