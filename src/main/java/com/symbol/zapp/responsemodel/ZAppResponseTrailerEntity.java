/*
 * Holds a response trailer's three string values, a hash code, transaction codes and a user
 * message, as a Serializable bean; each starts null and changes only through its setter.
 */
package com.symbol.zapp.responsemodel;

import java.io.Serializable;

public class ZAppResponseTrailerEntity implements Serializable {

    private static final long serialVersionUID = -6876469471692607710L;

    /**
     * A plain string field, unrelated to Object.hashCode, which this class does not override.
     */
    private String mHashCode = null;
    private String mTranCodes = null;
    private String mUserMsg = null;

    public ZAppResponseTrailerEntity() {
    }

    public String getmHashCode() {
        return mHashCode;
    }

    public void setmHashCode(String mHashCode) {
        this.mHashCode = mHashCode;
    }

    public String getmTranCodes() {
        return mTranCodes;
    }

    public void setmTranCodes(String mTranCodes) {
        this.mTranCodes = mTranCodes;
    }

    public String getmUserMsg() {
        return mUserMsg;
    }

    public void setmUserMsg(String mUserMsg) {
        this.mUserMsg = mUserMsg;
    }
}
