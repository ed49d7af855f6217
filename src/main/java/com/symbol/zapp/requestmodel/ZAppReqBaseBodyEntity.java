/*
 * Holds a request body as three strings that Gson maps to the JSON keys UserId,
 * DataSnapShotVersion and CategorySnapshotVer. The constructor fills the first two. The category
 * snapshot value can only be set afterwards through its setter, and it stays null until then.
 * Because the class is Serializable, it can also be passed through Java serialization.
 */
package com.symbol.zapp.requestmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/********************************************************************************************************************
 * Class Name      : ZAppReqBaseBodyEntity
 * Purpose         : To generate request Entity object
 * Description     : --------------------- THIS FILE IS IMPORTANT ----------------------
 *                 : In case if you need to add new attributes in Entity then add parse value here to parse JSON
 *                 : Holds the attributes UserId, DataSnapShotVersion and CategorySnapshotVer
 ********************************************************************************************************************/
public class ZAppReqBaseBodyEntity implements Serializable {

    /*******************************************************************************************************************************
     * Constructor
     *******************************************************************************************************************************/


    public ZAppReqBaseBodyEntity(String mUserId, String mDataSnapShotVersion) {
        // Either argument may be null, because nothing is checked here.
        this.mUserId = mUserId;
        this.mDataSnapShotVersion = mDataSnapShotVersion;
    }


    /*******************************************************************************************************************************
     * private member variables
     *******************************************************************************************************************************/

    private final static long serialVersionUID = 3671351833228564041L;

    @Expose
    @SerializedName("UserId")
    private String mUserId = null;

    @Expose
    @SerializedName("DataSnapShotVersion")
    private String mDataSnapShotVersion = null;

    /**
     * The constructor does not set this field, so it stays null until setmCategorySnapshotVer is
     * called. Under Gson's default settings a null field is left out of the JSON.
     */
    @Expose
    @SerializedName("CategorySnapshotVer")
    private String mCategorySnapshotVer = null;


    public String getmCategorySnapshotVer() {
        return mCategorySnapshotVer;
    }

    public void setmCategorySnapshotVer(String mCategorySnapshotVer) {
        this.mCategorySnapshotVer = mCategorySnapshotVer;
    }

    public String getmUserId() {
        return mUserId;
    }

    public void setmUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    public String getmDataSnapShotVersion() {
        return mDataSnapShotVersion;
    }

    public void setmDataSnapShotVersion(String mDataSnapShotVersion) {
        this.mDataSnapShotVersion = mDataSnapShotVersion;
    }
}
