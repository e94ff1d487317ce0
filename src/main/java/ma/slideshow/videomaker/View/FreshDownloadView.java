package ma.slideshow.videomaker.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The progress screen's download mark: a plain view.
 */
public class FreshDownloadView extends View {
    public FreshDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
