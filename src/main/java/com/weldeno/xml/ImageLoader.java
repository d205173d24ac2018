/*
 * Loads remote images into ImageViews and saves a view's drawing as a PNG in the public pictures
 * folder. loadImage sets the fallback on the calling thread. It then downloads on a new Thread for
 * each call and posts the bitmap to the main looper, where the view can be changed. download and
 * captureToAlbum log any failure through Logger and return null instead of throwing.
 */
package com.weldeno.xml;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageLoader {

    /** Shows the fallback at once, then the image at url once it is downloaded (when there is one). */
    public static void loadImage(Context context, final ImageView view, final String url, int fallbackResId) {
        // A fallback of 0, which ResourceUtil gives for a missing name, leaves the view's current
        // image as it is.
        if (fallbackResId != 0) {
            view.setImageResource(fallbackResId);
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Each call starts its own thread, and nothing cancels it or remembers which url it
        // fetches.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = download(url);
                // When the download fails or cannot be decoded, the fallback stays.
                if (bitmap != null) {
                    // setImageBitmap has to run on the UI thread, so the bitmap is posted to the
                    // main looper's Handler.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            view.setImageBitmap(bitmap);
                        }
                    });
                }
            }
        }).start();
    }

    private static Bitmap download(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // 10 seconds each for connecting and for reading. A timeout throws, the catch below
            // handles it, and the result is null.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            InputStream in = connection.getInputStream();
            // decodeStream returns null when the data is not an image, and loadImage treats that
            // like a failure.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (Exception e) {
            Logger.error("loadImage " + url + ": " + e);
            return null;
        } finally {
            // Disconnects after a success and after a failure alike.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Draws the view into a PNG named after name in the pictures folder and announces it to the album.
     * Returns the file's path, or null when it could not be saved.
     */
    public static String captureToAlbum(Context context, View view, String name) {
        try {
            // Math.max(1, …) keeps the bitmap at least 1×1, because createBitmap rejects a zero
            // width or height, as a view that is not yet laid out would have.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                    Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            // Returns null when the folder is missing and cannot be created.
            if (!dir.isDirectory() && !dir.mkdirs()) {
                return null;
            }
            // The file is named "<name>_<millis>.png", so repeated captures do not overwrite each
            // other.
            File file = new File(dir, name + "_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            // The media-scanner broadcast makes the new file visible to gallery apps.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            return file.getAbsolutePath();
        } catch (Exception e) {
            Logger.error("captureToAlbum: " + e);
            return null;
        }
    }
}
