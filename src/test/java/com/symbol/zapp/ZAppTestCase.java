package com.symbol.zapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.symbol.zapp.activity.HomeActivity;
import com.symbol.zapp.backend.ZAppBackend;
import com.symbol.zapp.managers.SessionManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Scanner;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the backend stand-in runs once per JVM (set before any app class reads the
 * "zapp.url" setting), the app's process-wide singletons start fresh for each test's application,
 * and helpers wait for Volley's answers and act on the stand-in as another user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ZAppTestCase {

    protected static final ZAppBackend BACKEND;
    private static final AtomicInteger COUNTER = new AtomicInteger();

    static {
        try {
            BACKEND = ZAppBackend.startOnce();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A user registered on the stand-in: core ID, password, id and token of its last sign-in.
     */
    protected static class User {
        public String coreId, email, password, token, firstName, lastName;
        public int id;
    }

    @Before
    public void resetSingletons() throws Exception {
        for (String[] lField : new String[][]{{"com.symbol.zapp.managers.SessionManager", "mSessionManager"},
                {"com.symbol.zapp.database.DataBaseHandler", "sDbHandler"},
                {"com.symbol.zapp.networkmanager.CustomVolleyRequestQueue", "mInstance"}}) {
            Field lStatic = Class.forName(lField[0]).getDeclaredField(lField[1]);
            lStatic.setAccessible(true);
            lStatic.set(null, null);
        }
        HomeActivity.needToSyncFeeds = false;
        HomeActivity.needToSyncTrainings = false;
        HomeActivity.needToSyncAppreciation = false;
        // The user has granted the storage permission that sign-in asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stopRequestQueue() {
        ZAppApplicationController.getInstance().getRequestQueue().stop();
    }

    /**
     * Disconnects every network the device has.
     */
    protected static void goOffline() {
        ConnectivityManager lManager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo lInfo : lManager.getAllNetworkInfo()) {
            shadowOf(lInfo).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
    }

    /**
     * Idles the main looper until the condition holds, for 10 s at most.
     */
    protected static void waitFor(Callable<Boolean> pCondition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (pCondition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        assertTrue("timed out", pCondition.call());
    }

    /**
     * Waits for the next activity the app starts and returns its intent.
     */
    protected static Intent nextStartedActivity() throws Exception {
        final Intent[] lNext = new Intent[1];
        waitFor(() -> (lNext[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return lNext[0];
    }

    protected static <T extends Activity> T start(Class<T> pClass, Intent pIntent) {
        return Robolectric.buildActivity(pClass, pIntent).setup().get();
    }

    protected static void type(Activity pActivity, int pId, String pText) {
        ((EditText) pActivity.findViewById(pId)).setText(pText);
    }

    protected static void click(Activity pActivity, int pId) {
        View lView = pActivity.findViewById(pId);
        lView.performClick();
    }

    /**
     * Posts JSON to the stand-in as any client would, and returns its answer (with "status").
     */
    protected static JSONObject call(String pMethod, String pPath, JSONObject pBody) throws Exception {
        HttpURLConnection lConnection = (HttpURLConnection) new URL(BACKEND.url() + "/api/v1/" + pPath).openConnection();
        lConnection.setRequestMethod(pMethod);
        if (pBody != null) {
            lConnection.setDoOutput(true);
            try (OutputStream lOut = lConnection.getOutputStream()) {
                lOut.write(pBody.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        int lStatus = lConnection.getResponseCode();
        InputStream lIn = lStatus < 400 ? lConnection.getInputStream() : lConnection.getErrorStream();
        try (Scanner lScanner = new Scanner(lIn, "UTF-8").useDelimiter("\\A")) {
            return new JSONObject(lScanner.next()).put("status", lStatus);
        }
    }

    /**
     * Registers a new user on the stand-in (sign-up, OTP from the outbox, registration) and signs it in.
     */
    protected static User registerUser(String pFirstName) throws Exception {
        User lUser = new User();
        lUser.coreId = pFirstName.toLowerCase() + COUNTER.incrementAndGet() + "x" + System.nanoTime() % 100000;
        lUser.email = lUser.coreId + "@examplecorp.com";
        lUser.password = "secret-" + lUser.coreId;
        lUser.firstName = pFirstName;
        lUser.lastName = "Tester";
        call("POST", "sign_up", new JSONObject().put("email", lUser.email));
        call("POST", "otp_validation", new JSONObject().put("email", lUser.email).put("otp", BACKEND.lastMail(lUser.email)));
        call("POST", "registration", new JSONObject().put("email", lUser.email).put("first_name", pFirstName)
                .put("last_name", lUser.lastName).put("password", lUser.password).put("password_confirmation", lUser.password));
        JSONObject lData = call("POST", "sign_in", new JSONObject().put("email", lUser.email)
                .put("password", lUser.password)).getJSONObject("data");
        lUser.id = lData.getInt("user_id");
        lUser.token = lData.getString("auth_token");
        return lUser;
    }

    /**
     * Registers a user and stores its session in the app, as a sign-in would.
     */
    protected static User signedInUser(String pFirstName) throws Exception {
        User lUser = registerUser(pFirstName);
        SessionManager.getInstance().createSession(lUser.id, lUser.email, pFirstName + " " + lUser.lastName,
                pFirstName, lUser.lastName, lUser.token, false);
        return lUser;
    }

    protected static JSONObject credentials(User pUser) throws Exception {
        return new JSONObject().put("user_id", pUser.id).put("token", pUser.token);
    }

    /**
     * Posts a feed on the stand-in as the user, and returns its id.
     */
    protected static int postFeed(User pUser, String pComment, String pImageUrl) throws Exception {
        return call("POST", "feed", new JSONObject().put("user", credentials(pUser)).put("feed",
                new JSONObject().put("comment", pComment).put("image_url", pImageUrl)))
                .getJSONObject("data").getJSONObject("feed").getInt("id");
    }

    /**
     * Creates a training on the stand-in that ended an hour ago (pPast) or ends in an hour, its
     * times in UTC.
     */
    protected static int createTraining(String pName, boolean pPast) throws Exception {
        SimpleDateFormat lFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        lFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        long lEnd = System.currentTimeMillis() + (pPast ? -1 : 1) * 3600 * 1000L;
        JSONObject lTraining = new JSONObject().put("training_name", pName).put("trainer_name", "Trent Trainer")
                .put("training_description", pName + " for everyone").put("start_date", "2026-12-01")
                .put("end_date", "2026-12-31").put("start_time", lFormat.format(new Date(lEnd - 3600 * 1000L)))
                .put("end_time", lFormat.format(new Date(lEnd))).put("no_of_seats", "20")
                .put("venue", "Room 1").put("target_audience", "Developers");
        return call("POST", "training", new JSONObject().put("training", lTraining))
                .getJSONObject("data").getJSONObject("training").getInt("id");
    }

    /**
     * The texts of all shown TextViews (buttons and edit fields included) under the view, joined
     * by new lines.
     */
    protected static String shownText(View pView) {
        StringBuilder lText = new StringBuilder();
        if (pView.isShown() && pView instanceof TextView) {
            lText.append(((TextView) pView).getText()).append('\n');
        }
        if (pView instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) pView).getChildCount(); i++) {
                lText.append(shownText(((ViewGroup) pView).getChildAt(i)));
            }
        }
        return lText.toString();
    }

    /**
     * The shown row of the activity's list that shows the text, or null.
     */
    protected static View row(Activity pActivity, String pText) {
        ViewGroup lList = (ViewGroup) pActivity.findViewById(R.id.my_recycler_view);
        for (int i = 0; lList != null && i < lList.getChildCount(); i++) {
            if (shownText(lList.getChildAt(i)).contains(pText)) {
                return lList.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Pulls the shown list down, as a user would to refresh it.
     */
    protected static void pullToRefresh(Activity pActivity) throws Exception {
        Field lListener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        lListener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) lListener.get(
                pActivity.findViewById(R.id.swipeContainer))).onRefresh();
    }

    protected static String shownText(Activity pActivity) {
        return shownText(pActivity.getWindow().getDecorView());
    }
}
