/*
 * Shows three slots at a time: RebuildItems asks the adapter for the items before, at and after
 * mCurrentItem, and rebuilds the children whenever the adapter or the current item changes.
 * dispatchTouchEvent turns each gesture into one of two things. A swipe becomes a one-step
 * setCurrentItem that the changing listeners hear; a tap goes to ItemTapped, which maps the
 * touched slot to an item index for the clicking listeners. Scroll listeners hear when a swipe
 * passes the touch slop and when it ends.
 */
package com.ralvitro.smarthistory.SpinnerWhell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.ralvitro.smarthistory.SpinnerWhell.Adapters.WheelViewAdapter;

import java.util.ArrayList;

/**
 * A wheel of items from a WheelViewAdapter: the current item between its neighbours. A swipe along
 * the wheel's axis moves to the next or previous item, a tap on an item reports its index.
 * Subclasses give the axis.
 */
public abstract class AbstractWheel extends LinearLayout {
    private WheelViewAdapter mViewAdapter;
    private int mCurrentItem = 0;
    private ArrayList<OnWheelChangedListener> mChangingListeners = new ArrayList<>();
    private ArrayList<OnWheelScrollListener> mScrollingListeners = new ArrayList<>();
    private ArrayList<OnWheelClickedListener> mClickingListeners = new ArrayList<>();
    private float mDownX;
    private float mDownY;
    /**
     * Set once the gesture has moved further along the axis than mTouchSlop and reset on each
     * ACTION_DOWN; at ACTION_UP it picks a step over a tap.
     */
    private boolean mScrolling;
    private int mTouchSlop;

    public AbstractWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The part of a move (dx, dy) that runs along the wheel; negative moves to the next item.
     */
    protected abstract float GetAxisDistance(float dx, float dy);

    /**
     * Layout of one of the three item slots.
     */
    protected abstract LayoutParams GetItemParams();

    public void setViewAdapter(WheelViewAdapter adapter) {
        mViewAdapter = adapter;
        // A new adapter starts at its first item, and no changing listener is told.
        mCurrentItem = 0;
        RebuildItems();
    }

    public WheelViewAdapter getViewAdapter() {
        return mViewAdapter;
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /**
     * Moves to index and tells the changing listeners; an index outside the adapter is ignored.
     */
    public void setCurrentItem(int index) {
        // The check for the current index means listeners hear only real changes; at either end a
        // swipe moves nothing.
        if (mViewAdapter == null || index < 0 || index >= mViewAdapter.getItemsCount() || index == mCurrentItem) {
            return;
        }
        int old = mCurrentItem;
        mCurrentItem = index;
        RebuildItems();
        for (OnWheelChangedListener listener : mChangingListeners) {
            listener.onChanged(this, old, index);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        mScrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        mClickingListeners.add(listener);
    }

    private void RebuildItems() {
        removeAllViews();
        if (mViewAdapter == null) {
            return;
        }
        // Slots run from mCurrentItem - 1 to mCurrentItem + 1, so there are three children. At
        // item 0 of three, the first slot is the adapter's empty item, followed by items 0 and 1.
        for (int i = mCurrentItem - 1; i <= mCurrentItem + 1; i++) {
            View item;
            if (i >= 0 && i < mViewAdapter.getItemsCount()) {
                item = mViewAdapter.getItem(i, null, this);
            } else {
                item = mViewAdapter.getEmptyItem(null, this);
            }
            item.setAlpha(i == mCurrentItem ? 1f : 0.5f);
            addView(item, GetItemParams());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
            mDownY = event.getY();
            mScrolling = false;
        } else if (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float distance = GetAxisDistance(event.getX() - mDownX, event.getY() - mDownY);
            if (!mScrolling && Math.abs(distance) > mTouchSlop) {
                mScrolling = true;
                for (OnWheelScrollListener listener : mScrollingListeners) {
                    listener.onScrollingStarted(this);
                }
            }
            if (action == MotionEvent.ACTION_UP && mScrolling) {
                // On the horizontal wheel a swipe to the left gives a negative dx and moves from
                // item 2 to 3, while a swipe right moves to 1. The finished listeners are told
                // even when setCurrentItem ignored the step at an end.
                setCurrentItem(mCurrentItem + (distance < 0 ? 1 : -1));
                for (OnWheelScrollListener listener : mScrollingListeners) {
                    listener.onScrollingFinished(this);
                }
            } else if (action == MotionEvent.ACTION_UP) {
                ItemTapped(event.getX(), event.getY());
            }
        }
        // The children still get the event, but returning true claims each gesture from
        // ACTION_DOWN on, so the wheel receives its later moves and the lift.
        super.dispatchTouchEvent(event);
        return true;
    }

    private void ItemTapped(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child i shows item mCurrentItem - 1 + i, and the range check skips the empty end
            // slots. With no adapter there are no children, so the loop does not run.
            int index = mCurrentItem - 1 + i;
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()
                    && index >= 0 && index < mViewAdapter.getItemsCount()) {
                for (OnWheelClickedListener listener : mClickingListeners) {
                    listener.onItemClicked(this, index);
                }
            }
        }
    }
}
