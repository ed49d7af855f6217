/*
 * Binds the users enrolled in a training to a RecyclerView, one row per EnrolledInfo, reading from
 * the list given to the constructor each time a row is bound.
 */
package com.symbol.zapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.symbol.zapp.R;
import com.symbol.zapp.model.EnrolledInfo;

import java.util.ArrayList;

/**
 * Shows the name and email of each user enrolled in a training.
 */
public class TrainingDetailsAdapter extends RecyclerView.Adapter<TrainingDetailsAdapter.MyViewHolder> {

    private Context mContext;
    private ArrayList<EnrolledInfo> mEnrolledInfos;

    public TrainingDetailsAdapter(Context context, ArrayList<EnrolledInfo> pEnrolledInfos) {
        this.mContext = context;
        this.mEnrolledInfos = pEnrolledInfos;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to itself.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.training_details_list_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.name.setText(mEnrolledInfos.get(position).getName());
        holder.email.setText(mEnrolledInfos.get(position).getEmail());
    }

    @Override
    public int getItemCount() {
        // This count is read on every layout, so the caller must notify the adapter when the list
        // changes before the change will show.
        return mEnrolledInfos.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Field initializers run after super(view), so itemView is already set when these lookups
         * run.
         */
        TextView name = itemView.findViewById(R.id.attendee_name);
        TextView email = itemView.findViewById(R.id.attendee_email);

        public MyViewHolder(View view) {
            super(view);
        }
    }
}
