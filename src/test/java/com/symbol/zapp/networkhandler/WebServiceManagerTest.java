/*
 * Drives requests through WebServiceManager and checks what reaches its WebServiceCallback. Each
 * answer carries the request id constant for its call. Successes bring the response JSON, and a
 * refused request arrives through onFailure. Answers records the callbacks in arrival order, and
 * each test polls with waitFor until the expected number of answers is in before reading the
 * lists.
 */
package com.symbol.zapp.networkhandler;

import com.symbol.zapp.ZAppApplicationController;
import com.symbol.zapp.ZAppTestCase;
import com.symbol.zapp.exceptionhandler.ZAppCustomException;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class WebServiceManagerTest extends ZAppTestCase {

    /**
     * Records what the manager reports, as the app's screens receive it.
     */
    private static class Answers implements WebServiceCallback {
        /**
         * mIds grows on both paths, so its size counts every answer. mResponses and mFailures hold
         * only their own kind, so their indexes line up with mIds only while all answers are of
         * one kind.
         */
        final List<Long> mIds = new ArrayList<>();
        final List<JSONObject> mResponses = new ArrayList<>();
        final List<ZAppCustomException> mFailures = new ArrayList<>();

        @Override
        public void onSuccess(long requestID, JSONObject aSuccessResponse) {
            mIds.add(requestID);
            mResponses.add(aSuccessResponse);
        }

        @Override
        public void onFailure(long requestID, ZAppCustomException aException) {
            mIds.add(requestID);
            mFailures.add(aException);
        }
    }

    /**
     * A training posted through the manager is listed by GET trainings.
     */
    @Test
    public void postedTrainingIsListed() throws Exception {
        final Answers lAnswers = new Answers();
        WebServiceManager lManager = new WebServiceManager(ZAppApplicationController.getInstance());
        // The training's fields are nested under a "training" key of the request body.
        lManager.sendPostTrainingRequestValues(new JSONObject().put("training", new JSONObject()
                .put("training_name", "Posted by manager").put("trainer_name", "Max")), lAnswers);
        waitFor(() -> lAnswers.mIds.size() == 1);
        assertEquals(Long.valueOf(NetworkConstants.POST_TRAINING_REQ), lAnswers.mIds.get(0));
        // The new training's id comes from data.training.id in the success response and is what
        // the following GET asks for.
        int lId = lAnswers.mResponses.get(0).getJSONObject("data").getJSONObject("training").getInt("id");

        // The posted id goes with the GET, and the check below expects that training at index 0 of
        // data, under its "trainings" key.
        lManager.sendGetTrainingRequestValues(new JSONObject(), String.valueOf(lId), lAnswers);
        // The list still holds the first answer, so the second one is awaited as size 2 and read
        // at index 1.
        waitFor(() -> lAnswers.mIds.size() == 2);
        assertEquals(Long.valueOf(NetworkConstants.GET_TRAINING_REQ), lAnswers.mIds.get(1));
        JSONArray lData = lAnswers.mResponses.get(1).getJSONArray("data");
        assertEquals("Posted by manager", lData.getJSONObject(0).getJSONObject("trainings").getString("training_name"));
    }

    @Test
    public void refusedRequestReportsAFailureWithItsId() throws Exception {
        final Answers lAnswers = new Answers();
        new WebServiceManager(ZAppApplicationController.getInstance()).sendLikeRequestValues(new JSONObject()
                .put("user", new JSONObject().put("user_id", 1).put("token", "forged")).put("feed_id", 1), lAnswers);
        waitFor(() -> lAnswers.mIds.size() == 1);
        assertEquals(Long.valueOf(NetworkConstants.POST_LIKE_REQ), lAnswers.mIds.get(0));
        assertEquals(String.valueOf(NetworkConstants.POST_LIKE_REQ), lAnswers.mFailures.get(0).getErrorCode());
    }
}
