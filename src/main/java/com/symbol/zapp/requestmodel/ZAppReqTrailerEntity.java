package com.symbol.zapp.requestmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/********************************************************************************************************************
 * Class Name      : ZAppReqTrailerEntity
 * Purpose         : To generate request trailer Entity
 * Description     : --------------------- THIS FILE IS IMPORTANT ----------------------
 *                 : In case if you need to add new attributes in Entity then add parse value here to parse JSON
 *                 : Holds the attributes Salt, Hash and DeviceData
 ********************************************************************************************************************/

public class ZAppReqTrailerEntity implements Serializable {

    /*******************************************************************************************************************************
     * Constructor
     *******************************************************************************************************************************/

    public ZAppReqTrailerEntity() {
    }

    /**
     * Fills all three fields. The no-argument constructor leaves them null, so callers either use
     * the setters or let Gson populate the instance.
     */
    public ZAppReqTrailerEntity(String mSalt, String mHash, String mDeviceData) {
        this.mSalt = mSalt;
        this.mHash = mHash;
        this.mDeviceData = mDeviceData;
    }

    /*******************************************************************************************************************************
     * private member variables
     *******************************************************************************************************************************/
    private static final long serialVersionUID = -367020144066060606L;

    @Expose
    @SerializedName("Salt")
    private String mSalt = null;

    @Expose
    @SerializedName("Hash")
    private String mHash = null;

    @Expose
    @SerializedName("DeviceData")
    private String mDeviceData = null;

    public String getmSalt() {
        return mSalt;
    }

    public void setmSalt(String mSalt) {
        this.mSalt = mSalt;
    }

    public String getmHash() {
        return mHash;
    }

    public void setmHash(String mHash) {
        this.mHash = mHash;
    }

    public String getmDeviceData() {
        return mDeviceData;
    }

    public void setmDeviceData(String mDeviceData) {
        this.mDeviceData = mDeviceData;
    }
}
