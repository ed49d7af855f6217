/*
 * Shows a vertical list of feed posts fetched from a web service, with pull-to-refresh and a
 * search box that filters by user name or email. Both onResume and a swipe call
 * sendGetRequestToServer. That method clears the search, shows a progress dialog and posts the
 * session user id and token, and the reply comes back through the WebServiceCallback methods.
 * onSuccess parses the reply into mFeedsInfosFromServer and feedLikeMap and builds a new adapter
 * from them, while the search listeners filter that list into the current adapter. The nested
 * RecyclerListener maps taps and long presses to item positions, and SpacesItemDecoration spaces
 * the rows.
 */
package com.symbol.zapp.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import com.symbol.zapp.R;
import com.symbol.zapp.activity.HomeActivity;
import com.symbol.zapp.adapter.FeedsListAdapter;
import com.symbol.zapp.exceptionhandler.ZAppCustomException;
import com.symbol.zapp.interfaces.RecyclerViewItemClickListner;
import com.symbol.zapp.managers.SessionManager;
import com.symbol.zapp.model.FeedsTabModel;
import com.symbol.zapp.networkhandler.WebServiceCallback;
import com.symbol.zapp.networkhandler.WebServiceManager;
import com.symbol.zapp.utils.Utility;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Passes itself as the callback of its own requests, so each feed reply lands in onSuccess or
 * onFailure.
 */
public class FeedsFragment extends Fragment implements WebServiceCallback {

    private RecyclerView mRecyclerView;
    private FeedsListAdapter mAdapter;
    private LinearLayoutManager layoutManager = null;
    private Context mContext;
    /**
     * Last fully parsed feed list. Each successful parse replaces the reference instead of
     * clearing it, and it is the source the search filters run against.
     */
    private ArrayList<FeedsTabModel> mFeedsInfosFromServer = new ArrayList<FeedsTabModel>();
    /**
     * A new dialog is assigned before each online request. It stays null until the first one,
     * which is why onSuccess and the offline path check it.
     */
    private ProgressDialog mProgress = null;
    /**
     * Set in onPrepareOptionsMenu and null until then, so sendGetRequestToServer checks it before
     * clearing the query.
     */
    private SearchView searchView = null;
    private SwipeRefreshLayout swipeContainer;
    /**
     * Ids of the feeds the user has liked, each mapped to itself. Each parse rebuilds it, and it
     * is handed to the adapter together with the list.
     */
    private HashMap<Integer,Integer> feedLikeMap = new HashMap<Integer, Integer>();

    public FeedsFragment() {
        // Required empty public constructor
    }

    /**
     * Builds the list and refresh views only. No request is sent here; the first load comes from
     * onResume.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        final View rootView = inflater.inflate(R.layout.fragment_feeds, container, false);
        // Without this, onPrepareOptionsMenu is not called and the search view never gets its
        // listener.
        setHasOptionsMenu(true);
        // Kept for the network check, the progress dialog, toasts and WebServiceManager.
        mContext = getActivity();
        mRecyclerView = rootView.findViewById(R.id.my_recycler_view);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.twelve_dp)));

        swipeContainer = rootView.findViewById(R.id.swipeContainer);
        // Setup refresh listener which triggers new data loading
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe runs the same request as onResume, which also empties the search box.
                fetchTimelineAsync();
            }
        });
        // Configure the refreshing colors
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        return rootView;
    }

    /**
     * Method to add implementations for refreshing task
     */
    public void fetchTimelineAsync() {
        // Send the network request to fetch the updated data
        sendGetRequestToServer();
    }

    /**
     * Runs each time the menu is prepared and expects an action_search item whose action view is a
     * SearchView.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem mSearchMenuItem = menu.findItem(R.id.action_search);

        searchView = (SearchView) mSearchMenuItem.getActionView();

        try {
            AutoCompleteTextView autoCompleteTextView = searchView.findViewById(R.id.search_src_text);
            // Sets a private TextView field by reflection. If the field is absent, the exception
            // is caught and only the cursor styling is skipped.
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(autoCompleteTextView, R.drawable.cursor); // Swap in the app's cursor drawable via reflection
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both submit and every keystroke filter the full last-fetched list, so deleting the text
        // brings back every item, because an empty query is contained in any string.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                try {
                    // mAdapter is null until the first success, so a search typed before then
                    // throws here, the exception is caught and the query has no effect.
                    ArrayList<FeedsTabModel> list = filter(mFeedsInfosFromServer, query);
                    mAdapter.setFilter(list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                try {
                    ArrayList<FeedsTabModel> list = filter(mFeedsInfosFromServer, query);
                    mAdapter.setFilter(list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
    }


    /**
     * Fetches on each resume unless HomeActivity.needToSyncFeeds is set. The flag is reset right
     * after, so a set flag skips only this resume's fetch.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!HomeActivity.needToSyncFeeds) {
            sendGetRequestToServer();
        }
        HomeActivity.needToSyncFeeds = false;
    }

    @Override
    public void onSuccess(long requestID, JSONObject responseObject) {
        // Parsing first replaces the list and the like map, so the adapter built below receives
        // the new instances. A response that can't be read in full is handled as a failure.
        if (parseFeedsInfoJson(responseObject) == null) {
            onFailure(requestID, null);
            return;
        }
        try {
            // The dialog is created before a request is sent; the null check covers the field's
            // starting value.
            if (mProgress != null) {
                mProgress.dismiss();
            }
            // A new adapter per reply also drops any filter applied to the old one, which matches
            // the query cleared before the request.
            mAdapter = new FeedsListAdapter(getActivity(), mFeedsInfosFromServer,feedLikeMap);
            mRecyclerView.setAdapter(mAdapter);
            // Stops the swipe spinner whether the load began from a swipe or from onResume.
            swipeContainer.setRefreshing(false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also reached from onSuccess with a null exception when parsing fails. The current adapter
     * and its data stay on screen; only the dialog and the spinner are stopped.
     */
    @Override
    public void onFailure(long requestID, ZAppCustomException exeception) {
        try {
            mProgress.dismiss();
            swipeContainer.setRefreshing(false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the search first, so the next adapter shows unfiltered data. Then it either sends the
     * feed request with the session credentials or, offline, shows a toast and stops any dialog or
     * spinner.
     */
    private void sendGetRequestToServer() {

        if (searchView != null) {
            searchView.setQuery("", false);
            searchView.clearFocus();
        }

        if(Utility.isInternetConnected(mContext)) {
            // Replaces mProgress with a fresh dialog for this request.
            showProgressDialog("Loading...");
            JSONObject finalObj = new JSONObject();
            // Builds the body {"user":{"user_id":...,"token":...}}. If building it throws, the
            // request is still sent with whatever was put so far.
            try {
                JSONObject userObj = new JSONObject();
                int userId = SessionManager.getInstance().getUserID();
                String authToken = SessionManager.getInstance().getAuthenticationToken();
                userObj.put("user_id", userId);
                userObj.put("token", authToken);
                finalObj.put("user", userObj);
            } catch (Exception e) {
                e.printStackTrace();
            }

            String lastId = null;
            // Passes this fragment as the callback, so the reply arrives in onSuccess or
            // onFailure.
            new WebServiceManager(mContext).sendGetFeedsRequestValues(finalObj, lastId, this);
        } else {
                Toast.makeText(mContext, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                if(mProgress != null) {
                    mProgress.dismiss();
                }
                if(swipeContainer != null) {
                    swipeContainer.setRefreshing(false);
                }
        }

    }

    /**
     * Reads "data" entries with id, image_url, comment, feed_liked, total_likes and a nested
     * "user" object. A missing "data" array or "user" object, or a non-numeric user id, throws;
     * null is returned and the previous list and map are kept.
     */
    private ArrayList<FeedsTabModel> parseFeedsInfoJson(JSONObject responseObject) {
        String feedId, name, emailID, imageUrl, feedDescription, userId;
        int total_likes;
        boolean feedLiked;

        try {
            JSONArray dataArray = responseObject.getJSONArray("data");
            // Fresh instances are filled instead of clearing the old ones, so the previous
            // adapter keeps its own list and map until it is replaced.
            HashMap<Integer, Integer> likeMap = new HashMap<Integer, Integer>();
            ArrayList<FeedsTabModel> feeds = new ArrayList<FeedsTabModel>();
            for (int i = 0; i<dataArray.length(); i++) {
                // optJSONObject returns null for an entry that is not an object, and the next line
                // then throws, so the whole reply is rejected.
                JSONObject tempObj = dataArray.optJSONObject(i);
                JSONObject usrObj = tempObj.optJSONObject("user");
                // optInt gives 0 when id is absent or not numeric, so such a feed gets id 0. The
                // id goes to a String and back through parseInt.
                feedId = String.valueOf(tempObj.optInt("id"));
                imageUrl = tempObj.optString("image_url");
                feedDescription = tempObj.optString("comment");
                userId = usrObj.optString("id");
                name = usrObj.optString("name");
                emailID = usrObj.optString("email");
                feedLiked= tempObj.optBoolean("feed_liked");
                total_likes= tempObj.optInt("total_likes");
                // Only liked feeds are put in the map, with the feed id as both key and value; for
                // example, a liked feed 42 gives the entry 42→42.
                if (feedLiked) {
                    likeMap.put(Integer.parseInt(feedId),Integer.parseInt(feedId));
                }
                feeds.add(new FeedsTabModel(Integer.parseInt(feedId), Integer.parseInt(userId), name, emailID, feedDescription, imageUrl, feedLiked,total_likes));

            }
            // The two fields are assigned together after the loop, so the list and the map always
            // come from the same reply.
            feedLikeMap = likeMap;
            mFeedsInfosFromServer = feeds;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return mFeedsInfosFromServer;
    }

    /**
     * Search helper method
     */
    private ArrayList<FeedsTabModel> filter(ArrayList<FeedsTabModel> models, String query) {
        query = query.toLowerCase();
        final ArrayList<FeedsTabModel> filteredModelList = new ArrayList<>();
        for (FeedsTabModel model : models) {
            final String text = model.getUserName().toLowerCase();
            final String emailText = model.getUserEmail().toLowerCase();
            if (text.contains(query) || emailText.contains(query)) {
                filteredModelList.add(model);
            }

        }
        return filteredModelList;
    }


    /**
     * Reports a tap as onClick and a long press as onLongClick, each with the position of the row
     * under the finger.
     */
    static class RecyclerListener implements RecyclerView.OnItemTouchListener {
        private RecyclerViewItemClickListner clickListener;
        private GestureDetector gestureDetector;

        public RecyclerListener(Context context, final RecyclerView recyclerView, final RecyclerViewItemClickListner clickListener) {
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes gestureDetector.onTouchEvent report the tap's up event
                    // as handled, and that handled result is what lets onInterceptTouchEvent call
                    // onClick.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // Looks up the row under the press point; a press between rows finds none and
                    // is ignored.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recyclerView.getChildPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
            View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
            // Every event is fed to the detector, but onClick fires only for an event the detector
            // reports as handled, such as a single tap's up event.
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(event)) {
                clickListener.onClick(child, recyclerView.getChildPosition(child));
            }
            // Never intercepts, so the rows and the scrolling still receive every touch.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }


    /**
     * Every row gets space below it, and the first row also gets space above. With a space s, row
     * 0 has s above and below, and each later row has s below.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = space;

            // Add top margin only for the first item to avoid double space between items
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = space;
            }

        }
    }

    /**
     * Builds a fresh dialog on every call and stores it in mProgress, so onSuccess, onFailure or
     * the offline path can dismiss it.
     */
    private void showProgressDialog(String pMessage) {
        mProgress = new ProgressDialog(mContext);
        if (mProgress != null) {
            mProgress.setMessage(pMessage);
            mProgress.show();
        }
    }

}
