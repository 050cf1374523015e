/*
 * Downloads one image URL on a background thread and, back on the main thread, puts the decoded
 * bitmap into an ImageView. The view is held only weakly. The bitmap is set only if the task was
 * not cancelled, the view still exists and the download gave a bitmap; otherwise the view keeps
 * its current image.
 */
package volly2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {

    private final WeakReference<ImageView> imageViewRef;

    public ImageLoadTask(ImageView imageView) {
        imageViewRef = new WeakReference<>(imageView);
    }

    /**
     * Returns null for any status other than 200, a null stream, a stream BitmapFactory cannot
     * decode, or any exception, which is logged; the connection is disconnected on every path.
     */
    private Bitmap downloadBitmap(String url) {
        HttpURLConnection urlConnection = null;
        try {
            URL uri = new URL(url);
            urlConnection = (HttpURLConnection) uri.openConnection();
            int statusCode = urlConnection.getResponseCode();
            if (statusCode == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = urlConnection.getInputStream();
                if (inputStream != null) {
                    return BitmapFactory.decodeStream(inputStream);
                }
            }
        } catch (Exception e) {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            Log.w("ImageDownloader", "Error downloading image from " + url);
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return null;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        // Only the first URL is used, so execute must be given at least one.
        return downloadBitmap(params[0]);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (isCancelled()) {
            bitmap = null;
        }

        if (imageViewRef != null) {
            ImageView imageView = imageViewRef.get();
            if (imageView != null) {
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }
    }
}
