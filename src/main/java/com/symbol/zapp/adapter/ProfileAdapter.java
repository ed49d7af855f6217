/*
 * Shows ProfileModel entries in a RecyclerView, one row per entry, with the sender's first and
 * last name joined by a space above the entry's description. Rows are read straight from
 * mAppreciationInfos on every bind. The constructor keeps the caller's own list, so later changes
 * to that list show after a notify. setFilter swaps in a private copy and redraws all rows.
 */
package com.symbol.zapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.android.volley.toolbox.ImageLoader;
import com.symbol.zapp.R;
import com.symbol.zapp.model.ProfileModel;

import java.util.ArrayList;

public class ProfileAdapter extends RecyclerView.Adapter<ProfileAdapter.MyViewHolder> {
    private ArrayList<ProfileModel> mAppreciationInfos;
    private LayoutInflater inflater;
    private int count=0;
    private TextDrawable txtDrawable;
    private ColorGenerator colorGenerator;
    private Context mContext;
    private ImageLoader mImageLoader;
    public ProfileAdapter(Context context, ArrayList<ProfileModel> pAppreciationInfos) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
        this.mAppreciationInfos = pAppreciationInfos;
    }

   @Override
    public ProfileAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context and attachToRoot false, because RecyclerView attaches
        // each row itself.
        View itemView = LayoutInflater.from(parent.getContext())
               .inflate(R.layout.profile_appreciation_list_item, parent, false);
        return new ProfileAdapter.MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(ProfileAdapter.MyViewHolder holder, final int position) {
        // String concatenation turns a null name part into the word "null", so a missing last name
        // shows as the first name followed by " null".
        String appreciation_from= mAppreciationInfos.get(position).getFromFName()+" "+mAppreciationInfos.get(position).getFromLName();
        String appreciation_desc =  mAppreciationInfos.get(position).getDescription();
        holder.senderText.setText(appreciation_from);
        try {
            holder.line1.setText(appreciation_desc);
        } catch (Exception e) {}
    }

    @Override
    public int getItemCount() {
        // The count follows whichever list is current, so after setFilter's notifyDataSetChanged
        // the RecyclerView asks again and gets the copy's size.
        return mAppreciationInfos.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder  {
        /**
         * Field initializers run after super(view) has set itemView, so each lookup happens once
         * per holder and is reused on every bind.
         */
        TextView senderText = itemView.findViewById(R.id.sender_text);
        TextView line1 = itemView.findViewById(R.id.edit_text_1);

        public MyViewHolder(View view) {
            super(view);
        }
    }
    // Replaces the shown items with a copy of the given list
    public void setFilter(ArrayList<ProfileModel> info) {
        mAppreciationInfos = new ArrayList<>();
        mAppreciationInfos.addAll(info);
        notifyDataSetChanged();
    }
}
