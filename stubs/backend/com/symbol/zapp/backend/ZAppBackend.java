/*
 * Stand-in for the app's own REST backend, which can't be had here: a small HTTP server
 * (com.sun.net.httpserver) on 127.0.0.1 that keeps users, feeds, comments, trainings, enrollments,
 * ratings and appreciations in memory and answers the JSON shapes that the app's parsers read.
 * Mail (sign-up OTPs, new passwords) goes to an outbox that runs and tests read, and is printed.
 * startOnce() starts it once per JVM and points the app at it through the "zapp.url" setting.
 */
package com.symbol.zapp.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ZAppBackend {

    private static ZAppBackend sInstance = null;

    private final SecureRandom mRandom = new SecureRandom();
    private final Map<String, JSONObject> mUsersByEmail = new LinkedHashMap<>();
    private final Map<String, String> mOtps = new HashMap<>();
    private final List<String> mValidatedEmails = new ArrayList<>();
    private final List<String[]> mOutbox = new ArrayList<>();
    private final List<JSONObject> mDevices = new ArrayList<>();
    private final List<JSONObject> mFeeds = new ArrayList<>();
    private final List<JSONObject> mComments = new ArrayList<>();
    private final List<JSONObject> mTrainings = new ArrayList<>();
    private final List<JSONObject> mEnrolls = new ArrayList<>();
    private final List<JSONObject> mRatings = new ArrayList<>();
    private final List<JSONObject> mAppreciations = new ArrayList<>();
    private final String[] mAbout = {
            "ZApp brings the feeds, trainings and appreciations of your colleagues to one place.",
            "Share a post with the whole company and see who liked and commented on it.",
            "Enroll in upcoming trainings, discuss them, and rate the ones you attended.",
            "Appreciate a colleague's work and read the appreciations of others."};
    private int mLastId = 0;
    private HttpServer mServer;
    private int mPort = 0;

    /**
     * Starts the stand-in on a free port of 127.0.0.1 unless it runs already, and sets the setting
     * "zapp.url" to it. The app reads the setting once, so it must run before the app's Constants
     * class loads. After stop() it starts again on the same port, with the same data.
     */
    public static synchronized ZAppBackend startOnce() throws IOException {
        if (sInstance == null) {
            sInstance = new ZAppBackend();
        }
        if (sInstance.mServer == null) {
            ZAppBackend lBackend = sInstance;
            lBackend.mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), lBackend.mPort), 0);
            lBackend.mServer.createContext("/api/v1/", lBackend::handle);
            lBackend.mServer.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "zapp-backend");
                t.setDaemon(true);
                return t;
            }));
            lBackend.mServer.start();
            lBackend.mPort = lBackend.mServer.getAddress().getPort();
            System.setProperty("zapp.url", lBackend.url());
            System.out.println("[backend] listening on " + lBackend.url());
        }
        return sInstance;
    }

    /**
     * Stops answering, as a backend that is down; startOnce() brings it back.
     */
    public static synchronized void stop() {
        sInstance.mServer.stop(0);
        sInstance.mServer = null;
    }

    public String url() {
        return "http://127.0.0.1:" + mPort;
    }

    /**
     * The text of the last mail sent to that address (an OTP or a new password), or null.
     */
    public synchronized String lastMail(String pEmail) {
        for (int i = mOutbox.size() - 1; i >= 0; i--) {
            if (mOutbox.get(i)[0].equals(pEmail)) {
                return mOutbox.get(i)[1];
            }
        }
        return null;
    }

    /**
     * The device records posted to device_data, oldest first.
     */
    public synchronized List<JSONObject> devices() {
        return new ArrayList<>(mDevices);
    }

    private void handle(HttpExchange pExchange) throws IOException {
        int lStatus = 200;
        JSONObject lAnswer;
        try {
            String lPath = pExchange.getRequestURI().getPath().substring("/api/v1/".length());
            Map<String, String> lQuery = query(pExchange.getRequestURI().getRawQuery());
            JSONObject lBody = body(pExchange.getRequestBody());
            synchronized (this) {
                JSONObject lUser = null;
                if (lBody.has("user")) {
                    lUser = authenticate(lBody.optJSONObject("user"));
                }
                if (lBody.has("user") && lUser == null) {
                    lStatus = 401;
                    lAnswer = result(false, "Unauthorised user");
                } else {
                    lAnswer = route(pExchange.getRequestMethod() + " " + lPath, lQuery, lBody, lUser);
                    if (lAnswer == null) {
                        lStatus = 404;
                        lAnswer = result(false, "Not found");
                    } else if (lAnswer.has("status")) {
                        lStatus = (Integer) lAnswer.remove("status");
                    }
                }
            }
        } catch (JSONException | RuntimeException e) {
            lStatus = 400;
            lAnswer = new JSONObject();
            put(lAnswer, "success", false);
            put(lAnswer, "info", String.valueOf(e.getMessage()));
        }
        byte[] lBytes = lAnswer.toString().getBytes(StandardCharsets.UTF_8);
        pExchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        pExchange.sendResponseHeaders(lStatus, lBytes.length);
        try (OutputStream lOut = pExchange.getResponseBody()) {
            lOut.write(lBytes);
        }
    }

    private JSONObject route(String pRequest, Map<String, String> pQuery, JSONObject pBody, JSONObject pUser)
            throws JSONException {
        switch (pRequest) {
            case "POST sign_up":
                return signUp(pBody.getString("email").toLowerCase());
            case "POST otp_validation":
                return otpValidation(pBody.getString("email").toLowerCase(), pBody.getString("otp"));
            case "POST registration":
                return registration(pBody);
            case "POST sign_in":
                return signIn(pBody.getString("email").toLowerCase(), pBody.getString("password"));
            case "POST forgot_password":
                return forgotPassword(pBody.getString("email").toLowerCase());
            case "POST device_data":
                mDevices.add(pBody);
                if (pBody.optString("gcm_registration_id").isEmpty()) {
                    return result(false, "gcm_registration_id is required");
                }
                return result(true, "Device data stored");
            case "POST feed":
                return createFeed(pUser, pBody.getJSONObject("feed"));
            case "POST get_all_feeds":
                return allFeeds(pUser);
            case "POST feed_like":
                return likeFeed(pUser, pBody.getInt("feed_id"));
            case "GET comments":
                return comments(pQuery.get("commentable_type"), Integer.parseInt(pQuery.get("commentable_id")));
            case "POST comments":
                return createComment(pUser, pBody.getJSONObject("comment"));
            case "POST training":
                return createTraining(pBody.getJSONObject("training"));
            case "GET trainings":
                return trainings(pQuery.get("id"));
            case "POST enroll":
                return enroll(pUser, pBody.getJSONObject("enroll").getInt("training_id"), true);
            case "POST withdraw_enroll":
                return enroll(pUser, pBody.getJSONObject("enroll").getInt("training_id"), false);
            case "POST enrolled_users":
                return enrolledUsers(pBody.getInt("training_id"));
            case "POST rating":
                return rate(pUser, pBody.getJSONObject("rating"));
            case "GET appreciations":
                return appreciations();
            case "POST appreciation":
                return createAppreciation(pUser, pBody.getJSONObject("appreciation"));
            case "GET users":
                return users();
            case "GET about":
                JSONObject lAbout = new JSONObject();
                for (int i = 0; i < mAbout.length; i++) {
                    lAbout.put("info" + (i + 1), mAbout[i]);
                }
                return lAbout;
            default:
                return null;
        }
    }

    private JSONObject signUp(String pEmail) {
        if (mUsersByEmail.containsKey(pEmail)) {
            return result(false, "User is already registered");
        }
        String lOtp = String.format("%06d", mRandom.nextInt(1000000));
        mOtps.put(pEmail, lOtp);
        mValidatedEmails.remove(pEmail);
        mail(pEmail, lOtp);
        return result(true, "OTP sent");
    }

    private JSONObject otpValidation(String pEmail, String pOtp) {
        if (pOtp.equals(mOtps.get(pEmail))) {
            mOtps.remove(pEmail);
            mValidatedEmails.add(pEmail);
            return result(true, "OTP validated");
        }
        return result(false, "Invalid OTP");
    }

    private JSONObject registration(JSONObject pBody) throws JSONException {
        String lEmail = pBody.optString("email").toLowerCase();
        String lPassword = pBody.optString("password");
        if (!mValidatedEmails.contains(lEmail) || mUsersByEmail.containsKey(lEmail)) {
            return result(false, "Validate the OTP sent to your email first");
        }
        if (pBody.optString("first_name").isEmpty() || pBody.optString("last_name").isEmpty()) {
            return result(false, "First and last name are required");
        }
        if (lPassword.length() < 8 || !lPassword.equals(pBody.optString("password_confirmation"))) {
            return result(false, "Passwords must match and have at least 8 characters");
        }
        mValidatedEmails.remove(lEmail);
        JSONObject lUser = new JSONObject();
        lUser.put("id", ++mLastId);
        lUser.put("email", lEmail);
        lUser.put("first_name", pBody.getString("first_name"));
        lUser.put("last_name", pBody.getString("last_name"));
        lUser.put("password", lPassword);
        mUsersByEmail.put(lEmail, lUser);
        return result(true, "Registered");
    }

    private JSONObject signIn(String pEmail, String pPassword) throws JSONException {
        JSONObject lUser = mUsersByEmail.get(pEmail);
        if (lUser == null || !lUser.getString("password").equals(pPassword)) {
            return result(false, "Invalid email or password");
        }
        lUser.put("token", UUID.randomUUID().toString());
        JSONObject lData = new JSONObject();
        lData.put("user_id", lUser.getInt("id"));
        lData.put("email", pEmail);
        lData.put("name", name(lUser));
        lData.put("first_name", lUser.getString("first_name"));
        lData.put("last_name", lUser.getString("last_name"));
        lData.put("auth_token", lUser.getString("token"));
        lData.put("zapp_admin", false);
        return result(true, "Signed in").put("data", lData);
    }

    private JSONObject forgotPassword(String pEmail) throws JSONException {
        JSONObject lUser = mUsersByEmail.get(pEmail);
        if (lUser == null) {
            return result(false, "Email is not registered");
        }
        String lPassword = UUID.randomUUID().toString().substring(0, 10);
        lUser.put("password", lPassword);
        mail(pEmail, lPassword);
        return result(true, "New password sent");
    }

    private JSONObject createFeed(JSONObject pUser, JSONObject pFeed) throws JSONException {
        JSONObject lFeed = new JSONObject();
        lFeed.put("id", ++mLastId);
        lFeed.put("user_id", pUser.getInt("id"));
        lFeed.put("comment", pFeed.optString("comment"));
        lFeed.put("image_url", pFeed.optString("image_url"));
        lFeed.put("likes", new JSONArray());
        mFeeds.add(lFeed);
        return result(true, "Feed created").put("data", new JSONObject().put("feed", lFeed));
    }

    private JSONObject allFeeds(JSONObject pUser) throws JSONException {
        JSONArray lData = new JSONArray();
        for (int i = mFeeds.size() - 1; i >= 0; i--) {
            JSONObject lFeed = mFeeds.get(i);
            JSONObject lPoster = userById(lFeed.getInt("user_id"));
            JSONObject lItem = new JSONObject();
            lItem.put("id", lFeed.getInt("id"));
            lItem.put("image_url", lFeed.getString("image_url"));
            lItem.put("comment", lFeed.getString("comment"));
            lItem.put("feed_liked", contains(lFeed.getJSONArray("likes"), pUser.getInt("id")));
            lItem.put("total_likes", lFeed.getJSONArray("likes").length());
            lItem.put("user", summary(lPoster));
            lData.put(lItem);
        }
        return result(true, "Feeds").put("data", lData);
    }

    private JSONObject likeFeed(JSONObject pUser, int pFeedId) throws JSONException {
        JSONObject lFeed = byId(mFeeds, pFeedId);
        if (lFeed == null) {
            return result(false, "No such feed").put("status", 404);
        }
        if (!contains(lFeed.getJSONArray("likes"), pUser.getInt("id"))) {
            lFeed.getJSONArray("likes").put(pUser.getInt("id"));
        }
        JSONObject lData = new JSONObject().put("feed", new JSONObject().put("feed_id", pFeedId)
                .put("total_likes", lFeed.getJSONArray("likes").length()));
        return result(true, "Feed liked").put("data", lData);
    }

    /**
     * The comments of one feed or training, newest first.
     */
    private JSONObject comments(String pType, int pId) throws JSONException {
        JSONArray lList = new JSONArray();
        for (int i = mComments.size() - 1; i >= 0; i--) {
            JSONObject lComment = mComments.get(i);
            if (lComment.getString("commentable_type").equals(pType) && lComment.getInt("commentable_id") == pId) {
                lList.put(commentView(lComment));
            }
        }
        return result(true, "Comments").put("data", new JSONObject().put("comment", lList));
    }

    private JSONObject createComment(JSONObject pUser, JSONObject pComment) throws JSONException {
        JSONObject lComment = new JSONObject();
        lComment.put("id", ++mLastId);
        lComment.put("title", pComment.optString("title"));
        lComment.put("comment", pComment.getString("comment"));
        lComment.put("commentable_type", pComment.getString("commentable_type"));
        lComment.put("commentable_id", pComment.getInt("commentable_id"));
        lComment.put("user_id", pUser.getInt("id"));
        mComments.add(lComment);
        JSONObject lData = new JSONObject().put("comment", new JSONObject().put("id", lComment.getInt("id"))
                .put("comment", lComment.getString("comment")).put("user_id", pUser.getInt("id")));
        return result(true, "Comment posted").put("data", lData);
    }

    private JSONObject createTraining(JSONObject pTraining) throws JSONException {
        JSONObject lTraining = new JSONObject();
        lTraining.put("id", ++mLastId);
        for (String lKey : new String[]{"training_name", "trainer_name", "training_description", "start_date",
                "end_date", "start_time", "end_time", "no_of_seats", "venue", "target_audience",
                "training_creator_id"}) {
            lTraining.put(lKey, pTraining.optString(lKey));
        }
        lTraining.put("rating", "");
        mTrainings.add(lTraining);
        return result(true, "Training created").put("data", new JSONObject().put("training", lTraining));
    }

    private JSONObject trainings(String pId) throws JSONException {
        JSONArray lData = new JSONArray();
        for (JSONObject lTraining : mTrainings) {
            int lId = lTraining.getInt("id");
            if (pId != null && lId != Integer.parseInt(pId)) {
                continue;
            }
            JSONArray lComments = new JSONArray();
            for (JSONObject lComment : mComments) {
                if (lComment.getString("commentable_type").equals("Training") && lComment.getInt("commentable_id") == lId) {
                    lComments.put(commentView(lComment).put("commentable_id", lId).put("commentable_type", "Training"));
                }
            }
            JSONArray lEnrolls = new JSONArray();
            for (JSONObject lEnroll : mEnrolls) {
                if (lEnroll.getInt("training_id") == lId) {
                    lEnrolls.put(lEnroll);
                }
            }
            lData.put(new JSONObject().put("trainings", lTraining).put("comments", lComments).put("enroll", lEnrolls));
        }
        return result(true, "Trainings").put("data", lData);
    }

    private JSONObject enroll(JSONObject pUser, int pTrainingId, boolean pEnroll) throws JSONException {
        if (byId(mTrainings, pTrainingId) == null) {
            return result(false, "No such training").put("status", 404);
        }
        int lUserId = pUser.getInt("id");
        for (int i = mEnrolls.size() - 1; i >= 0; i--) {
            if (mEnrolls.get(i).getInt("training_id") == pTrainingId && mEnrolls.get(i).getInt("user_id") == lUserId) {
                mEnrolls.remove(i);
            }
        }
        if (pEnroll) {
            mEnrolls.add(new JSONObject().put("id", ++mLastId).put("training_id", pTrainingId).put("user_id", lUserId));
        }
        JSONObject lData = new JSONObject().put("enroll", new JSONObject().put("training_id", pTrainingId)
                .put("user_id", lUserId));
        return result(true, pEnroll ? "Enrolled" : "Enrollment withdrawn").put("data", lData);
    }

    private JSONObject enrolledUsers(int pTrainingId) throws JSONException {
        JSONArray lUsers = new JSONArray();
        for (JSONObject lEnroll : mEnrolls) {
            if (lEnroll.getInt("training_id") == pTrainingId) {
                lUsers.put(summary(userById(lEnroll.getInt("user_id"))));
            }
        }
        return result(true, "Enrolled users").put("data", new JSONObject().put("users", lUsers));
    }

    /**
     * Stores the user's rating (one per user and training); the training's rating becomes the
     * average of its ratings.
     */
    private JSONObject rate(JSONObject pUser, JSONObject pRating) throws JSONException {
        int lTrainingId = pRating.getInt("training_id");
        JSONObject lTraining = byId(mTrainings, lTrainingId);
        if (lTraining == null) {
            return result(false, "No such training").put("status", 404);
        }
        double lSum = 0;
        int lCount = 0;
        for (int i = mRatings.size() - 1; i >= 0; i--) {
            JSONObject lRating = mRatings.get(i);
            if (lRating.getInt("training_id") == lTrainingId && lRating.getInt("user_id") == pUser.getInt("id")) {
                mRatings.remove(i);
            }
        }
        mRatings.add(new JSONObject().put("training_id", lTrainingId).put("user_id", pUser.getInt("id"))
                .put("rating", pRating.getDouble("rating")).put("description", pRating.optString("description")));
        for (JSONObject lRating : mRatings) {
            if (lRating.getInt("training_id") == lTrainingId) {
                lSum += lRating.getDouble("rating");
                lCount++;
            }
        }
        lTraining.put("rating", String.valueOf(lSum / lCount));
        return result(true, "Rated").put("data", new JSONObject().put("rating", lTraining.getString("rating")));
    }

    private JSONObject appreciations() throws JSONException {
        JSONArray lList = new JSONArray();
        for (int i = mAppreciations.size() - 1; i >= 0; i--) {
            JSONObject lAppreciation = mAppreciations.get(i);
            lList.put(new JSONObject().put("appreciation_id", lAppreciation.getInt("id"))
                    .put("appreciation_title", lAppreciation.getString("title"))
                    .put("appreciation_description", lAppreciation.getString("description"))
                    .put("appreciation_from", person(userById(lAppreciation.getInt("from"))))
                    .put("appreciation_to", person(userById(lAppreciation.getInt("to")))));
        }
        return result(true, "Appreciations").put("data", new JSONObject().put("appreciations", lList));
    }

    /**
     * appreciation_from and appreciation_to name a user by id, by email, or as the app's receiver
     * entry "Name ( email )".
     */
    private JSONObject createAppreciation(JSONObject pUser, JSONObject pAppreciation) throws JSONException {
        JSONObject lFrom = resolve(pAppreciation.optString("appreciation_from"));
        JSONObject lTo = resolve(pAppreciation.optString("appreciation_to"));
        if (lFrom == null || lTo == null) {
            return result(false, "Unknown sender or receiver").put("status", 422);
        }
        JSONObject lAppreciation = new JSONObject().put("id", ++mLastId).put("title", "Appreciation")
                .put("description", pAppreciation.optString("description").trim())
                .put("from", lFrom.getInt("id")).put("to", lTo.getInt("id"));
        mAppreciations.add(lAppreciation);
        return result(true, "Appreciation posted").put("data", new JSONObject().put("appreciation", lAppreciation));
    }

    private JSONObject users() throws JSONException {
        JSONArray lUsers = new JSONArray();
        for (JSONObject lUser : mUsersByEmail.values()) {
            lUsers.put(summary(lUser));
        }
        return result(true, "Users").put("data", new JSONObject().put("users", lUsers));
    }

    private JSONObject resolve(String pUser) {
        Matcher lMatcher = Pattern.compile("\\(\\s*(\\S+@\\S+?)\\s*\\)\\s*$").matcher(pUser);
        if (lMatcher.find()) {
            return mUsersByEmail.get(lMatcher.group(1).toLowerCase());
        }
        if (pUser.matches("\\d+")) {
            return userById(Integer.parseInt(pUser));
        }
        return mUsersByEmail.get(pUser.trim().toLowerCase());
    }

    private JSONObject authenticate(JSONObject pCredentials) {
        if (pCredentials == null) {
            return null;
        }
        JSONObject lUser = userById(pCredentials.optInt("user_id", -1));
        if (lUser != null && lUser.has("token") && lUser.optString("token").equals(pCredentials.optString("token"))) {
            return lUser;
        }
        return null;
    }

    private JSONObject userById(int pId) {
        for (JSONObject lUser : mUsersByEmail.values()) {
            if (lUser.optInt("id") == pId) {
                return lUser;
            }
        }
        return null;
    }

    private JSONObject commentView(JSONObject pComment) throws JSONException {
        JSONObject lWriter = userById(pComment.getInt("user_id"));
        return person(lWriter).put("comment_id", pComment.getInt("id")).put("comment", pComment.getString("comment"))
                .put("user_id", pComment.getInt("user_id"));
    }

    private static JSONObject person(JSONObject pUser) throws JSONException {
        return new JSONObject().put("email", pUser.getString("email")).put("first_name", pUser.getString("first_name"))
                .put("last_name", pUser.getString("last_name"));
    }

    private static JSONObject summary(JSONObject pUser) throws JSONException {
        return new JSONObject().put("id", pUser.getInt("id")).put("name", name(pUser)).put("email", pUser.getString("email"));
    }

    private static String name(JSONObject pUser) {
        return pUser.optString("first_name") + " " + pUser.optString("last_name");
    }

    private static JSONObject byId(List<JSONObject> pList, int pId) {
        for (JSONObject lItem : pList) {
            if (lItem.optInt("id") == pId) {
                return lItem;
            }
        }
        return null;
    }

    private static boolean contains(JSONArray pArray, int pValue) {
        for (int i = 0; i < pArray.length(); i++) {
            if (pArray.optInt(i) == pValue) {
                return true;
            }
        }
        return false;
    }

    private void mail(String pTo, String pText) {
        mOutbox.add(new String[]{pTo, pText});
        System.out.println("[backend] mail to " + pTo + ": " + pText);
    }

    private static JSONObject result(boolean pSuccess, String pInfo) {
        JSONObject lResult = new JSONObject();
        put(lResult, "success", pSuccess);
        put(lResult, "info", pInfo);
        return lResult;
    }

    private static void put(JSONObject pObject, String pKey, Object pValue) {
        try {
            pObject.put(pKey, pValue);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static JSONObject body(InputStream pIn) throws IOException, JSONException {
        ByteArrayOutputStream lBytes = new ByteArrayOutputStream();
        byte[] lBuffer = new byte[4096];
        for (int n; (n = pIn.read(lBuffer)) > 0; ) {
            lBytes.write(lBuffer, 0, n);
        }
        String lText = new String(lBytes.toByteArray(), StandardCharsets.UTF_8).trim();
        return lText.isEmpty() ? new JSONObject() : new JSONObject(lText);
    }

    private static Map<String, String> query(String pRawQuery) throws IOException {
        Map<String, String> lQuery = new HashMap<>();
        if (pRawQuery != null) {
            for (String lPair : pRawQuery.split("&")) {
                int lEquals = lPair.indexOf('=');
                if (lEquals > 0) {
                    lQuery.put(URLDecoder.decode(lPair.substring(0, lEquals), "UTF-8"),
                            URLDecoder.decode(lPair.substring(lEquals + 1), "UTF-8"));
                }
            }
        }
        return lQuery;
    }
}
