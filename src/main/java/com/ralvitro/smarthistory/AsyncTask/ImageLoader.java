/*
 * Downloads card images from the folder URL supplied by Config and saves each one as a private PNG
 * in app storage. The image variant is chosen by screen width. doInBackground builds a URL for
 * each image, DownloadImage fetches and decodes it through getHttpConnection, and
 * saveToInternalStorage writes the bitmap. Failures are only logged, and the task result is true
 * in every case.
 */
package com.ralvitro.smarthistory.AsyncTask;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.ralvitro.smarthistory.Config;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class ImageLoader extends AsyncTask<Void, Void, Boolean> {

    private Context mContext;
    /**
     * Image file names. In once mode only the first entry is used, so the list must not be empty.
     * In list mode each name carries its width digit.
     */
    private ArrayList<String> mImagesName;
    private Uri.Builder mUri;
    private boolean once;
    /**
     * Compared with 720 to choose the variant digit: 2 when wider, 1 when exactly 720, 0 when
     * narrower.
     */
    private  int width;


    /**
     * iContext - Context;
     * iList - ArrayList<String)
     * */
    public ImageLoader(Context iContext, ArrayList<String> iList, int iwidth, boolean iOnce){
        mContext = iContext;
        mImagesName = iList;
        width = iwidth;
        once = iOnce;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }


    @Override
    protected Boolean doInBackground(Void... params) {
        Bitmap mIcon;
        Log.e("ErrorOnce", once+"");
        // Once mode prefixes the digit to the first name. For example, width 1080 and "card.png"
        // downloads "2card.png" but stores it under the plain "card.png".
        if (once){

                mUri = new Config().getFolderCardGroup();
                   if ( width > 720 ){
                       mUri.appendPath("2" + mImagesName.get(0));
                   } else if (width < 720) {
                       mUri.appendPath("0" + mImagesName.get(0));
                   } else {
                       mUri.appendPath("1" + mImagesName.get(0));
                   }

                mIcon = DownloadImage(mUri.toString());
                    saveToInternalStorage(mIcon, mImagesName.get(0));
            } else {
                // List mode keeps only names that contain the digit for this width, and replace
                // strips every occurrence of that digit for the stored name. At width 480,
                // "0card.png" is saved as "card.png" while "2card.png" is skipped.
                for (int i = 0; i < mImagesName.size(); i++){
                    // A builder is taken for each image before its single name segment is appended
                    // to the folder path.
                    mUri = new Config().getFolderCardGroup();
                    if ( width > 720 && mImagesName.get(i).contains("2") ){
                        mUri.appendPath(mImagesName.get(i));
                        mIcon = DownloadImage(mUri.toString());
                        saveToInternalStorage(mIcon, mImagesName.get(i).replace("2", ""));
                    } else if (width < 720 && mImagesName.get(i).contains("0") ) {
                        mUri.appendPath(mImagesName.get(i));
                        mIcon = DownloadImage(mUri.toString());
                        saveToInternalStorage(mIcon, mImagesName.get(i).replace("0", ""));
                    } else if (width == 720 && mImagesName.get(i).contains("1") ){
                        mUri.appendPath(mImagesName.get(i));
                        mIcon = DownloadImage(mUri.toString());
                        saveToInternalStorage(mIcon, mImagesName.get(i).replace("1", ""));
                    }

                }
            }


        // True even when downloads or writes failed, because those are only logged.
        return true;
    }

    @Override
    protected void onPostExecute(final Boolean result) {
        super.onPostExecute(result);
    }

    /**
     * Writes the bitmap as PNG with MODE_PRIVATE, replacing any file of that name. A null bitmap
     * from a failed download is only logged, and the stored file stays as it was.
     */
    private void saveToInternalStorage(Bitmap bitmapImage, String bitmapName){
        if (bitmapImage == null) {
            Log.e("SaveImage Fail", "no image for " + bitmapName);
            return;
        }
        try {
            FileOutputStream foss = mContext.openFileOutput(bitmapName, Context.MODE_PRIVATE);
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100 , foss);
            foss.close();
        } catch (Exception e){
            Log.e("SaveImage Fail", e.toString() );
        }

    }

    /**
     * Returns the decoded bitmap, or null when the request fails, the server answers with
     * something other than 200, or the data cannot be decoded. The IOException from a malformed
     * URL is caught and logged here.
     */
    public static Bitmap DownloadImage(String URL){
        Bitmap bitmap = null;
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        // A sample size of 1 decodes at full resolution.
        bmOptions.inSampleSize = 1;

        try {
            InputStream in = getHttpConnection(URL);
            bitmap = BitmapFactory.decodeStream(in, null, bmOptions);
            // no stream when the server did not answer with 200
            if (in != null) {
                in.close();
            }
        } catch (IOException e1){
            Log.e("DownloadImage Err", e1.toString());
        }

        return bitmap;
    }
    /**
     * Issues a GET and returns the body stream only on a 200 response. Other codes and errors
     * while connecting give null, but a malformed URL or a failing openConnection throws to the
     * caller.
     */
    public static InputStream getHttpConnection(String urlString) throws IOException {
        InputStream stream = null;
        URL url = new URL(urlString);

        URLConnection connection = url.openConnection();

        try {
            HttpURLConnection httpConnection = (HttpURLConnection) connection;
            httpConnection.setRequestMethod("GET");
            httpConnection.connect();
            if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK){
                stream = httpConnection.getInputStream();
            }
        } catch (final Exception e){
            Log.e("DownloadImage Err", e.toString());
        }
        return stream;
    }
}
