/*
 * Lists trainings in a RecyclerView and lets the user enroll or unenroll, rate trainings and post
 * comments from each row. Enrolled training ids are loaded from the local database into enrollMap
 * when the adapter is built. The map then decides each row's enroll label and whether the rating
 * dialog may open. Row clicks build JSON requests carrying the session's user id and token, and
 * hand them to a new WebServiceManager with this adapter as the callback. For enroll and unenroll,
 * the tapped button is kept in mView and a progress dialog in mProgress; onSuccess and onFailure
 * dismiss the dialog, and on success they also update the map and the label.
 */
package com.symbol.zapp.adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.android.volley.toolbox.ImageLoader;
import com.symbol.zapp.R;
import com.symbol.zapp.ZAppApplicationController;
import com.symbol.zapp.activity.FeedsCommentsActivity;
import com.symbol.zapp.activity.TrainingDetailsActivity;
import com.symbol.zapp.database.DbHelper;
import com.symbol.zapp.exceptionhandler.ZAppCustomException;
import com.symbol.zapp.managers.SessionManager;
import com.symbol.zapp.networkhandler.NetworkConstants;
import com.symbol.zapp.model.CommentModel;
import com.symbol.zapp.model.TrainingTabModel;
import com.symbol.zapp.networkhandler.WebServiceCallback;
import com.symbol.zapp.networkhandler.WebServiceManager;
import com.symbol.zapp.utils.AppConstants;
import com.symbol.zapp.utils.Utility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.json.JSONObject;

/**
 * Serves both as the adapter and as the WebServiceCallback, so every request sent from any row
 * reports back into this one instance and tells the request kinds apart only by requestID.
 */
public class TrainingListAdapter extends RecyclerView.Adapter<TrainingListAdapter.MyViewHolder> implements WebServiceCallback{
    private ArrayList<TrainingTabModel> mTrainingInfos;
    private LayoutInflater inflater;
    private int count=0;
    private TextDrawable txtDrawable;
    private ColorGenerator colorGenerator;
    private Context mContext;
    private ImageLoader mImageLoader;
    /**
     * Keys are enrolled training ids and the value repeats the id; only containsKey is ever
     * checked. It is replaced from the database in the constructor and then changed only by enroll
     * and unenroll replies.
     */
    private HashMap<Integer,Integer> enrollMap;
    // Enroll button last tapped; its label is updated when the request returns
    private TextView mView =null;
    /**
     * Progress dialog of the most recent enroll or unenroll request; each new request replaces it,
     * and its callback dismisses it.
     */
    private ProgressDialog mProgress = null;
    public TrainingListAdapter(Context context, ArrayList<TrainingTabModel> pTrainingInfos) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
        this.mTrainingInfos = pTrainingInfos;
        enrollMap = new HashMap<>();
        resetMap();
    }

    /**
     * Builds DbHelper on the application context rather than mContext, and replaces the empty map
     * made in the constructor with the one DbHelper.resetMap returns.
     */
    private void resetMap(){
            DbHelper mDBHelper = new DbHelper(ZAppApplicationController.getInstance());
            enrollMap = mDBHelper.resetMap();
    }

    @Override
    public void onSuccess(long requestID, JSONObject response) {
        Log.d("ZApp ", " onSuccess " + response);
        if(requestID == NetworkConstants.POST_ENROLL_REQ){
            try{
                mProgress.dismiss();
                // getInt throws if training_id is missing or not numeric, so in that case no id is
                // added and the label is not changed.
                int trainingId = response.optJSONObject("data").optJSONObject("enroll").getInt("training_id");
                enrollMap.put(trainingId,trainingId);
                // Relabels the enroll button tapped last. Rebinding the row also derives the
                // label from enrollMap.
                mView.setText(R.string.unenroll);
                Toast.makeText(mContext, "Enrolled Successfully ....", Toast.LENGTH_SHORT).show();
            }catch(Exception e){
                e.printStackTrace();
            }
        } else if(requestID == NetworkConstants.POST_UNENROLL_REQ){
            try{
                mProgress.dismiss();
                // optInt returns 0 for a missing or non-numeric training_id. The removal then
                // targets key 0, yet the label still switches back to enroll.
                int trainingId = response.optJSONObject("data").optJSONObject("enroll").optInt("training_id");
                enrollMap.remove(trainingId);
                mView.setText(R.string.enroll);
                Toast.makeText(mContext, "Unenrolled Successfully ....", Toast.LENGTH_SHORT).show();
            }catch(Exception e){
                e.printStackTrace();
            }
        }else if (requestID == NetworkConstants.POST_RATING_REQ) {
            // Rating and comment replies only show a toast. The adapter's data is not touched, so
            // new comments appear only once the list is supplied again.
            Toast.makeText(mContext, "Rated Successfully ....", Toast.LENGTH_SHORT).show();
        }else if (requestID == NetworkConstants.POST_COMMENT_REQ) {
            Toast.makeText(mContext, "Posted Successfully, Pull to refresh ....", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(long requestID, ZAppCustomException pException) {
        Log.d("ZApp ", " onFailure " + pException);
        if(requestID == NetworkConstants.POST_ENROLL_REQ){
            if(mProgress!=null){
                mProgress.dismiss();
            }
            Toast.makeText(mContext, "Failed to Enroll !!", Toast.LENGTH_SHORT).show();
        } else if(requestID == NetworkConstants.POST_UNENROLL_REQ){
            if(mProgress!=null){
                mProgress.dismiss();
            }
            Toast.makeText(mContext, "Failed to Unenroll !! ", Toast.LENGTH_SHORT).show();
        } else if(requestID == NetworkConstants.POST_RATING_REQ) {
            Toast.makeText(mContext, "Failed to rate !!", Toast.LENGTH_SHORT).show();
        }else if (requestID == NetworkConstants.POST_COMMENT_REQ) {
            Toast.makeText(mContext, "Failed to Post...", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Sends {user:{user_id, token}, rating:{rating, training_id, description}}. An exception while
     * building is logged and the object built so far is still sent. When offline, nothing is sent
     * and only a long toast appears.
     */
    private void sendPostTrainingRatingRequest(float pRating,String pComment, int pTrainingID) {
        if (Utility.isInternetConnected(mContext)) {
            JSONObject finalObj = new JSONObject();
            try {
                JSONObject userObj = new JSONObject();
                int pId = SessionManager.getInstance().getUserID();
                String authToken = SessionManager.getInstance().getAuthenticationToken();
                userObj.put("user_id", pId);
                userObj.put("token", authToken);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("rating", pRating);
                jsonObject.put("training_id", pTrainingID);
                jsonObject.put("description", pComment);
                finalObj.put("user", userObj);
                finalObj.put("rating", jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            WebServiceManager mWebManager = new WebServiceManager(mContext);
            mWebManager.sendPostRatingRequestValues(finalObj, this);
        }else{
            Toast.makeText(mContext, "Please Check Internet connection..", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Uses the same user envelope with an enroll object holding only training_id. needToEnroll
     * picks the dialog message and is also passed to sendPostEnrollRequestValues. When offline,
     * this method does nothing at all: no dialog and no toast.
     */
    private void sendPostTrainingEnrollRequest(int pTrainingID,boolean needToEnroll) {
        if (Utility.isInternetConnected(mContext)) {
            if(needToEnroll) {
                // The dialog is shown before the request goes out, so it is already on screen when
                // either callback dismisses it.
                showProgressDialog("Enrolling...");
            }else{
                showProgressDialog("Unenrolling...");
            }
            JSONObject finalObj = new JSONObject();
            try {
                JSONObject userObj = new JSONObject();
                int pId = SessionManager.getInstance().getUserID();
                String authToken = SessionManager.getInstance().getAuthenticationToken();
                userObj.put("user_id", pId);
                userObj.put("token", authToken);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("training_id", pTrainingID);
                finalObj.put("user", userObj);
                finalObj.put("enroll",jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            WebServiceManager mWebManager = new WebServiceManager(mContext);
            mWebManager.sendPostEnrollRequestValues(finalObj, this,needToEnroll);
        }
    }
    /**
     * Sends the user envelope plus comment{title, comment, commentable_type, commentable_id}. Rows
     * pass an empty title, the type "Training" and the training's id.
     */
    private void sendPostTrainingCommentsRequest(String pTitle,String pComment, String pCommentableType,int pCommentableId) {
        if (Utility.isInternetConnected(mContext)) {
            JSONObject finalObj = new JSONObject();
            try {
                JSONObject userObj = new JSONObject();
                int pId = SessionManager.getInstance().getUserID();
                String authToken = SessionManager.getInstance().getAuthenticationToken();
                userObj.put("user_id", pId);
                userObj.put("token", authToken);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("title", pTitle);
                jsonObject.put("comment", pComment);
                jsonObject.put("commentable_type", pCommentableType);
                jsonObject.put("commentable_id", pCommentableId);
                finalObj.put("user", userObj);
                finalObj.put("comment",jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            WebServiceManager mWebManager = new WebServiceManager(mContext);
            mWebManager.sendPostCommentRequestValues(finalObj, this);
        }else{
            Toast.makeText(mContext, "Please Check Internet connection..", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Inflates with the parent's context and attachToRoot false, because RecyclerView attaches
     * each row itself.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.training_list_item, parent, false);
        return new MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        String training_name =mTrainingInfos.get(position).getTrainingName();
        String trainer_name = mTrainingInfos.get(position).getTrainerName();
        String training_description = mTrainingInfos.get(position).getDescription();
        String rating = mTrainingInfos.get(position).getRating();
        String start_date = mTrainingInfos.get(position).getStartDate();
        String start_time = mTrainingInfos.get(position).getStartTime();
        String end_date = mTrainingInfos.get(position).getEndDate();
        String end_time = mTrainingInfos.get(position).getEndTime();
        String venue = mTrainingInfos.get(position).getVenue();
        String noOfSeats = mTrainingInfos.get(position).getAvailableSeats();
        String targetAttendees = mTrainingInfos.get(position).getTargetAttendees();
        // Opens the comment screen with the training's id and the type "Training". The intent is
        // built on the application context but started through mContext.
        holder.discussionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ZAppApplicationController.getInstance(), FeedsCommentsActivity.class);
                i.putExtra("id", mTrainingInfos.get(position).getId());
                i.putExtra("type","Training");
                mContext.startActivity(i);
            }
        });

        holder.discussionLayoutClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        holder.submitComment.setOnClickListener(new View.OnClickListener()  {
            @Override
            public void onClick(View v) {
                // The title is always empty. The input box is cleared right after sending,
                // whatever the result; offline, nothing is sent and the text stays.
                sendPostTrainingCommentsRequest("" , holder.writeComment.getText().toString() , "Training" , mTrainingInfos.get(position).getId());
                if (Utility.isInternetConnected(mContext)) {
                    holder.writeComment.setText("");
                }
            }
        });
        holder.mDetailsLayout.setOnClickListener(new View.OnClickListener()  {
            // Hands id, name, start date, end date and description to the details screen in a
            // Bundle keyed by AppConstants.
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(ZAppApplicationController.getInstance(), TrainingDetailsActivity.class);
                Bundle extra = new Bundle();
                extra.putInt(AppConstants.KEY_TRAINING_ID, mTrainingInfos.get(position).getId());
                extra.putString(AppConstants.KEY_TRAINING_NAME, mTrainingInfos.get(position).getTrainingName());
                extra.putString(AppConstants.KEY_TRAINING_STARTDATE, mTrainingInfos.get(position).getStartDate());
                extra.putString(AppConstants.KEY_TRAINING_ENDDATE, mTrainingInfos.get(position).getEndDate());
                extra.putString(AppConstants.KEY_TRAINING_DETAILS, mTrainingInfos.get(position).getDescription());
                mIntent.putExtras(extra);
                mContext.startActivity(mIntent);
            }
        });
        colorGenerator = ColorGenerator.MATERIAL;
        // A random Material colour is drawn on every bind, so a row can change colour each time it
        // scrolls back into view.
        int color1 = colorGenerator.getRandomColor();
        TextDrawable.IBuilder builder = TextDrawable.builder().beginConfig().withBorder(0).endConfig().rect();
        // The tile shows the trainer's first letter upper-cased, so a name starting with "t" gives
        // "T". A null or empty name gives "Z".
        if(trainer_name!=null&&trainer_name.length()>0)
            txtDrawable = builder.build(trainer_name.substring(0,1).toUpperCase(), color1);
        else
            txtDrawable = builder.build("Z", color1);
        holder.icon.setImageDrawable(txtDrawable);
        holder.trainingName.setText(training_name);
        // A null trainer name prints as "Trainer: null".
        holder.trainerName.setText("Trainer: " + trainer_name);
        // Collapsing on every bind stops a recycled row from keeping the previous item's expanded
        // state.
        holder.expandableLayout.collapse();
        holder.text_description.setText(training_description);
        try {
            Date currentDate = new Date();
            // The quoted 'Z' is matched as a literal, so the formatter is set to read the time
            // in UTC. A string without milliseconds fails to parse.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date endTrainingDate = formatter.parse(end_time);
            // Before end_time the rating bar is hidden, the calendar is green and the enroll
            // button shows. At or after end_time the bar shows, the calendar turns red and enroll
            // is hidden. If end_time is null or fails to parse, the catch leaves these three views
            // as the recycled row had them.
            if (currentDate.compareTo(endTrainingDate) < 0) {
                holder.mRateApp.setVisibility(View.GONE);
                holder.calenderIcon.setImageResource(R.drawable.calendar_green);
                holder.enrollView.setVisibility(View.VISIBLE);
            } else {
                holder.mRateApp.setVisibility(View.VISIBLE);
                holder.calenderIcon.setImageResource(R.drawable.calendar_red);
                holder.enrollView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A null or blank rating empties the bar. Non-numeric text throws
            // NumberFormatException, which is caught.
            if (rating != null && !rating.trim().equals("")) {
                holder.mRateApp.setRating(Float.parseFloat(rating));
            } else {
                holder.mRateApp.setRating(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try{
            holder.startDate.setText(start_date);
            holder.endDate.setText(end_date);
            // Characters 11 to 15 are the HH:mm part of a value shaped yyyy-MM-ddTHH:mm:ss, so
            // start 09:00 and end 17:30 show "09:00 - 17:30". A null or shorter string throws, and
            // the catch leaves the time text unchanged; the dates set just before it stay set.
            holder.time.setText(start_time.substring(11,16)+" - "+end_time.substring(11,16));
        }catch(Exception e){
            e.printStackTrace();
        }
        holder.noOfSeats.setText(noOfSeats);
        holder.venue.setText(venue);
        holder.targetAttendees.setText(targetAttendees);

        ArrayList<CommentModel> commentList = mTrainingInfos.get(position).getmCommentInfos();

        // With no comment list, the ListView is left without an adapter.
        if(commentList != null) {
            ArrayList<String> arrayListString = new ArrayList<>();
            // Each comment becomes one line of the form "# first last : text", shown in the
            // commentText view of comments_training_list_item.
            for(int i=0 ; i<commentList.size() ; i++)
                arrayListString.add("# " +commentList.get(i).getFirstName() +" "+commentList.get(i).getLastName() +" : "+ commentList.get(i).getDescription());
            ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<String>(mContext, R.layout.comments_training_list_item,R.id.commentText, arrayListString);
            holder.listView.setAdapter(stringArrayAdapter);
        } else {
            holder.listView.setAdapter(null);
        }
        // The label is derived from enrollMap on every bind, so it stays correct after recycling.
        // Between binds, onSuccess updates the tapped view through mView.
        if(enrollMap!=null && enrollMap.containsKey(mTrainingInfos.get(position).getId())){
            holder.enrollView.setText(R.string.unenroll);
        } else {
            holder.enrollView.setText(R.string.enroll);
        }
        holder.enrollView.setOnClickListener(new View.OnClickListener()  {
            @Override
            public void onClick(View v) {
                mView = (TextView) v;
                // The request kind is chosen by comparing the button's current text with the
                // enroll string. The visible label, not enrollMap, therefore decides between
                // enroll and unenroll.
                if(holder.enrollView.getText().toString().equals(mContext.getString(R.string.enroll))){
                    sendPostTrainingEnrollRequest(mTrainingInfos.get(position).getId(),true);
               } else {
                    sendPostTrainingEnrollRequest(mTrainingInfos.get(position).getId(),false);
               }
            }
        });

        holder.mRatingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rating dialog opens only for trainings whose id is in enrollMap. All other
                // trainings get a short toast instead.
                if(enrollMap!=null && enrollMap.containsKey(mTrainingInfos.get(position).getId())){
                    showRateAppCreateDialog(position);
                } else {
                    Toast.makeText(mContext,"Only training attendees can give rating",Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
    /**
     * Builds a cancelable dialog with no title, holding a star bar and a review box. Cancel only
     * closes it. Submit sends the stars and text for the training at position, then closes it.
     */
    private void showRateAppCreateDialog(final int position) {
        final Dialog lDialog = new Dialog(mContext);
        lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        lDialog.setContentView(R.layout.dialog_rate_app_create);
        lDialog.setCancelable(true);
        final RatingBar lRatingScore = lDialog.findViewById(R.id.rb_rate_app_dialog_rating_score);

        lRatingScore.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Keep at least one star selected
                if (rating <= 0) lRatingScore.setRating(1.0f);


            }
        });

        final TextView lReviewText = lDialog.findViewById(R.id.tv_rate_app_dialog_review_text);

        lReviewText.setTextColor(ContextCompat.getColor(mContext, R.color.pinkish_grey));

        final EditText lReviewComment = lDialog.findViewById(R.id.et_rate_app_dialog_review_comment);
        // The review box starts out unfocusable, so the keyboard does not open with the dialog.
        // The first touch makes it focusable and turns its label blue. Returning false lets that
        // same touch reach the EditText and focus it.
        lReviewComment.setFocusable(false);

        lReviewComment.setFocusableInTouchMode(false);

        lReviewComment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                lReviewComment.setFocusable(true);

                lReviewComment.setFocusableInTouchMode(true);
                lReviewText.setTextColor(ContextCompat.getColor(mContext, R.color.ocean_blue));
                return false;
            }
        });


        final Button lCancelButton = lDialog.findViewById(R.id.btn_rate_app_dialog_cancel);

        lCancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                lDialog.dismiss();
            }
        });
        final Button lSubmitButton = lDialog.findViewById(R.id.btn_rate_app_dialog_submit);
        lSubmitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String lComment = lReviewComment.getText().toString();
                float lRating = lRatingScore.getRating();
                // Sets the bar's content description to the chosen value; four stars give "4.0".
                lRatingScore.setContentDescription(String.valueOf(lRating));
                Log.d("ItemPos ","onRatingChanged onClick position "+position+" and id "+mTrainingInfos.get(position).getId());
                // The rating is sent even with an empty comment. Connectivity is checked inside
                // the send method, and the dialog closes either way.
                sendPostTrainingRatingRequest(lRating ,lComment,mTrainingInfos.get(position).getId());
                lDialog.dismiss();
            }
        });
        lDialog.show();
        resetRateApp();
    }

    private void resetRateApp() {

    }



    @Override
    public int getItemCount() {
        return mTrainingInfos.size();
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Field initializers run after super(view) has set itemView. Each view is therefore looked up
     * once per holder and reused on every bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView icon = itemView.findViewById(R.id.image_view);
        TextView  trainingName = itemView.findViewById(R.id.training_name);
        TextView  trainerName = itemView.findViewById(R.id.trainer_name);
        LinearLayout mRatingLayout = itemView.findViewById(R.id.ratingLayout);
        RatingBar mRateApp = itemView.findViewById(R.id.rb_app_details_rate_app);
        TextView enrollView = itemView.findViewById(R.id.enroll_btn);
        EditText writeComment = itemView.findViewById(R.id.write_comment);
        TextView text_description = itemView.findViewById(R.id.text_description);
        LinearLayout mDetailsLayout = itemView.findViewById(R.id.training_details_layout);

        ImageView calenderIcon = itemView.findViewById(R.id.calender_image);
        TextView  startDate = itemView.findViewById(R.id.date_start);
        TextView  endDate = itemView.findViewById(R.id.date_end);
        TextView  time = itemView.findViewById(R.id.time_start_end);
        TextView  venue = itemView.findViewById(R.id.venue);
        TextView  noOfSeats = itemView.findViewById(R.id.seats);
        TextView  targetAttendees = itemView.findViewById(R.id.target_attendees);
        TextView discussText = itemView.findViewById(R.id.discussion_text);
        ExpandableLayout expandableLayout = itemView.findViewById(R.id.expandable_layout);
        LinearLayout discussionLayout = itemView.findViewById(R.id.discussion_layout);
        LinearLayout discussionLayoutClose = itemView.findViewById(R.id.discussion_layout_close);
        ListView listView = itemView.findViewById(R.id.comments_list);
        Button submitComment = itemView.findViewById(R.id.submit_comment);

        public MyViewHolder(View view) {
            super(view);
        }
    }
    // Replaces the shown items with a copy of the given list
    public void setFilter(ArrayList<TrainingTabModel> trainingModels) {
        mTrainingInfos = new ArrayList<>();
        mTrainingInfos.addAll(trainingModels);
        notifyDataSetChanged();
    }



    /**
     * Always makes a new dialog and stores it in mProgress. Because it is not cancelable, the user
     * cannot close it; only the enroll or unenroll callback dismisses it.
     */
    private void showProgressDialog(String pMessage) {
        this.mProgress = new ProgressDialog(mContext);
        if (this.mProgress != null) {
            this.mProgress.setMessage(pMessage);
            this.mProgress.setCancelable(false);
            this.mProgress.show();
        }
    }



}
