/*
 * Checks how WebServiceParserManager maps a response into ZAppResponseObjectEntity. The
 * ZAppResHeader fields SvrId, ProcStatus and ErrMsgUsr fill the header entity, and the
 * ZAppResTrailer fields Hash and UserMsg fill the trailer entity. A response without those objects
 * leaves both unset, and a null response gives null.
 */
package com.symbol.zapp.networkhandler;

import com.symbol.zapp.ZAppTestCase;
import com.symbol.zapp.responsemodel.ZAppResponseObjectEntity;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class WebServiceParserManagerTest extends ZAppTestCase {

    /**
     * The ZAppResHeader and ZAppResTrailer objects become the header and trailer entities.
     */
    @Test
    public void headerAndTrailerObjectsFillTheirEntities() throws Exception {
        JSONObject lResponse = new JSONObject("{\"ZAppResHeader\": {\"SvrId\": \"S1\", \"ProcStatus\": \"OK\","
                + " \"ErrMsgUsr\": \"none\"}, \"ZAppResTrailer\": {\"Hash\": \"abc\", \"UserMsg\": \"Saved\"}}");
        ZAppResponseObjectEntity lEntity = new WebServiceParserManager().parseRegistrationRequest(lResponse);
        assertEquals("S1", lEntity.getmHeaderObject().getmSvrId());
        assertEquals("OK", lEntity.getmHeaderObject().getmProcStatus());
        assertEquals("none", lEntity.getmHeaderObject().getmErrMsgUsr());
        // The JSON key Hash is read back through getmHashCode, so the key and the getter name
        // differ.
        assertEquals("abc", lEntity.getmResponseTrailerObject().getmHashCode());
        assertEquals("Saved", lEntity.getmResponseTrailerObject().getmUserMsg());
    }

    @Test
    public void aResponseWithoutHeaderOrTrailerLeavesThemUnset() throws Exception {
        // The response holds only a data object, so neither a header nor a trailer entity is
        // created.
        ZAppResponseObjectEntity lEntity = new WebServiceParserManager().parsePostRequest(new JSONObject("{\"data\": {}}"));
        assertNull(lEntity.getmHeaderObject());
        assertNull(lEntity.getmResponseTrailerObject());
        // A null response gives null rather than an empty entity or an exception.
        assertNull(new WebServiceParserManager().parsePostRequest(null));
    }
}
