/*
 * Callback that supplies the bitmap for a given data index, using the given context.
 */
package com.ralvitro.smarthistory.ScrollingImageView;

import android.content.Context;
import android.graphics.Bitmap;

public interface ScrollingImageViewBitmapLoader {

	Bitmap loadBitmap(Context context, int dataIndex);	
}
