/*
 * Holds four string values of a response body as a plain Serializable bean with a no-argument
 * constructor and a get/set pair per field; every field starts null and stays null until its
 * setter runs, so readers must handle null for any value not supplied.
 */
package com.symbol.zapp.responsemodel;

import java.io.Serializable;

public class ZAppResponseBodyBaseEntity implements Serializable {


    /**
     * Fixes the serialization version, so changing it makes Java serialization reject instances
     * written with the old value.
     */
    private static final long serialVersionUID = 4756906497001128408L;
    private String mAppId = null;
    private String mAppStatus = null;
    private String mAppKey = null;
    private String mNsinitStatus=null;



    public ZAppResponseBodyBaseEntity() {
    }

    public String getmAppId() {
        return mAppId;
    }

    public void setmAppId(String mAppId) {
        this.mAppId = mAppId;
    }

    public String getmAppStatus() {
        return mAppStatus;
    }

    public void setmAppStatus(String mAppStatus) {
        this.mAppStatus = mAppStatus;
    }

    public String getmAppKey() {
        return mAppKey;
    }

    public void setmAppKey(String mAppKey) {
        this.mAppKey = mAppKey;
    }

    public String getmNsinitStatus() {
        return mNsinitStatus;
    }

    public void setmNsinitStatus(String mNsinitStatus) {
        this.mNsinitStatus = mNsinitStatus;
    }
}
