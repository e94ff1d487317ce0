/*
 * Resizes a bitmap to an exact width and height with filtering, without keeping its aspect ratio.
 */
package app.res.ids.image;

import android.graphics.Bitmap;

public final class BitmapScaler {
    private BitmapScaler() {
    }

    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
