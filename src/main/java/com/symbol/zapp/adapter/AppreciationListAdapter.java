/*
 * Shows appreciation records in a RecyclerView, one row each, with the sender's full name, the
 * receiver's full name and the description. onCreateViewHolder inflates appreciation_list_item,
 * and onBindViewHolder fills it from the list entry at that position. setFilter swaps in a copy of
 * a new list and asks for every row to be redrawn.
 */
package com.symbol.zapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.android.volley.toolbox.ImageLoader;
import com.symbol.zapp.R;
import com.symbol.zapp.model.AppreciationTabModel;

import java.util.ArrayList;

import net.cachapa.expandablelayout.ExpandableLayout;

public class AppreciationListAdapter extends RecyclerView.Adapter<AppreciationListAdapter.MyViewHolder> {

    private ImageLoader mImageLoader;
    private Context mContext;
    private TextDrawable txtDrawable;
    private ColorGenerator colorGenerator;
    private int count = 0;

    private LayoutInflater inflater;
    private ArrayList<AppreciationTabModel> mAppreciationInfos;

    public AppreciationListAdapter(Context context, ArrayList<AppreciationTabModel> appreciation) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        // Kept by reference and not copied, so it must not be null: getItemCount calls size on it.
        this.mAppreciationInfos = appreciation;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.appreciation_list_item, parent, false);
        return new MyViewHolder(itemView);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView senderText, receiverText, line1, discussText;
        LinearLayout discussionLayoutClose, discussionLayout;
        ListView listView;
        ExpandableLayout expandableLayout;

        public MyViewHolder(View view) {
            super(view);
            senderText = itemView.findViewById(R.id.sender_text);
            receiverText = itemView.findViewById(R.id.receiver_text);
            line1 = itemView.findViewById(R.id.edit_text_1);
        }
    }

    @Override
    public void onBindViewHolder(AppreciationListAdapter.MyViewHolder myViewHolder, int position) {

        // First and last names are joined by one space; Ann and Lee give "Ann Lee", and a null
        // part is written as the text null.
        String appreciationFrom = mAppreciationInfos.get(position).getFromFName() + " " + mAppreciationInfos.get(position).getFromLName();
        String appreciationTo = mAppreciationInfos.get(position).getToFName() + " " + mAppreciationInfos.get(position).getToLName();
        String description = mAppreciationInfos.get(position).getDescription();

        myViewHolder.senderText.setText(appreciationFrom);
        Log.d("demo", "Tester Final appreciationTo " + appreciationTo);
        Log.d("demo", "Tester Final appreciatoionFrom " + appreciationFrom);

        myViewHolder.receiverText.setText(appreciationTo);

        // Any exception from setting the description is swallowed, so the rest of the row stays
        // bound.
        try {
            myViewHolder.line1.setText(description);
        } catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        return mAppreciationInfos.size();
    }


    /**
     * Copies into a new list, so later changes to appreciationModels do not reach the adapter. A
     * null argument throws from addAll.
     */
    public void setFilter(ArrayList<AppreciationTabModel> appreciationModels) {
        mAppreciationInfos = new ArrayList<>();
        mAppreciationInfos.addAll(appreciationModels);
        notifyDataSetChanged();
    }
}
