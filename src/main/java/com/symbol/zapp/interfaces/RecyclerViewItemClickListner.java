package com.symbol.zapp.interfaces;

import android.view.View;

/**
 * Interface For Defining Click Events Of Recycler View List Items.
 *
 */
public interface RecyclerViewItemClickListner {
    /**
     * mPosition is the clicked item's position in the list.
     */
    void onClick(View pView, int mPosition);

    //If Required
    void onLongClick(View pView, int mPosition);
}
