/*
 * Base for the image downloads: doInBackground is final, so a subclass supplies only
 * onPostExecute, which AsyncTask runs on the main thread with the string doInBackground returned.
 */
package push;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Base64;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the url in the background and returns the image re-encoded as a Base64 PNG string, or
 * null on an empty url, content that is no image or an I/O failure.
 */
public abstract class ImageDownloadTask extends AsyncTask {
    public final String url;

    public ImageDownloadTask(String url) {
        super();
        this.url = url;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        String imageUrl = this.url;
        if (TextUtils.isEmpty(imageUrl)) {
            return null;
        }
        try {
            URL url = new URL(imageUrl);
            // The connection is wrapped by Firebase Performance Monitoring so the request is
            // measured.
            HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            connection.setDoInput(true);
            connection.connect();
            InputStream inputStream = connection.getInputStream();
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 8;
            // The bitmap is decoded straight from the response stream; bytes that no decoder
            // recognises give null, handled just below.
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            connection.disconnect();
            if (bitmap == null) {
                return null;
            }
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            // Flag 2 is Base64.NO_WRAP, so the string is a single line with no line breaks.
            return Base64.encodeToString(outputStream.toByteArray(), 2);
        } catch (IOException e) {
            Logger2.logError("s", e.getMessage());
            return null;
        }
    }
}
