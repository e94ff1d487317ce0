package ma.slideshow.videomaker.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The progress screen's round loader: a plain image view.
 */
public class CircularFillableLoaders extends ImageView {
    public CircularFillableLoaders(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
