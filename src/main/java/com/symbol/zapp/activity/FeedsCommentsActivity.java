/*
 * Lists the comments for one item, identified by an id and type from the intent extras, and lets
 * the user post a new comment. onCreate reads the extras, picks the toolbar title by type, starts
 * the GET for comments and then binds the list and the submit button. Both requests report to
 * onSuccess, which uses requestID to choose the parsing. A GET reply fills the shared info list,
 * reverses it and attaches a fresh adapter. A POST reply appends one comment built from the reply
 * and the signed-in user's session details.
 */
package com.symbol.zapp.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.symbol.zapp.R;
import com.symbol.zapp.adapter.FeedsCommentAdapter;
import com.symbol.zapp.exceptionhandler.ZAppCustomException;
import com.symbol.zapp.managers.SessionManager;
import com.symbol.zapp.networkhandler.NetworkConstants;
import com.symbol.zapp.model.FeedCommentModel;
import com.symbol.zapp.networkhandler.WebServiceCallback;
import com.symbol.zapp.networkhandler.WebServiceManager;
import com.symbol.zapp.utils.Utility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedsCommentsActivity extends BaseActivity implements
        WebServiceCallback {

    private Toolbar toolbar;
    private FeedsCommentAdapter mAdapter;
    private Context mContext;
    private EditText commentText;
    private Button submitBtn;
    private ListView listView;
    private String itemType;
    private int itemId;

    /**
     * Backing list for every adapter created here; GET results and posted comments are both added
     * to it.
     */
    private ArrayList<FeedCommentModel> info = new ArrayList<FeedCommentModel>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feeds_comments_activity);
        mContext = FeedsCommentsActivity.this;
        toolbar = findViewById(R.id.toolbar);

        // Without extras, itemId stays 0 and itemType null; those values select the training title
        // and are sent in both requests.
        if (getIntent() != null && getIntent().getExtras() != null) {
            itemId = getIntent().getExtras().getInt("id");
            itemType = getIntent().getExtras().getString("type");
        }

        setSupportActionBar(toolbar);

        getSupportActionBar()
                .setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(
                R.layout.custom_action_bar_layout);

        View view = getSupportActionBar().getCustomView();
        if (view != null) {
            TextView titleTxt = view.findViewById(R.id.title_bar);
            ImageView backBtn = view.findViewById(R.id.action_bar_back);

            // Only the exact string "Feed" selects the feeds title; any other type, including
            // null, gets the training title.
            if (itemType != null && itemType.equals("Feed")) {
                titleTxt.setText(getResources().getString(
                        R.string.comments_feeds_title));
            } else {
                titleTxt.setText(getResources().getString(
                        R.string.comments_training_title));
            }
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    disableSyncData();
                    finish();
                }
            });
        }
        // The GET starts before listView is assigned; onSuccess uses listView directly when the
        // reply is handled.
        sendGetFeedsCommentInfo();
        listView = findViewById(R.id.comments_list2);

        commentText = findViewById(R.id.write_comment);
        submitBtn = findViewById(R.id.submit_comment);
        // This adapter is not attached to listView; the list gets an adapter only when a GET reply
        // arrives.
        mAdapter = new FeedsCommentAdapter(mContext, info);

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts with an empty title; the field is cleared right away, whatever the
                // request's outcome.
                sendPostFeedsCommentsRequest("",
                        commentText.getText().toString(), itemType, itemId);
                commentText.setText("");
            }
        });

    }

    /**
     * The body is empty and the item type and id are passed separately; offline, only a long toast
     * is shown.
     */
    private void sendGetFeedsCommentInfo() {


        if (Utility.isInternetConnected(mContext)) {
            JSONObject finalObj = new JSONObject();
            new WebServiceManager(mContext).sendGetFeedsCommentsInfo(finalObj, this, itemType, itemId);
        } else {
            Toast.makeText(mContext, "Please Check Internet connection..", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Builds
     * {"user":{"user_id","token"},"comment":{"title","comment","commentable_type","commentable_id"}};
     * if a put throws, the partly built object is still sent.
     */
    private void sendPostFeedsCommentsRequest(String title, String comment,
                                              String commentableType, int commentableId) {

        if (Utility.isInternetConnected(mContext)) {
            JSONObject finalObj = new JSONObject();
            try {
                JSONObject userObj = new JSONObject();
                int userId = SessionManager.getInstance().getUserID();
                String authToken = SessionManager.getInstance().getAuthenticationToken();

                userObj.put("user_id", userId);
                userObj.put("token", authToken);

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("title", title);
                jsonObject.put("comment", comment);
                jsonObject.put("commentable_type", commentableType);
                jsonObject.put("commentable_id", commentableId);
                finalObj.put("user", userObj);
                finalObj.put("comment", jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            new WebServiceManager(mContext).sendPostCommentRequestValues(finalObj, this);

        } else {
            Toast.makeText(mContext, "Please Check Internet connection..", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        disableSyncData();
    }

    /**
     * Network call return with success request.
     *
     * @param requestID      volley request id
     * @param responseObject response j object
     */
    @Override
    public void onSuccess(long requestID, JSONObject responseObject) {
        Log.d("Zapp onSuccess", "" + responseObject);
        try {
            // The request constants route each reply; any other id is ignored.
            if (NetworkConstants.GET_FEEDS_COMMENTS_REQ == requestID) {
                parseGetCommentInfo(responseObject);
                // A new adapter over the same info list is attached, and
                // setSelection(info.size()), one past the last index, moves the list to the
                // bottom; for example, 5 comments select position 5.
                mAdapter = new FeedsCommentAdapter(mContext, info);
                listView.setAdapter(mAdapter);
                listView.setSelection(info.size());
            } else if (NetworkConstants.POST_COMMENT_REQ == requestID) {
                updateCommentInfo(responseObject);
                // If no GET reply has arrived yet, the adapter notified here is the unattached one
                // created in onCreate.
                if (mAdapter != null)
                    mAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // Any failure while parsing, including null JSON parts, is only printed.
            e.printStackTrace();
        }

    }

    /**
     * optJSONObject returns null for a missing key, so a reply without data or comment throws here
     * and is caught in onSuccess. The name and email come from the session's user details, not
     * from the reply.
     */
    private void updateCommentInfo(JSONObject responseObject) {
        if (responseObject != null) {

            JSONObject temp = responseObject.optJSONObject("data").
                    optJSONObject("comment");

            int id = temp.optInt("id");
            String comment = temp.optString("comment");
            String userId = temp.optString("user_id");
            String fName;
            String lName;
            String email;

            Map<String, String> map = SessionManager.getInstance().getUserDetails();
            fName = map.get("first_name");
            lName = map.get("last_name");
            email = map.get("email");

            // Added at the end, without reversing the list again.
            info.add(new FeedCommentModel(id, comment, userId, fName, lName, email));

        }
    }

    /**
     * GET rows use the key comment_id, while a POST reply uses id. Rows are added to whatever info
     * already holds rather than replacing it.
     */
    private void parseGetCommentInfo(JSONObject responseObject) {
        if (responseObject != null) {

            JSONArray commentArray = responseObject.optJSONObject("data").optJSONArray("comment");

            for (int i = 0; i < commentArray.length(); i++) {

                JSONObject temp = commentArray.optJSONObject(i);

                int id = temp.optInt("comment_id");
                String comment = temp.optString("comment");
                String userId = temp.optString("user_id");

                String fName = temp.optString("first_name");
                String lName = temp.optString("last_name");
                String email = temp.optString("email");

                info.add(new FeedCommentModel(id, comment, userId, fName, lName, email));
            }
            // Reverses the whole list, including any comment added before this reply; for example,
            // server order [c3, c2, c1] becomes [c1, c2, c3].
            Collections.reverse(info);
        }
    }

    /**
     * Network call return with failure request.
     *
     * @param requestID      volley request id
     * @param exeception error exception
     */
    @Override
    public void onFailure(long requestID, ZAppCustomException exeception) {

        // Only logs; no toast is shown, and without a GET reply the list has no adapter.
        Log.d("Zapp onFailure", "" + exeception);
    }

}
