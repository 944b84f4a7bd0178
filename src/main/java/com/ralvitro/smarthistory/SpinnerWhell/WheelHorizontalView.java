package com.ralvitro.smarthistory.SpinnerWhell;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A wheel whose items stand side by side and that is swiped left and right.
 */
public class WheelHorizontalView extends AbstractWheel {

    public WheelHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected float GetAxisDistance(float dx, float dy) {
        // Only horizontal movement counts. A left swipe (negative dx) goes to the next item.
        return dx;
    }

    @Override
    protected LayoutParams GetItemParams() {
        // Width 0 with weight 1 gives each of the three slots a third of the width.
        return new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
    }
}
