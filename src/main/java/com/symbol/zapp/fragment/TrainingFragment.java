/*
 * Lists trainings with pull-to-refresh and a search over training name, trainer, description,
 * venue and target audience, and shows rows from a local database. onResume and a swipe call
 * sendGetRequestToServer. Online, that method sends a training request whose reply reaches
 * onSuccess or onFailure; offline, it shows the stored rows at once. onSuccess parses the reply
 * into mTrainingInfosFromServer, writes it through DbHelper, reads the table back into
 * mTrainingInfosFromDB and builds a new adapter over it. onFailure and the offline path show the
 * stored rows without writing anything. The search filters mTrainingInfosFromDB into the current
 * adapter, while the nested RecyclerListener and SpacesItemDecoration handle touches and row
 * spacing.
 */
package com.symbol.zapp.fragment;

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

import com.symbol.zapp.R;
import com.symbol.zapp.ZAppApplicationController;
import com.symbol.zapp.activity.HomeActivity;
import com.symbol.zapp.adapter.TrainingListAdapter;
import com.symbol.zapp.database.DbHelper;
import com.symbol.zapp.exceptionhandler.ZAppCustomException;
import com.symbol.zapp.interfaces.RecyclerViewItemClickListner;
import com.symbol.zapp.model.CommentModel;
import com.symbol.zapp.model.EnrollModel;
import com.symbol.zapp.model.TrainingTabModel;
import com.symbol.zapp.networkhandler.WebServiceCallback;
import com.symbol.zapp.networkhandler.WebServiceManager;
import com.symbol.zapp.utils.Utility;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TrainingFragment extends Fragment implements WebServiceCallback {

    private RecyclerView mRecyclerView;
    private TrainingListAdapter mAdapter;
    private LinearLayoutManager layoutManager = null;
    /**
     * Created in onCreateView; both database helpers create it again if it is still null.
     */
    private DbHelper mDBHelper;
    private Context mContext;
    /**
     * Result of the latest parse. It is only used as input to the database insert.
     */
    private ArrayList<TrainingTabModel> mTrainingInfosFromServer = new ArrayList<TrainingTabModel>();
    /**
     * The list that the adapter and the search actually use: rows read back from the database,
     * replaced on each updateTrainingInfosFromDB call.
     */
    private ArrayList<TrainingTabModel> mTrainingInfosFromDB = new ArrayList<TrainingTabModel>();
    private SearchView searchView;
    private SwipeRefreshLayout swipeContainer;


    public TrainingFragment() {
        // Required empty public constructor
    }

    /**
     * Reuses the fragment_feeds layout, so the recycler and swipe ids are the same as on the feeds
     * screen.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        final View rootView = inflater.inflate(R.layout.fragment_feeds, container, false);
        setHasOptionsMenu(true);
        // The helper is built on the application controller instance rather than on the activity.
        mDBHelper = new DbHelper(ZAppApplicationController.getInstance());
        mContext = getActivity();
        mRecyclerView = rootView.findViewById(R.id.my_recycler_view);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.twelve_dp)));


        mRecyclerView.addOnItemTouchListener(new RecyclerListener(getActivity(), mRecyclerView, new RecyclerViewItemClickListner(){
            @Override
            public void onClick(View view, int position) {
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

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
     * method to handle refreshing logic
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
            // Sets a private TextView field by reflection. A failure is caught and only skips the
            // cursor styling.
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(autoCompleteTextView, R.drawable.cursor); // Swap in the app's cursor drawable via reflection
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Filters the database-backed list rather than the raw server list, so the search also
        // covers data shown offline.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                try {
                    // mAdapter is null until some path has built an adapter. The exception thrown
                    // before then is caught, and the query has no effect.
                    ArrayList<TrainingTabModel> list = filter(mTrainingInfosFromDB, query);
                    mAdapter.setFilter(list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                try {
                    ArrayList<TrainingTabModel> list = filter(mTrainingInfosFromDB, query);
                    mAdapter.setFilter(list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
    }


    /**
     * Fetches on each resume unless HomeActivity.needToSyncTrainings is set. The flag is cleared
     * afterwards, so a set flag skips only this resume's fetch.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!HomeActivity.needToSyncTrainings) {
            sendGetRequestToServer();
        }
        HomeActivity.needToSyncTrainings = false;
    }

    @Override
    public void onSuccess(long requestID, JSONObject responseObject) {
        // Order matters: parse, store, then read back, so the adapter shows the database rows
        // including this response. Reading before the insert would show the previous data. A
        // response that can't be read in full is handled as a failure, and nothing is stored.
        if (parseTrainingInfoJson(responseObject) == null) {
            onFailure(requestID, null);
            return;
        }
        try {
            inserIntoTrainingDB();
            updateTrainingInfosFromDB();
            // A new adapter per load also drops any active filter, which matches the query cleared
            // before the request.
            mAdapter = new TrainingListAdapter(getActivity(), mTrainingInfosFromDB);
            mRecyclerView.setAdapter(mAdapter);
            swipeContainer.setRefreshing(false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Falls back to what is already stored, so a failed or unreadable reply still shows the last
     * saved trainings.
     */
    @Override
    public void onFailure(long requestID, ZAppCustomException exeception) {
        try {
            updateTrainingInfosFromDB();
            mAdapter = new TrainingListAdapter(getActivity(), mTrainingInfosFromDB);
            mRecyclerView.setAdapter(mAdapter);
            swipeContainer.setRefreshing(false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the list from the last successful parse. It must run before updateTrainingInfosFromDB
     * for the new trainings to appear in the list.
     */
    private void inserIntoTrainingDB() {
        // Covers a call made before onCreateView has created the helper.
        if (mDBHelper == null) {
            mDBHelper = new DbHelper(ZAppApplicationController.getInstance());
        }
        mDBHelper.addTrainingInfo(mTrainingInfosFromServer);

    }

    /**
     * Replaces the list reference instead of refilling it, so an adapter built earlier keeps the
     * list it was given.
     */
    private void updateTrainingInfosFromDB() {
        if (mDBHelper == null) {
            mDBHelper = new DbHelper(ZAppApplicationController.getInstance());
        }
        mTrainingInfosFromDB = mDBHelper.getTrainingInfo();
    }


    /**
     * Clears the search, then sends the request with an empty JSON body and no progress dialog.
     * Offline, it shows the stored rows straight away.
     */
    private void sendGetRequestToServer() {

        if (searchView != null) {
            searchView.setQuery("", false);
            searchView.clearFocus();
        }

        if(Utility.isInternetConnected(mContext)) {

            // Empty body: no user id or token is added to this request.
            JSONObject json = new JSONObject();
            String lastId = null;
            new WebServiceManager(mContext).sendGetTrainingRequestValues(json, lastId, this);
        } else {
                // Does what onFailure does, without waiting for a callback.
                updateTrainingInfosFromDB();
                mAdapter = new TrainingListAdapter(getActivity(), mTrainingInfosFromDB);
                mRecyclerView.setAdapter(mAdapter);
            // Null only if onCreateView has not run yet.
            if(swipeContainer != null) {
               swipeContainer.setRefreshing(false);
            }

        }

    }

    /**
     * Each "data" entry holds a "trainings" object plus "comments" and "enroll" arrays. A missing
     * "data" array, "trainings" object or either array throws, and null is returned.
     */
    private ArrayList<TrainingTabModel> parseTrainingInfoJson(JSONObject responseObject) {
        int trainingId;
        String trainingName, trainerName, description, startDate, endDate,
                startTime, endTime, rating, availableSeats, venue, targetAttendees;
        try {
            JSONObject trainingObj;
            JSONArray commentObj, enrollObj;
            JSONArray dataArray = responseObject.getJSONArray("data");
            // The list is replaced before the loop. After a failure it holds only the entries read
            // so far, but onSuccess then takes the failure path and never stores them.
            mTrainingInfosFromServer = new ArrayList<TrainingTabModel>();
            for (int i = 0; i < dataArray.length(); i++) {
                // A non-object entry yields null here, and the next line throws, so the whole
                // reply is rejected.
                JSONObject tempObj = dataArray.optJSONObject(i);
                trainingObj = tempObj.optJSONObject("trainings");
                commentObj = tempObj.optJSONArray("comments");
                enrollObj = tempObj.optJSONArray("enroll");
                // optInt gives 0 when the training id is absent or not numeric.
                trainingId = trainingObj.optInt("id");
                trainingName = trainingObj.optString("training_name");
                trainerName = trainingObj.optString("trainer_name");
                description = trainingObj.optString("training_description");
                startDate = trainingObj.optString("start_date");
                endDate = trainingObj.optString("end_date");
                startTime = trainingObj.optString("start_time");
                endTime = trainingObj.optString("end_time");
                rating = trainingObj.optString("rating");
                availableSeats = trainingObj.optString("no_of_seats");
                venue = trainingObj.optString("venue");
                targetAttendees = trainingObj.optString("target_audience");
                // Comment and enrollment lists are built fresh for each training and kept inside
                // its model.
                ArrayList<CommentModel> mCommentInfos = new ArrayList<CommentModel>();
                JSONObject commentTempObj;
                ArrayList<EnrollModel> mEnrollInfos = new ArrayList<EnrollModel>();
                JSONObject enrollTempObj ;
                String commentId, userId, comments, commentTypeId, commentType, firstName, lastName, email;
                // A null entry in comments, or a missing comments array, makes this loop throw and
                // fails the whole parse.
                for (int j = 0; j < commentObj.length(); j++) {

                    commentTempObj = commentObj.optJSONObject(j);
                    commentId = commentTempObj.optString("comment_id");
                    userId = commentTempObj.optString("user_id");
                    comments = commentTempObj.optString("comment");
                    commentTypeId = commentTempObj.optString("commentable_id");
                    commentType = commentTempObj.optString("commentable_type");
                    firstName = commentTempObj.optString("first_name");
                    lastName = commentTempObj.optString("last_name");
                    email = commentTempObj.optString("email");
                    mCommentInfos.add(new CommentModel(commentId, userId, comments, commentTypeId, commentType, firstName, lastName, email));
                }
                for (int k = 0; k < enrollObj.length(); k++) {
                    enrollTempObj = enrollObj.optJSONObject(k);
                    String enrollId = enrollTempObj.optString("id");
                    // training_id is read as an int, while the other enrollment ids stay strings.
                    int enrollTrainingId = enrollTempObj.optInt("training_id");
                    String enrollUserId = enrollTempObj.optString("user_id");
                    mEnrollInfos.add(new EnrollModel(enrollId, enrollTrainingId, enrollUserId));
                }
                mTrainingInfosFromServer.add(new TrainingTabModel(trainingId, trainingName, trainerName, description, startDate, endDate, startTime, endTime, rating, availableSeats, venue, targetAttendees, mCommentInfos, mEnrollInfos));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return mTrainingInfosFromServer;
    }


    /**
     * helper method for filter search
     */
    private ArrayList<TrainingTabModel> filter(ArrayList<TrainingTabModel> models, String query) {
        query = query.toLowerCase();

        final ArrayList<TrainingTabModel> filteredModelList = new ArrayList<>();
        for (TrainingTabModel model : models) {
            final String text = model.getTrainingName().toLowerCase();
            final String trainerText = model.getTrainerName().toLowerCase();
            final String descriptionText = model.getDescription().toLowerCase();
            final String locationText = model.getVenue().toLowerCase();
            final String targetAttendeesText = model.getTargetAttendees().toLowerCase();
            if (text.contains(query) || descriptionText.contains(query) || trainerText.contains(query) || locationText.contains(query) || targetAttendeesText.contains(query)) {
                filteredModelList.add(model);
            }

        }
        return filteredModelList;
    }


    /**
     * Turns a single tap into onClick and a long press into onLongClick, each with the position of
     * the row under the finger.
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
                    // as handled, which is the condition onInterceptTouchEvent checks before
                    // calling onClick.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // A press in the gap between rows finds no child and is ignored.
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
            // Every event passes through the detector, but onClick fires only for an event it
            // reports as handled.
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(event)) {
                clickListener.onClick(child, recyclerView.getChildPosition(child));
            }
            // Never claims the event, so scrolling and the rows' own touch handling keep working.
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
     * Adds a gap of space below every row and also above row 0, so neighbouring rows are separated
     * by a single gap.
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
}
