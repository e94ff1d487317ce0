package app.res.ids.util;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Gives toolbar titles the app's title typeface.
 */
public final class FontUtils {
    private FontUtils() {
    }

    public static void applyFont(Context context, TextView textView) {
        textView.setTypeface(Typeface.DEFAULT_BOLD);
    }
}
