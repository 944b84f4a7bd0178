/*
 * Leaves only the item content to subclasses. getItem inflates mItemLayout when no view is passed
 * in and hands it to configureItemView. getEmptyItem supplies a bare View for slots with no item.
 * Data set observers are held in a DataSetObservable.
 */
package com.ralvitro.smarthistory.SpinnerWhell.Adapters;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel adapter that inflates one item layout for each item and lets the subclass fill it in.
 */
public abstract class AbstractWheelCustomAdapter implements WheelViewAdapter {
    private Context mContext;
    private int mItemLayout;
    private DataSetObservable mObservers = new DataSetObservable();

    protected AbstractWheelCustomAdapter(Context context, int itemLayout) {
        mContext = context;
        mItemLayout = itemLayout;
    }

    /**
     * Fills the inflated item view with the item at index.
     */
    protected abstract void configureItemView(View convertView, int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing the parent lets the layout's root attributes resolve, while attachToRoot
            // false leaves adding the view to the caller, which gives it its own slot layout.
            convertView = LayoutInflater.from(mContext).inflate(mItemLayout, parent, false);
        }
        configureItemView(convertView, index);
        return convertView;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        return convertView != null ? convertView : new View(mContext);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        mObservers.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mObservers.unregisterObserver(observer);
    }
}
