/*
 * Checks the two ways CreateJSONRequest builds a request. The training variant turns the header,
 * body entity and trailer into ZappReqHeader, ZappReqBody and ZappReqTrailer objects, keeping only
 * the fields meant for exposure. The post variant puts a given JSONObject in as the body.
 */
package com.symbol.zapp.networkhandler;

import com.symbol.zapp.ZAppTestCase;
import com.symbol.zapp.requestmodel.ZAppReqBaseBodyEntity;
import com.symbol.zapp.requestmodel.ZAppReqHeaderEntity;
import com.symbol.zapp.requestmodel.ZAppReqTrailerEntity;
import com.symbol.zapp.responsemodel.ZAppResponseTrailerEntity;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CreateJSONRequestTest extends ZAppTestCase {

    /**
     * Header, body and trailer entities become one JSON object of their @Expose fields.
     */
    @Test
    public void entitiesBecomeOneObjectOfTheirExposedFields() throws Exception {
        ZAppReqHeaderEntity lHeader = new ZAppReqHeaderEntity("T1", "R1", "zapp", "O");
        ZAppReqTrailerEntity lTrailer = new ZAppReqTrailerEntity("salt", "hash", "device");
        JSONObject lRequest = CreateJSONRequest.getJSONCreatedTrainingObject(1, lHeader,
                new ZAppReqBaseBodyEntity("7", "v2"), lTrailer);
        // The expected text is compared as a string, so the key order written into the header
        // object matters as much as the values.
        assertEquals("{\"TranCode\":\"T1\",\"ReqRefNo\":\"R1\",\"AppId\":\"zapp\",\"OrigFlag\":\"O\"}",
                lRequest.getJSONObject("ZappReqHeader").toString());
        assertEquals("{\"UserId\":\"7\",\"DataSnapShotVersion\":\"v2\"}", lRequest.getJSONObject("ZappReqBody").toString());
        assertEquals("device", lRequest.getJSONObject("ZappReqTrailer").getString("DeviceData"));

        // None of this entity's fields are exposed, so even with mUserMsg set, the body comes out
        // as an empty object.
        ZAppResponseTrailerEntity lUnexposed = new ZAppResponseTrailerEntity();
        lUnexposed.setmUserMsg("hidden");
        assertEquals(0, CreateJSONRequest.getJSONCreatedTrainingObject(1, lHeader, lUnexposed, lTrailer)
                .getJSONObject("ZappReqBody").length());
        JSONObject lBody = new JSONObject().put("any", "thing");
        // JSONObject does not override equals, so this passes only when the very same body
        // instance is placed in the request, not a copy.
        assertEquals(lBody, CreateJSONRequest.getJSONCreatedPostObject(1, lHeader, lBody, lTrailer).get("ZappReqBody"));
    }
}
