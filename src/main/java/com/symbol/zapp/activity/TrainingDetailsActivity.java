/*
 * Shows one training's name, dates and description from the launching intent's extras, then asks
 * the server for the users enrolled in it. The request carries the session's user id and token
 * plus the training id. The reply comes back through the WebServiceCallback methods. onSuccess
 * fills mEnrolledInfos through parseEnrollResp, then either gives the RecyclerView a
 * TrainingDetailsAdapter or shows the no-one-enrolled text. A parse error goes to onFailure, which
 * shows a toast.
 */
package com.symbol.zapp.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.symbol.zapp.R;
import com.symbol.zapp.adapter.TrainingDetailsAdapter;
import com.symbol.zapp.exceptionhandler.ZAppCustomException;
import com.symbol.zapp.managers.SessionManager;
import com.symbol.zapp.model.EnrolledInfo;
import com.symbol.zapp.networkhandler.WebServiceCallback;
import com.symbol.zapp.networkhandler.WebServiceManager;
import com.symbol.zapp.utils.AppConstants;
import com.symbol.zapp.utils.Utility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TrainingDetailsActivity extends BaseActivity implements WebServiceCallback {

    private Context mContext;
    private Toolbar toolbar;
    private TextView mTrainingTxt, mTraningStartDate, mTrainingEndDate, mTrainingDescTxt, enrolledTxt,
            unEnrolledTxt;

    private RecyclerView mRecyclerView;

    private LinearLayoutManager layoutManager = null;
    private TrainingDetailsAdapter mAdapter;
    /**
     * Replaced by a fresh list on each parse; the adapter built in onSuccess wraps whichever list
     * is current at that moment.
     */
    private ArrayList<EnrolledInfo> mEnrolledInfos = new ArrayList<EnrolledInfo>();

    /**
     * Stays 0 when the intent has no extras or lacks the key, and that 0 is still sent as
     * training_id.
     */
    private int trainingId;
    private String trainingName, trainingStartDate, trainingEndDate, trainingDetails, trainerName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.training_details);
        mContext = this;
        Bundle mBundle = getIntent().getExtras();
        // Without extras the name, dates and details stay null, and the TextViews below are given
        // that null text.
        if (mBundle != null) {
            trainingId = mBundle.getInt(AppConstants.KEY_TRAINING_ID);
            trainingName = mBundle.getString(AppConstants.KEY_TRAINING_NAME);
            trainingStartDate = mBundle.getString(AppConstants.KEY_TRAINING_STARTDATE);
            trainingEndDate = mBundle.getString(AppConstants.KEY_TRAINING_ENDDATE);
            trainingDetails = mBundle.getString(AppConstants.KEY_TRAINING_DETAILS);
        }
        initToolbar();
        mRecyclerView = findViewById(R.id.recycler_view);
        mTrainingTxt = findViewById(R.id.training_name);
        mTraningStartDate = findViewById(R.id.training_start_date);
        mTrainingEndDate = findViewById(R.id.training_end_date);
        mTrainingDescTxt = findViewById(R.id.training_desc);

        enrolledTxt = findViewById(R.id.enrolled_attendees_txt);
        unEnrolledTxt = findViewById(R.id.no_one_enrolled_txt);

        // Vertical and not reversed, so enrolled users read from top to bottom in response order.
        layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        mTrainingTxt.setText(trainingName);
        mTraningStartDate.setText(trainingStartDate);
        mTrainingEndDate.setText(trainingEndDate);
        mTrainingDescTxt.setText(trainingDetails);

        // Sent only after every view is bound, because the callbacks change the visibility of
        // enrolledTxt, unEnrolledTxt and the RecyclerView.
        sendPostEnrollRequest();
    }


    private void sendPostEnrollRequest() {
        // Offline, no request is made and only a toast appears; nothing in this class tries again
        // later.
        if (Utility.isInternetConnected(mContext)) {
            JSONObject finalObj = new JSONObject();
            try {
                JSONObject userObj = new JSONObject();
                int userId = SessionManager.getInstance().getUserID();
                String authToken = SessionManager.getInstance().getAuthenticationToken();
                userObj.put("user_id", userId);
                userObj.put("token", authToken);

                finalObj.put("user", userObj);
                finalObj.put("training_id", trainingId);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // This activity is the callback, so the reply arrives in onSuccess or onFailure.
            new WebServiceManager(mContext).sendPostEnrollRequestValues(finalObj, null, this);
        } else {
            Toast.makeText(mContext, "Please connect to internet", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * setting up the toolbar for the screen .
     */
    private void initToolbar() {

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // Replaces the default title with custom_action_bar_layout, whose title text and back
            // arrow are set up below.
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setCustomView(R.layout.custom_action_bar_layout);

            View view = getSupportActionBar().getCustomView();
            if (view != null) {
                TextView titleTxt = view.findViewById(R.id.title_bar);
                ImageView backBtn = view.findViewById(R.id.action_bar_back);
                titleTxt.setText(getResources().getString(R.string.training_details));
                backBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Calls disableSyncData before closing, as onBackPressed also does, so
                        // both ways out run it.
                        disableSyncData();
                        finish();
                    }
                });
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        disableSyncData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            // Routes the home button through onBackPressed so that it also reaches
            // disableSyncData.
            case android.R.id.home:
                onBackPressed();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    public void onSuccess(long requestID, JSONObject responseObject) {
        try {
            // If the response lacks data or users, the parse throws and the error is reported as
            // in onFailure.
            parseEnrollResp(responseObject);

            // An empty users array hides the heading and shows the no-one-enrolled text, and no
            // adapter is set in this branch.
            if (mEnrolledInfos.size() == 0) {
                enrolledTxt.setVisibility(View.GONE);
                unEnrolledTxt.setVisibility(View.VISIBLE);
            } else {
                unEnrolledTxt.setVisibility(View.GONE);
                // A new adapter is built for each response over the list parseEnrollResp just
                // produced.
                mAdapter = new TrainingDetailsAdapter(mContext, mEnrolledInfos);
                mRecyclerView.setAdapter(mAdapter);
                enrolledTxt.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Parse and view errors reach the user the same way as network errors, with a null
            // exception.
            onFailure(requestID, null);
        }
    }

    @Override
    public void onFailure(long requestID, ZAppCustomException exeception) {
        // Neither the request id nor the exception is looked at, so every failure shows this same
        // toast.
        Toast.makeText(this, "Error with Internet or Server", Toast.LENGTH_SHORT).show();
    }

    /**
     * Expects {"data":{"users":[{"id","name","email"}]}}. Missing fields become "" through
     * optString. A missing data or users field, or a non-object array entry, throws
     * IllegalArgumentException to the caller.
     */
    private void parseEnrollResp(JSONObject responseObject) {
        try {
            JSONObject tempObj = null;
            JSONObject dataObject = responseObject.optJSONObject("data");
            JSONArray dataArray = dataObject.getJSONArray("users");
            // Reset only after users is found, so a bad entry partway through the loop leaves a
            // partly filled list in the field.
            mEnrolledInfos = new ArrayList<>();
            for (int i = 0; i < dataArray.length(); i++) {
                tempObj = dataArray.optJSONObject(i);
                // optString turns any value into text; for example {"id":7,"name":"Ann"} yields
                // EnrolledInfo("7", "Ann", "") because email is absent.
                String id = tempObj.optString("id");
                String name = tempObj.optString("name");
                String email = tempObj.optString("email");
                mEnrolledInfos.add(new EnrolledInfo(id, name, email));
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalArgumentException("Unexpected enrolled users response", e);
        }
    }
}
