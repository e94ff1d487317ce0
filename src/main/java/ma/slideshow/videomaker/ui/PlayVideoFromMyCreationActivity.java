/*
 * Plays one video full screen: the file path comes from the "video_path" intent extra and is
 * handed to an AndExoPlayerView, which starts playing as soon as it is ready. initViews styles the
 * system bars and wires the back image to onBackPressed.
 */
package ma.slideshow.videomaker.ui;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.potyvideo.library.AndExoPlayerView;

import ma.slideshow.videomaker.BaseActivity;
import ma.slideshow.videomaker.R;

public class PlayVideoFromMyCreationActivity extends BaseActivity implements View.OnClickListener {
    public String videoPath;
    public ImageView backButton;
    public AndExoPlayerView playerView;


    public static void applyStatusBarStyle(AppCompatActivity appCompatActivity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = appCompatActivity.getWindow();
            Drawable background = appCompatActivity.getResources().getDrawable(R.drawable.status_bar_bg);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(appCompatActivity.getResources().getColor(R.color.color1));
            window.setNavigationBarColor(appCompatActivity.getResources().getColor(R.color.color2));
            window.setBackgroundDrawable(background);
        }
    }

    /**
     * Runs right after setContentView, so ivBack can be found.
     */
    public final void initViews() {
        applyStatusBarStyle(this);

        backButton = findViewById(R.id.ivBack);

        backButton.setOnClickListener(this);
    }


    @Override
    public void onBackPressed() {
        // The default back handling runs first, and finish is then called explicitly.
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ivBack) {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video_from_my_creation);
        initViews();

        // getStringExtra returns null if the extra is missing, and that value is passed straight
        // to setSource.
        videoPath = getIntent().getStringExtra("video_path");

        playerView = findViewById(R.id.andExoPlayerView);

        playerView.setSource(videoPath);

        // With play-when-ready set, playback begins without the user pressing play.
        playerView.setPlayWhenReady(true);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
