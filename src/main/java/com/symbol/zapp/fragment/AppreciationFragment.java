/*
 * Shows a list of appreciations loaded from the local database, with a search box that filters
 * that list and a swipe gesture that fetches again. sendGetRequestToServer either asks
 * WebServiceManager for data, passing this fragment as the callback for onSuccess or onFailure,
 * or, when offline, reloads straight from the database. On success the response is parsed into
 * mAppreciationInfosFromServer, written through DbHelper and read back, so every path builds a new
 * adapter from mAppreciationInfosFromDB and stops the refresh spinner. Search works on
 * mAppreciationInfosFromDB and hands its result to the current adapter.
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
import com.symbol.zapp.adapter.AppreciationListAdapter;
import com.symbol.zapp.database.DbHelper;
import com.symbol.zapp.exceptionhandler.ZAppCustomException;
import com.symbol.zapp.interfaces.RecyclerViewItemClickListner;
import com.symbol.zapp.model.AppreciationTabModel;
import com.symbol.zapp.networkhandler.WebServiceCallback;
import com.symbol.zapp.networkhandler.WebServiceManager;
import com.symbol.zapp.utils.Utility;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A fragment listing appreciations, with search and pull-to-refresh.
 */
public class AppreciationFragment extends Fragment implements WebServiceCallback {


    private RecyclerView myList;
    private LinearLayoutManager layoutManager = null;

    private DbHelper mDBHelper;
    /**
     * parseAppreciationInfoJson appends to this list and nothing in this class clears it, so each
     * insert receives every entry parsed since the fragment was created.
     */
    private ArrayList<AppreciationTabModel> mAppreciationInfosFromServer = new ArrayList<AppreciationTabModel>();
    /**
     * Replaced by each database read; it is the source for both the adapter and search filtering.
     */
    private ArrayList<AppreciationTabModel> mAppreciationInfosFromDB = new ArrayList<AppreciationTabModel>();

    /**
     * Null until the first load finishes; a search query that arrives earlier throws, and the
     * search callbacks catch and print it.
     */
    private AppreciationListAdapter mAdapter;
    private SwipeRefreshLayout swipeContainer;

    private Context mContext;
    private SearchView searchView;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        View rootView = inflater.inflate(R.layout.fragment_feeds, container, false);

        // Local database handler ..
        mDBHelper = new DbHelper(ZAppApplicationController.getInstance());
        mContext = getActivity();

        myList = rootView.findViewById(R.id.my_recycler_view);
        myList.setLayoutManager(layoutManager);

        // Required for onPrepareOptionsMenu, where the search view is wired, to be called at all.
        setHasOptionsMenu(true);
        // Setting the spaces as per dimension ..
        myList.addItemDecoration(new SpacesItemDecoration(getResources()
                .getDimensionPixelSize(R.dimen.twelve_dp)));
        // Both click callbacks are empty, so taps and long presses on rows currently have no
        // effect.
        myList.addOnItemTouchListener(new RecyclerListener(getActivity(),
                myList, new RecyclerViewItemClickListner() {
            @Override
            public void onClick(View pView, int pPosition) {

            }

            @Override
            public void onLongClick(View pView, int pPosition) {

            }
        }));
        swipeContainer = rootView.findViewById(R.id.swipeContainer);

        // Setup refresh listener which triggers new data loading
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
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

    @Override
    public void onResume() {
        super.onResume();
        // needToSyncAppreciation is a static flag on HomeActivity. When it is false every resume
        // fetches; when it is true one resume skips the fetch. It is reset afterwards, so a true
        // value suppresses only a single fetch.
        if (!HomeActivity.needToSyncAppreciation){
            sendGetRequestToServer();
        }
        HomeActivity.needToSyncAppreciation = false;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Looked up on every menu preparation, and the query listener is re-attached each time.
        MenuItem mSearchMenuItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) mSearchMenuItem.getActionView();
        try {
            AutoCompleteTextView searchTextView =
                    (AutoCompleteTextView) searchView.findViewById(R.id.search_src_text);
            // Sets the private TextView field mCursorDrawableRes by reflection to give the search
            // box a custom cursor. If the field is absent, the exception is printed and the
            // default cursor stays.
            Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);
            field.set(searchTextView, R.drawable.cursor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Submit and every keystroke run the same filter over the database list, not the server
        // list.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            public boolean onQueryTextSubmit(String query) {
                try {
                    ArrayList<AppreciationTabModel> list = filter(mAppreciationInfosFromDB, query);
                    mAdapter.setFilter(list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            public boolean onQueryTextChange(String newText) {
                try {
                    ArrayList<AppreciationTabModel> list = filter(mAppreciationInfosFromDB, newText);
                    mAdapter.setFilter(list);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return true;
            }
        });
    }

    /**
     * To fetch the updated data from server to showing the current set of information/posts.
     */
    public void fetchTimelineAsync() {
        sendGetRequestToServer();
    }

    private ArrayList<AppreciationTabModel> filter(ArrayList<AppreciationTabModel> info,
                                                   String query) {
        // Matches case-insensitive substrings on the four name fields only, and an empty query
        // keeps every entry. For example, "an" keeps an entry whose sender first name is "Dana".
        final String s = query.toLowerCase();
        ArrayList<AppreciationTabModel> toRet = new ArrayList<AppreciationTabModel>();

        for (AppreciationTabModel temp : info) {
            if (temp.getFromFName().toLowerCase().contains(s)
                    || temp.getFromLName().toLowerCase().contains(s)
                    || temp.getToFName().toLowerCase().contains(s)
                    || temp.getToLName().toLowerCase().contains(s)) {
                toRet.add(temp);
            }

        }
        return toRet;
    }

    @Override
    public void onSuccess(long pRequestID, JSONObject pResponseObject) {
        // Order matters: parsing fills the server list, the insert writes it, and the read
        // replaces mAppreciationInfosFromDB before the adapter is built from it.
        try {
            parseAppreciationInfoJson(pResponseObject);
            inserIntoAppreciationDB();
            updateAppreciationInfosFromDB();
            mAdapter = new AppreciationListAdapter(getActivity(), mAppreciationInfosFromDB);
            myList.setAdapter(mAdapter);
            swipeContainer.setRefreshing(false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(long pRequestID,
                          ZAppCustomException exeception) {
        try {
            // Nothing is parsed on failure, so the list shows whatever the database already holds.
            updateAppreciationInfosFromDB();
            mAdapter = new AppreciationListAdapter(getActivity(), mAppreciationInfosFromDB);
            myList.setAdapter(mAdapter);
            swipeContainer.setRefreshing(false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void inserIntoAppreciationDB() {
        if (mDBHelper == null) {
            mDBHelper = new DbHelper(ZAppApplicationController.getInstance());
        }
        // Recreates the helper if missing, then passes the whole accumulated server list.
        mDBHelper.addAppreciationInfo(mAppreciationInfosFromServer);
    }

    private void updateAppreciationInfosFromDB() {
        if (mDBHelper == null) {
            mDBHelper = new DbHelper(ZAppApplicationController.getInstance());
        }
        // Swaps in a new list object, so an adapter built earlier keeps its old list until it is
        // replaced.
        mAppreciationInfosFromDB = mDBHelper.getAppreciationInfo();
    }

    private void sendGetRequestToServer() {

        // Clearing the query makes the rebuilt list match an empty search box. Passing false
        // suppresses only the submit callback; the text-change callback still runs with "".
        if (searchView != null) {
            searchView.setQuery("", false);
            searchView.clearFocus();
        }
        // Offline, the database is read right here. Online, the list is left untouched and is
        // rebuilt in onSuccess or onFailure.
        if (Utility.isInternetConnected(mContext)) {
            final JSONObject lReqBody = new JSONObject();
            new WebServiceManager(mContext).sendGetAppreciationRequestValues(lReqBody,
                    null,
                    this);
        } else {
            updateAppreciationInfosFromDB();
            mAdapter = new AppreciationListAdapter(getActivity(), mAppreciationInfosFromDB);
            myList.setAdapter(mAdapter);
            if (swipeContainer != null) {
                swipeContainer.setRefreshing(false);
            }
        }
    }

    private ArrayList<AppreciationTabModel> parseAppreciationInfoJson(JSONObject responseObject) {
        try {
            // Expects an object "data" holding the array "appreciations". If data is missing, the
            // null dereference is caught below, and entries added before the failure stay in the
            // list.
            JSONArray appreciationArray = responseObject.optJSONObject("data")
                    .getJSONArray("appreciations");
            for (int i = 0; i < appreciationArray.length(); i++) {
                // An element that is not an object, or that lacks appreciation_from or
                // appreciation_to, gives null here, and the resulting exception ends the whole
                // loop.
                JSONObject temp = appreciationArray.optJSONObject(i);
                JSONObject tempFrom = temp.optJSONObject("appreciation_from");
                JSONObject tempTo = temp.optJSONObject("appreciation_to");

                // Missing fields become 0 or "" through the opt getters instead of throwing.
                int appreciationId = temp.optInt("appreciation_id");
                String title = temp.optString("appreciation_title");
                String description = temp.optString("appreciation_description");

                String fromEmail = tempFrom.optString("email");
                String fromFName = tempFrom.optString("first_name");
                String fromLName = tempFrom.optString("last_name");

                String toEmail = tempTo.optString("email");
                String toFName = tempTo.optString("first_name");
                String toLName = tempTo.optString("last_name");

                // Skip entries whose recipient has an empty e-mail or name
                if ((toEmail == null || !toEmail.equals("")) && (toFName == null || !toFName.equals(""))
                        && (toLName == null || !toLName.equals(""))) {
                    // optString yields "" for a missing key, so a recipient with no last_name
                    // fails the check above and the entry is dropped.
                    mAppreciationInfosFromServer.add(new AppreciationTabModel(appreciationId, title, description, fromEmail, fromFName, fromLName, toEmail, toFName, toLName));
                }
            }

        } catch (final Exception e) {
            e.printStackTrace();
        }
        return mAppreciationInfosFromServer;
    }

    /**
     * To set the dimension for the items in the list.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect,
                                   View view,
                                   RecyclerView parent,
                                   RecyclerView.State state) {
            // Every row, including the last, gets the space below it, so the list ends with one
            // space under the final item.
            outRect.bottom = space;

            // Add top margin only for the first item to avoid double space between items
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = space;
            }
        }
    }

    /**
     * Turns raw touches over rows into click callbacks. onInterceptTouchEvent feeds each event to
     * the GestureDetector and reports a click when the detector signals a single tap-up, while
     * long presses arrive through onLongPress. Touches not over a row are ignored.
     */
    static class RecyclerListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        private RecyclerViewItemClickListner clickListener;

        public RecyclerListener(Context pContext,
                                final RecyclerView pRecyclerView,
                                RecyclerViewItemClickListner pClickListener) {

            this.clickListener = pClickListener;
            gestureDetector = new GestureDetector(pContext,
                    new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onSingleTapUp(MotionEvent e) {
                            // Returning true makes the detector report the up event of a single
                            // tap as handled, which is what triggers onClick below.
                            return true;
                        }

                        @Override
                        public void onLongPress(MotionEvent e) {
                            // Finds the row under the press point, and does nothing when the press
                            // lands between rows.
                            View child = pRecyclerView.findChildViewUnder(e
                                    .getX(), e.getY());
                            if (child != null && clickListener != null) {
                                clickListener.onLongClick(child, pRecyclerView
                                        .getChildPosition(child));
                            }
                        }
                    });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView pRecyclerView,
                                             MotionEvent pEvernt) {
            View child = pRecyclerView.findChildViewUnder(pEvernt.getX(),
                    pEvernt.getY());
            if (child != null && clickListener != null
                    && gestureDetector.onTouchEvent(pEvernt)) {
                clickListener.onClick(child,
                        pRecyclerView.getChildPosition(child));
            }
            // Never intercepts, so the RecyclerView still scrolls and its rows still receive the
            // touches.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView pRecyclerView,
                                 MotionEvent pEvent) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean pDisallowIntercept) {

        }
    }
}
