/*
 * Carries a response header's seven string values, such as reference numbers, a processing status
 * and an error code with system and user messages, as a Serializable bean whose fields all start
 * null and change only through their setters.
 */
package com.symbol.zapp.responsemodel;

import java.io.Serializable;

public class ZAppResponseHeaderEntity implements Serializable {


    /**
     * Fixes the serialization version; changing it stops previously serialized headers from being
     * read back.
     */
    private static final long serialVersionUID = 6443075270295884767L;



    public ZAppResponseHeaderEntity() {
    }

    /**
     * Declared after the constructor, but Java still runs these initializers before the
     * constructor body, so a new instance reports every value as null.
     */
    private String mSvrId = null;
    private String mReqRefNo = null;
    private String mSkyRefNo = null;
    private String mProcStatus = null;
    private String mErrCode = null;
    private String mErrMsgSys = null;
    private String mErrMsgUsr = null;

    public String getmSvrId() {
        return mSvrId;
    }

    public void setmSvrId(String mSvrId) {
        this.mSvrId = mSvrId;
    }

    public String getmReqRefNo() {
        return mReqRefNo;
    }

    public void setmReqRefNo(String mReqRefNo) {
        this.mReqRefNo = mReqRefNo;
    }

    public String getmSkyRefNo() {
        return mSkyRefNo;
    }

    public void setmSkyRefNo(String mSkyRefNo) {
        this.mSkyRefNo = mSkyRefNo;
    }


    public String getmProcStatus() {
        return mProcStatus;
    }

    public void setmProcStatus(String mProcStatus) {
        this.mProcStatus = mProcStatus;
    }

    public String getmErrCode() {
        return mErrCode;
    }

    public void setmErrCode(String mErrCode) {
        this.mErrCode = mErrCode;
    }

    public String getmErrMsgSys() {
        return mErrMsgSys;
    }

    public void setmErrMsgSys(String mErrMsgSys) {
        this.mErrMsgSys = mErrMsgSys;
    }

    public String getmErrMsgUsr() {
        return mErrMsgUsr;
    }

    public void setmErrMsgUsr(String mErrMsgUsr) {
        this.mErrMsgUsr = mErrMsgUsr;
    }
}
