/*
 * Groups one response into header, body and trailer parts, each held by reference and null until
 * set; the body is typed as Object so any body type, such as ZAppResponseBodyBaseEntity, can be
 * stored, and callers must cast it when reading it back.
 */
package com.symbol.zapp.responsemodel;

import java.io.Serializable;

public class ZAppResponseObjectEntity implements Serializable {


    private static final long serialVersionUID = 5602801345784771843L;


    public ZAppResponseObjectEntity() {
    }

    private ZAppResponseHeaderEntity mHeaderObject = null;
    /**
     * The compiler does not check this type, so a wrong cast after the getter fails with
     * ClassCastException, and serializing the whole object throws NotSerializableException if the
     * body is not Serializable.
     */
    private Object mResponseBodyObject = null;
    private ZAppResponseTrailerEntity mResponseTrailerObject = null;



    public ZAppResponseHeaderEntity getmHeaderObject() {
        return mHeaderObject;
    }

    public void setmHeaderObject(ZAppResponseHeaderEntity mHeaderObject) {
        this.mHeaderObject = mHeaderObject;
    }

    public Object getmResponseBodyObject() {
        return mResponseBodyObject;
    }

    public void setmResponseBodyObject(Object mResponseBodyObject) {
        this.mResponseBodyObject = mResponseBodyObject;
    }

    public ZAppResponseTrailerEntity getmResponseTrailerObject() {
        return mResponseTrailerObject;
    }

    public void setmResponseTrailerObject(ZAppResponseTrailerEntity mResponseTrailerObject) {
        this.mResponseTrailerObject = mResponseTrailerObject;
    }
}
