package ma.slideshow.videomaker;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens.
 */
public class BaseActivity extends AppCompatActivity {
    public String tag = getClass().getSimpleName();

    /**
     * Opens the screen of intent from activity; from names the place it is opened from.
     */
    public void openActivity(Activity activity, String from, Intent intent) {
        activity.startActivity(intent);
    }
}
