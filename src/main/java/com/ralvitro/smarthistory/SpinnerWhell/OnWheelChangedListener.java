package com.ralvitro.smarthistory.SpinnerWhell;

/**
 * Wheel changes listener interface.
 * <p>
 * Also see {@link OnWheelScrollListener} if you want to get only finished
 * scrolling event.
 */
public interface OnWheelChangedListener {
	/**
	 * Callback method to be invoked when current item changed
	 * 
	 * @param wheel
	 *            the wheel view whose state has changed
	 * @param oldValue
	 *            the old value of current item
	 * @param newValue
	 *            the new value of current item
	 */
	void onChanged(AbstractWheel wheel, int oldValue, int newValue);
}
