/*
 * Form for sending an appreciation from the signed-in user to another registered user. onCreate
 * fills the receiver autocomplete with an entry for every user in the local database except the
 * signed-in one, and shows the sender's name from the session. On submit, the receiver text must
 * match one of those entries exactly, and then a validation count selects either an error toast or
 * a post. Posting shows a non-cancelable progress dialog and sends a JSON body with session
 * credentials. The reply callbacks hide the dialog and show a toast, and on success they also
 * close the screen.
 */
package com.symbol.zapp.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.symbol.zapp.R;
import com.symbol.zapp.ZAppApplicationController;
import com.symbol.zapp.database.DbHelper;
import com.symbol.zapp.exceptionhandler.ZAppCustomException;
import com.symbol.zapp.managers.SessionManager;
import com.symbol.zapp.model.AppreciationTabModel;
import com.symbol.zapp.model.UsersTable;
import com.symbol.zapp.networkhandler.WebServiceCallback;
import com.symbol.zapp.networkhandler.WebServiceManager;
import com.symbol.zapp.utils.Utility;

import java.util.ArrayList;

import org.json.JSONObject;

public class PostAppreciationActivity extends BaseActivity implements
        WebServiceCallback, View.OnClickListener {

    private TextView sender;
    private AutoCompleteTextView receiver;
    private EditText message1;
    private EditText message2;
    private EditText message3;
    private EditText message4;
    private Button submitBtn;
    private Toolbar toolbar;
    private Context mContext = null;
    private ProgressDialog pDialog;
    private DbHelper mDBHelper;
    /**
     * Replaced in onCreate by the database result, which the null check below allows to be null.
     */
    private ArrayList<UsersTable> mUsersInfosFromDB = new ArrayList<UsersTable>();
    /**
     * Autocomplete entries, which are also the exact strings onClick accepts as a receiver.
     */
    private ArrayList<String> mTempList = new ArrayList<String>();
    /**
     * Reset to 0 before each validation; appreciationFormValidate increments it once for each
     * check that passes.
     */
    private int enterFieldCount = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.zebra_appreciation_tag);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.custom_action_bar_layout);

        View view = getSupportActionBar().getCustomView();
        if (view != null) {
            TextView titleTxt = view.findViewById(R.id.title_bar);
            ImageView backBtn = view.findViewById(R.id.action_bar_back);
            titleTxt.setText(getResources().getString(
                    R.string.post_appreciation_title));
            backBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // This back button only finishes, without calling disableSyncData.
                    finish();
                }
            });
        }

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Posting...");
        pDialog.setCancelable(false);

        sender = findViewById(R.id.sender_text);

        receiver = findViewById(R.id.receiver_text);

        message1 = findViewById(R.id.edit_text_1);

        message2 = findViewById(R.id.edit_text_2);

        message3 = findViewById(R.id.edit_text_3);

        message4 = findViewById(R.id.edit_text_4);

        submitBtn = findViewById(R.id.submit_btn);
        submitBtn.setOnClickListener(this);

        /*DBHelper Instance*/
        mDBHelper = new DbHelper(ZAppApplicationController.getInstance());
        mUsersInfosFromDB = mDBHelper.getUsersInfo();

        if (mUsersInfosFromDB != null) {
            for (UsersTable info : mUsersInfosFromDB) {
                // Skips the signed-in user's own row by id, so the sender never appears as a
                // receiver.
                if (info.getId() != SessionManager.getInstance().getUserID()) {
                    // An entry for name N and email E reads "N ( E )"; the receiver field must
                    // later match this text exactly.
                    mTempList.add(info.getName() + " ( " + info.getEmail() + " )");
                }
            }
        }

        String[] receiverArray = new String[mTempList.size()];
        receiverArray = mTempList.toArray(receiverArray);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, receiverArray);
        // A threshold of 1 shows suggestions after the first typed character.
        receiver.setThreshold(1);
        receiver.setAdapter(adapter);

        // get login username from session
        String name = SessionManager.getInstance().getUserName();
        sender.setText(name);

        Log.d("ZApp ", "mUsersInfosFromDB " + mUsersInfosFromDB.size());
    }

    /**
     * Builds
     * {"user":{"user_id","token"},"appreciation":{"appreciation_from","appreciation_to","description"}}.
     * An exception while building is swallowed and the partial object is still sent.
     */
    private void sendPostRequestToServer(AppreciationTabModel info) {

        if (Utility.isInternetConnected(mContext)) {

            JSONObject finalObj = new JSONObject();

            try {
                JSONObject userObj = new JSONObject();

                int userId = SessionManager.getInstance().getUserID();
                String authToken = SessionManager.getInstance().getAuthenticationToken();

                userObj.put("user_id", userId);
                userObj.put("token", authToken);

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("appreciation_from", info.getFromEmail());
                jsonObject.put("appreciation_to", info.getToEmail());
                jsonObject.put("description", info.getDescription());

                finalObj.put("user", userObj);
                finalObj.put("appreciation", jsonObject);
            } catch (Exception e) {
            }

            Log.d("demo", "Dana Final Object=" + finalObj.optJSONObject("appreciation"));
            new WebServiceManager(mContext).sendPostAppreciationRequestValues(finalObj, this);
        } else {
            // Offline, no callback will come, so the dialog shown by onClick is dismissed here.
            hideProgressDialog();
            Toast.makeText(mContext, "Please connect to internet", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Network call return with success request.
     *
     * @param requestID volley request id
     * @param resultObj response j object
     */
    @Override
    public void onSuccess(long requestID, JSONObject resultObj) {

        // Any success reply, whatever its content, counts as posted and closes the screen.
        hideProgressDialog();
        Toast.makeText(mContext, "posted successfully!!", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Network call return with failure request.
     *
     * @param requestID volley request id
     * @param exception error exception
     */
    @Override
    public void onFailure(long requestID, ZAppCustomException exception) {
        hideProgressDialog();
        Toast.makeText(mContext, "Failed to post", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onClick(View v) {
        // Runs before the switch, for any click routed here, and needs an exact match with an
        // autocomplete entry; for example, typing only the email fails.
        if (mTempList != null && false == mTempList.contains(receiver.getText().toString())) {
            Toast.makeText(this, "Please provide registered Core ID.", Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.submit_btn:
                // Resets the counter so each submit counts from zero.
                enterFieldCount = 0;
                int needToEnterField = appreciationFormValidate();
                // 0 means the receiver is empty, 1 means the receiver is filled but all four
                // messages are blank after trimming, and 2 means both checks passed.
                switch (needToEnterField) {
                    case 0:
                        Toast.makeText(this, R.string.error_message_appreciation_to_required, Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        Toast.makeText(this, R.string.error_message_appreciation_description_required, Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        // The dialog is non-cancelable and is dismissed in onSuccess, in
                        // onFailure, or when there is no internet connection.
                        showProgressDialog();
                        // The sender id is passed as a string. The four messages are joined with
                        // single spaces and are not trimmed; "Great", "", "", "" gives "Great"
                        // followed by three spaces.
                        AppreciationTabModel info = new AppreciationTabModel(""
                                + SessionManager.getInstance().getUserID(), receiver.getText()
                                .toString(), message1.getText().toString() + " "
                                + message2.getText().toString() + " "
                                + message3.getText().toString() + " "
                                + message4.getText().toString());

                        sendPostRequestToServer(info);
                        break;
                    default:
                        break;
                }
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // For home it calls onBackPressed, then still returns the result of the superclass
        // handler.
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private void showProgressDialog() {
        // The isShowing guards make repeated show or hide calls harmless.
        if (pDialog != null && !pDialog.isShowing()) {
            pDialog.show();
        }
    }

    private void hideProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /*
     * @description Here appreciation form is validate.In this form
     * 4 editText, 1 autocomplete textView
     * @return integer value first for incorrect receiver value SECOND for
     * no message put in edittext
     */
    private int appreciationFormValidate() {

        // The local enterFieldCount shadows the field, and each ++this.enterFieldCount bumps the
        // field and copies it. With the field at 0, an empty receiver returns 0, a filled receiver
        // with blank messages returns 1, and any other case returns 2.
        int enterFieldCount;
        if (receiver.getText().toString().length() > 0) {
            enterFieldCount = ++this.enterFieldCount;
            // Fails only when all four fields are blank after trimming; one non-blank field is
            // enough.
            if (message1.getText().toString().trim().length() <= 0
                    && message2.getText().toString().trim().length() <= 0
                    && message3.getText().toString().trim().length() <= 0
                    && message4.getText().toString().trim().length() <= 0) {
                return enterFieldCount;
            } else {
                enterFieldCount = ++this.enterFieldCount;
            }
        } else {
            return this.enterFieldCount;
        }
        return enterFieldCount;
    }
}
