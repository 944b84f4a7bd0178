/*
 * Feeds a wheel-style horizontal list with game pictures. Each item view shows the image of the
 * game at the same index, read from a file in the app's private storage whose name comes from that
 * game. The item count is the size of the list passed in, and that list is kept by reference, so
 * later changes to it are seen here.
 */
package com.ralvitro.smarthistory.HorizontalList;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.ralvitro.smarthistory.Data.Game;
import com.ralvitro.smarthistory.R;
import com.ralvitro.smarthistory.SpinnerWhell.Adapters.AbstractWheelCustomAdapter;
import com.ralvitro.smarthistory.StartActivity;

import java.io.FileInputStream;
import java.util.ArrayList;

public class CustomHorizontalAdapter extends AbstractWheelCustomAdapter {
    private ArrayList<Game> values;
    private StartActivity mContext;
    private ImageView image;
    public CustomHorizontalAdapter(Context context, ArrayList<Game> values) {
        super(context, R.layout.custom_data_view);
        this.values = values;
        mContext = (StartActivity) context;
    }
    private Bitmap loadBitmap;
    @Override
    protected void configureItemView(View convertView, int index) {
        image = convertView.findViewById(R.id.circleImageView);
        // A missing or unreadable file yields a null bitmap, which clears the image view.
        image.setImageBitmap(getImageBitmap(mContext, values.get(index).getGameImage()));
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("CLICK", ""+index);
            }
        });
    }

    @Override
    public int getItemsCount() {
        return values.size();
    }
    public Bitmap getImageBitmap(Context context, String name){
        Bitmap bitmap;
        try {
            // Any failure to open or decode the file is caught and turned into a null result
            // instead of an exception.
            FileInputStream fis = context.openFileInput(name);
            bitmap = BitmapFactory.decodeStream(fis);
            fis.close();
        }
        catch(Exception e) {
            bitmap = null;
        }
        return bitmap;
    }
}
