/*
 * Carries a request header as four strings that Gson maps to TranCode, ReqRefNo, AppId and
 * OrigFlag. It can be built empty and filled through setters, or built at once with the
 * four-argument constructor. The getters and setters neither check nor convert values. Because it
 * is Serializable, it can also go through Java serialization, matched by its fixed
 * serialVersionUID.
 */
package com.symbol.zapp.requestmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/********************************************************************************************************************
 * Class Name      : ZAppReqHeaderEntity
 * Purpose         : To generate request header Entity
 * Description     : --------------------- THIS FILE IS IMPORTANT ----------------------
 *                 : In case if you need to add new attributes in Entity then add parse value here to parse JSON
 *                 : Holds the attributes TranCode, ReqRefNo, AppId and OrigFlag
 ********************************************************************************************************************/

public class ZAppReqHeaderEntity implements Serializable {

    /*******************************************************************************************************************************
     * Constructor
     *******************************************************************************************************************************/
    public ZAppReqHeaderEntity() {
    }

    /**
     * The arguments come in the order tran code, reference number, app id, origin flag. All four
     * are Strings, so swapping two still compiles but sends the values under the wrong JSON keys.
     */
    public ZAppReqHeaderEntity(String mTranCode, String mReqRefNo, String mAppId, String mOrigFlag) {
        this.mTranCode = mTranCode;
        this.mReqRefNo = mReqRefNo;
        this.mAppId = mAppId;
        this.mOrigFlag = mOrigFlag;
    }

    /*******************************************************************************************************************************
     * private member variables
     *******************************************************************************************************************************/
    private static final long serialVersionUID = -6852260867583860491L;

    @Expose
    @SerializedName("TranCode")
    private String mTranCode = null;

    @Expose
    @SerializedName("ReqRefNo")
    private String mReqRefNo = null;

    @Expose
    @SerializedName("AppId")
    private String mAppId = null;

    /**
     * Under Gson's default settings, a field left null is left out of the JSON rather than sent as
     * null.
     */
    @Expose
    @SerializedName("OrigFlag")
    private String mOrigFlag = null;

    public String getmTranCode() {
        return mTranCode;
    }

    public void setmTranCode(String mTranCode) {
        this.mTranCode = mTranCode;
    }

    public String getmReqRefNo() {
        return mReqRefNo;
    }

    public void setmReqRefNo(String mReqRefNo) {
        this.mReqRefNo = mReqRefNo;
    }

    public String getmAppId() {
        return mAppId;
    }

    public void setmAppId(String mAppId) {
        this.mAppId = mAppId;
    }

    public String getmOrigFlag() {
        return mOrigFlag;
    }

    public void setmOrigFlag(String mOrigFlag) {
        this.mOrigFlag = mOrigFlag;
    }
}
