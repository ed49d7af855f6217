package com.symbol.zapp.interfaces;

import android.net.Uri;
import android.view.View;

/**
 * Interface to populate the menu options list.
 *
 */
public interface FragmentDrawerListener {
    /**
     * pPosition is the index of the selected drawer item.
     */
    void onDrawerItemSelected(View pView, int pPosition);
    /**
     * Called with the Uri of a captured image.
     */
    void onImageCapturedUri(Uri pImageURI);
}
