/*
 * Mutable feed post bean with a getter and setter pair for each of user name, message, timestamp
 * and image URL.
 */
package com.symbol.zapp.model;

import java.io.Serializable;

public class PostModelFeeds implements Serializable {

    private static final long serialVersionUID = -7393720457161542795L;

    /**
     * Name, message and timestamp start as empty strings, but the image URL starts as null, so
     * callers must check it for null before use.
     */
    private String mUserName = "", mPostMsg = "", mTimeStamp = "", mImgURL = null;

    public String getmImgURL() {
        return mImgURL;
    }

    public void setmImgURL(String mImgURL) {
        this.mImgURL = mImgURL;
    }

    public String getmTimeStamp() {
        return mTimeStamp;
    }

    public void setmTimeStamp(String mTime) {
        this.mTimeStamp = mTime;
    }

    public String getmPostMsg() {
        return mPostMsg;
    }

    public void setmPostMsg(String msg) {
        this.mPostMsg = msg;
    }

    public String getmUserName() {
        return mUserName;
    }

    public void setmUserName(String mName) {
        this.mUserName = mName;
    }
}
