package com.zalralia.calculadorahc;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads the image at the given address into the news banner's ImageView. An empty address or a
 * failed download leaves the ImageView as it is.
 */
public class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
    ImageView imagen;

    public DownloadImageTask(ImageView imagen) {
        this.imagen = imagen;
    }

    @Override
    protected Bitmap doInBackground(String... direcciones) {
        try {
            InputStream in = new URL(direcciones[0]).openStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            imagen.setImageBitmap(bitmap);
        }
    }
}
