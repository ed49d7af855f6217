/*
 * Fills a ListView with post rows inflated from feeds_item_photo, each showing an image from a
 * URI, a fixed user label and the post message. Rows come from the list given to setUpdatedData.
 * When the ListView hands back an old row, getView reuses its ViewHolder through the view tag
 * instead of looking the views up again.
 */
package com.symbol.zapp.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.symbol.zapp.R;
import com.symbol.zapp.model.PostModelFeeds;

import java.util.ArrayList;

public class PostAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Starts empty, so getCount is 0 until setUpdatedData supplies rows; a null list also counts
     * as 0.
     */
    private ArrayList<PostModelFeeds> data = new ArrayList<PostModelFeeds>();
    private ViewHolder mHolder;

    public PostAdapter(Context context, ArrayList<PostModelFeeds> mlist) {
        this.mContext = context;
    }

    public void setUpdatedData(ArrayList<PostModelFeeds> mlist) {
        this.data = mlist;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    static class ViewHolder {
        NetworkImageView mImageView;
        TextView mUserTextView;
        TextView mPostTextView;
        TextView mTimeTextView;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        mHolder = null;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (view == null) {
            mHolder = new ViewHolder();

            // Inflated with a null parent, so the layout parameters on the XML root are not
            // applied to the row.
            view = inflater.inflate(R.layout.feeds_item_photo, null);
            mHolder.mImageView = view.findViewById(R.id.feedImage1);
            mHolder.mPostTextView = view.findViewById(R.id.details);
            mHolder.mUserTextView = view.findViewById(R.id.app_name_tv);
            view.setTag(mHolder);
        } else {
            mHolder = (ViewHolder)view.getTag();
        }

        if (data != null) {
            PostModelFeeds model = data.get(i);
            // getmImgURL holds a URI string. When it is null, a recycled row keeps the image of
            // the row it showed before.
            if (model.getmImgURL() != null) {
                String url = model.getmImgURL();
                try {
                    Uri uri = Uri.parse(url);
                    mHolder.mImageView.setImageURI(uri);
                }catch (Exception e) {
                    System.out.println("URI "+e);
                }
            }

            // Every row shows the same fixed user label, whatever the model holds.
            mHolder.mUserTextView.setText("Hello");

            mHolder.mPostTextView.setText(model.getmPostMsg());
        }
        return view;

    }
}
