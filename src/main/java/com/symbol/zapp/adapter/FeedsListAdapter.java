/*
 * Shows feed posts in a RecyclerView and lets the user like a post or open its comments or its
 * full-size image. Each bound row draws a letter tile from the poster's name and loads a jpg
 * through the shared Volley image loader. The like control is filled and disabled when feedLikeMap
 * already holds the feed's id. A like click stores the clicked view, shows a blocking progress
 * dialog and posts the like. The adapter is its own callback: onSuccess records the new total and
 * updates the stored view, and onFailure only closes the dialog.
 */
package com.symbol.zapp.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.symbol.zapp.R;
import com.symbol.zapp.ZAppApplicationController;
import com.symbol.zapp.activity.FeedsCommentsActivity;
import com.symbol.zapp.activity.FullScreenImageViewActivity;
import com.symbol.zapp.exceptionhandler.ZAppCustomException;
import com.symbol.zapp.managers.SessionManager;
import com.symbol.zapp.networkhandler.NetworkConstants;
import com.symbol.zapp.model.FeedsTabModel;
import com.symbol.zapp.networkhandler.WebServiceCallback;
import com.symbol.zapp.networkhandler.WebServiceManager;
import com.symbol.zapp.networkmanager.CustomVolleyRequestQueue;
import com.symbol.zapp.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class FeedsListAdapter extends RecyclerView.Adapter<FeedsListAdapter.MyViewHolder> implements WebServiceCallback {

    private ImageLoader mImageLoader;
    private Context mContext;
    private TextDrawable txtDrawable;
    private ColorGenerator colorGenerator;
    /**
     * It holds only the most recently clicked like view, and each like response updates that view.
     */
    private View mLikeLayoutView = null;
    private View mCommentLayoutView = null;
    /**
     * Replaced on each like request; the callbacks dismiss only the newest dialog.
     */
    private ProgressDialog mProgress = null;

    private ArrayList<FeedsTabModel> mFeedsInfos;
    /**
     * Acts as a set of liked feed ids, with each id as both key and value. The constructor
     * replaces this map with the caller's, so likes recorded here also land in the caller's map.
     */
    private HashMap<Integer, Integer> feedLikeMap = new HashMap<>();

    public FeedsListAdapter(Context context, ArrayList<FeedsTabModel> mFeeds, HashMap<Integer, Integer> feedLikeMap) {
        mContext = context;

        this.mFeedsInfos = mFeeds;
        this.feedLikeMap = feedLikeMap;
    }

    @Override
    public void onSuccess(long requestID, JSONObject responseObject) {
        Log.d("ZApp ", " onSuccess "+responseObject);
        // Replies to other request ids are ignored.
        if (requestID == NetworkConstants.POST_LIKE_REQ) {
            try {
                // parseLikeFeedsData returns "" when the reply cannot be read, and the steps below
                // still run, so the count then shows empty.
                String totalLike = parseLikeFeedsData(responseObject);
                mProgress.dismiss();
                // The stored view is the like_layout handed to the click listener, so like_image
                // and like_count are looked up inside it.
                mLikeLayoutView.findViewById(R.id.like_image).setBackgroundResource(R.drawable.like_black);
                mLikeLayoutView.setClickable(false);
                ((TextView)mLikeLayoutView.findViewById(R.id.like_count)).setText(""+totalLike);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(long requestID, ZAppCustomException exeception) {
        Log.d("ZApp ", " onFailure "+exeception);
        if (requestID == NetworkConstants.POST_LIKE_REQ) {
            try {
                // Closing the dialog is all that happens: the like control stays clickable and no
                // message is shown.
                mProgress.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView userName, details, feedDescription, likeCount;
        ImageView icon, likeImage;
        LinearLayout likeLayout, commentLayout;
        NetworkImageView imageView;

        public MyViewHolder(View view) {
            super(view);
            icon = itemView.findViewById(R.id.image_view);
            userName = itemView.findViewById(R.id.app_name_tv);
            imageView = itemView.findViewById(R.id.feedImage1);
            details = itemView.findViewById(R.id.details);
            feedDescription = itemView.findViewById(R.id.text_description);
            likeLayout = itemView.findViewById(R.id.like_layout);
            likeImage = itemView.findViewById(R.id.like_image);
            likeCount = itemView.findViewById(R.id.like_count);
            commentLayout = itemView.findViewById(R.id.comment_layout);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.feeds_list_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        try {
            String userName = mFeedsInfos.get(position).getUserName();
            String userEmail = mFeedsInfos.get(position).getUserEmail();
            String comment = mFeedsInfos.get(position).getComment();
            String imageUrl = mFeedsInfos.get(position).getImgUrl();

// random color
            colorGenerator = ColorGenerator.MATERIAL;
            // A new random colour is drawn on every bind, so a row's tile colour can change when
            // it is rebound.
            int color1 = colorGenerator.getRandomColor();

            TextDrawable.IBuilder builder = TextDrawable.builder()
                    .beginConfig()
                    .withBorder(0).endConfig()
                    .rect();

            // The tile shows the name's first character, so "Sam" gives S; a null or empty name
            // gives Z.
            if (userName != null && userName.length() > 0) {
                txtDrawable = builder.build(userName.substring(0, 1), color1);
            } else {
                txtDrawable = builder.build("Z", color1);
            }
            holder.icon.setImageDrawable(txtDrawable);
            holder.userName.setText(userName);

            // Fetched from the CustomVolleyRequestQueue singleton on every bind.
            mImageLoader = CustomVolleyRequestQueue.getInstance(mContext).getImageLoader();
            // Only URLs containing jpg show an image; a URL ending in .png hides the image view.
            if (imageUrl != null && imageUrl.contains("jpg")) {
                // The same loading drawable serves as both the placeholder and the error image.
                mImageLoader.get(imageUrl, ImageLoader.getImageListener(holder.imageView, R.drawable.loading, R.drawable.loading));
                holder.imageView.setVisibility(View.VISIBLE);
                holder.imageView.setImageUrl(imageUrl, mImageLoader);
            } else {
                holder.imageView.setVisibility(View.GONE);
            }

            holder.details.setText(userEmail);

            holder.feedDescription.setText(comment);
            // Both branches set the icon, clickable and enabled, because holders are reused and
            // must not keep another feed's like state.
            if (feedLikeMap.containsKey(mFeedsInfos.get(position).getId())) {
                holder.likeImage.setBackgroundResource(R.drawable.like_black);
                holder.likeLayout.setClickable(false);
                holder.likeLayout.setEnabled(false);
            } else {
                holder.likeImage.setBackgroundResource(R.drawable.like_white);
                holder.likeLayout.setClickable(true);
                holder.likeLayout.setEnabled(true);
            }
            // Joining with "" passes text to setText; an int alone would be taken as a string
            // resource id.
            holder.likeCount.setText("" + mFeedsInfos.get(position).getTotal_like());

            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (mFeedsInfos.get(position).getImgUrl() != null && mFeedsInfos.get(position).getImgUrl().contains("jpg")) {
                            Intent mIntent = new Intent(ZAppApplicationController.getInstance(), FullScreenImageViewActivity.class);
                            if (mFeedsInfos != null && mFeedsInfos.size() > 0) {
                                mIntent.putExtra("IMAGE_URL", mFeedsInfos.get(position).getImgUrl());
                            } else {
                                mIntent.putExtra("IMAGE_URL", mFeedsInfos.get(position).getImgUrl());
                            }
                            mContext.startActivity(mIntent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            holder.likeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored before the network check so the reply callback knows which row's
                    // views to update.
                    mLikeLayoutView = v;
                    if (Utility.isInternetConnected(mContext)) {
                        sendFeedsLikeRequest(mFeedsInfos.get(position).getId());

                    } else {
                        Snackbar.make(v, "Please Check Internet Connection. ", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    }
                }
            });

            holder.commentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(ZAppApplicationController.getInstance(), FeedsCommentsActivity.class);
                    // The comments screen receives the feed id and the type "Feed".
                    i.putExtra("id", mFeedsInfos.get(position).getId());
                    i.putExtra("type", "Feed");
                    mContext.startActivity(i);
                }
            });
        } catch (Exception e) {
            // A bind error is printed and the row is left partly filled.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mFeedsInfos.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not follow an item when setFilter reorders the list.
        return position;
    }


    /**
     * Copies into a new list, so later changes to feedModels do not affect the adapter.
     */
    public void setFilter(ArrayList<FeedsTabModel> feedModels) {
        mFeedsInfos = new ArrayList<>();
        mFeedsInfos.addAll(feedModels);
        notifyDataSetChanged();
    }

    public ArrayList<FeedsTabModel> getFilter() {
        // Returns the live list, not a copy; changes made by the caller show in the adapter after
        // its next redraw.
        return mFeedsInfos;
    }

    /**
     * can handle different messages for different views .
     *
     * @param pMessage to show the custom message.
     */
    private void showProgressDialog(String pMessage) {
        mProgress = new ProgressDialog(mContext);
        if (mProgress != null) {
            mProgress.setMessage(pMessage);
            // Not cancelable, so the dialog stays up until onSuccess or onFailure dismisses it.
            mProgress.setCancelable(false);
            mProgress.show();
        }
    }

    /**
     * sending the like request for the given feed.
     */
    private void sendFeedsLikeRequest(int id) {
        showProgressDialog("Updating .. ");
        JSONObject finalObj = new JSONObject();
        try {
            JSONObject userObj = new JSONObject();
            int userId = SessionManager.getInstance().getUserID();
            String authToken = SessionManager.getInstance().getAuthenticationToken();
            userObj.put("user_id", userId);
            userObj.put("token", authToken);

            // The body has the form {"user":{"user_id":…,"token":…},"feed_id":id}.
            finalObj.put("user", userObj);
            finalObj.put("feed_id", id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        new WebServiceManager(mContext).sendLikeRequestValues(finalObj, this);
    }

    /**
     * parse the like data and remember the liked feed and its new total.
     *
     * @param responseObject
     */
    private String parseLikeFeedsData(JSONObject responseObject) {
        JSONObject dataObject = null;
        JSONObject feedObj = null;
        try {
            // Both values are discarded; getString throws when success or info is missing, which
            // leads to the "" result.
            responseObject.getString("success");
            responseObject.getString("info");
            dataObject = responseObject.optJSONObject("data");
            feedObj = dataObject.optJSONObject("feed");

            String totalLike = feedObj.optString("total_likes");
            int id = feedObj.optInt("feed_id");

            // Storing the id records the feed as liked, so later binds show it filled and
            // disabled.
            feedLikeMap.put(id, id);
            for (FeedsTabModel feed : mFeedsInfos) {
                // Every model with this id gets the new total for later binds; total_likes 5 sets
                // 5 here, and "5" is returned to onSuccess.
                if (feed.getId() == id) feed.setTotal_like(feedObj.optInt("total_likes"));
            }
            return totalLike;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
