/* Stand-in for the SiliCompressor library, which no registry serves: own code written from this
 * app's callers (compress a picture into a folder and return the new file's path). */
package com.iceteck.silicompressorr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SiliCompressor {
    private static final int MAX_SIDE = 1280;

    public static SiliCompressor with(Context context) {
        return new SiliCompressor();
    }

    public String compress(String imagePath, File destination) throws IOException {
        return compress(imagePath, destination, false);
    }

    /** Writes a JPEG no wider or taller than MAX_SIDE into destination and returns its path. */
    public String compress(String imagePath, File destination, boolean deleteSourceImage) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        if (bitmap == null) {
            throw new IOException("Not a picture: " + imagePath);
        }
        if (!destination.exists() && !destination.mkdirs()) {
            throw new IOException("Cannot create " + destination);
        }
        File out = new File(destination, "IMG_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream stream = new FileOutputStream(out);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        stream.close();
        if (deleteSourceImage) {
            new File(imagePath).delete();
        }
        return out.getPath();
    }
}
