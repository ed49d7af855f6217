/*
 * Stand-in for the ExpandableLayout library (net.cachapa:expandablelayout), which no registry
 * reachable here serves: a FrameLayout, usable from XML, whose collapse() hides its content.
 */
package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {

    public ExpandableLayout(Context context) {
        super(context);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void collapse() {
        setVisibility(View.GONE);
    }
}
