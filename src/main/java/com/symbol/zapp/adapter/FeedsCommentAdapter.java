/*
 * Binds comment rows to a ListView and recycles row views through a ViewHolder kept in each view's
 * tag, while getCount and getView read straight from the shared list.
 */
package com.symbol.zapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.symbol.zapp.R;
import com.symbol.zapp.model.FeedCommentModel;

import java.util.ArrayList;

/**
 * Shows each comment's writer and text. The caller's list is kept by reference, so comments it
 * adds show after notifyDataSetChanged.
 */
public class FeedsCommentAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<FeedCommentModel> mCommentInfos;

    public FeedsCommentAdapter(Context context, ArrayList<FeedCommentModel> pCommentInfos) {
        this.mContext = context;
        this.mCommentInfos = pCommentInfos;
    }

    @Override
    public int getCount() {
        return mCommentInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return mCommentInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, so a row's id changes when comments are inserted before it.
        return position;
    }

    static class ViewHolder {
        TextView mUserTextView;
        TextView mCommentTextView;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder lHolder;
        // A row is inflated only when the list has no view to recycle; a recycled view already
        // carries its holder in its tag.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.feeds_comment_list_item, parent, false);
            lHolder = new ViewHolder();
            lHolder.mUserTextView = view.findViewById(R.id.comment_user_name);
            lHolder.mCommentTextView = view.findViewById(R.id.comment_text);
            view.setTag(lHolder);
        } else {
            lHolder = (ViewHolder) view.getTag();
        }
        FeedCommentModel lComment = mCommentInfos.get(position);
        // String concatenation turns a null first or last name into the text "null".
        lHolder.mUserTextView.setText(lComment.getFirstName() + " " + lComment.getLastName());
        lHolder.mCommentTextView.setText(lComment.getComment());
        return view;
    }
}
