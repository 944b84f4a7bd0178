package com.ralvitro.smarthistory.SpinnerWhell.Adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Interface describes a producer that produces views by index.
 * 
 */
public interface WheelViewAdapter {
	/**
	 * Returns the view for the item at index, reusing convertView when it is not null.
	 */
	View getItem(int index, View convertView, ViewGroup parent);

	/**
	 * Number of items the wheel can show; valid indexes for getItem run from zero to one less than
	 * this.
	 */
	int getItemsCount();

	/**
	 * Returns empty item for specified parent
	 * 
	 * @param convertView
	 *            the old view to reuse if possible
	 * @param parent
	 *            the parent that this view will eventually be attached to
	 * @return item view
	 */
	View getEmptyItem(View convertView, ViewGroup parent);

	/**
	 * Register an observer that is called when changes happen to the data used
	 * by this adapter.
	 * 
	 * @param observer
	 *            the object that gets notified when the data set changes.
	 */
	void registerDataSetObserver(DataSetObserver observer);

	/**
	 * Unregister an observer that has previously been registered with this
	 * adapter via registerDataSetObserver.
	 * 
	 * @param observer
	 *            the object to unregister.
	 */
	void unregisterDataSetObserver(DataSetObserver observer);
}
