/*
 * Lists the videos found under AppStorage.outputPath in a grid. onCreate shows or hides the
 * banner, finds the views, and then calls loadVideos. loadVideos resets the video list, clears the
 * static MediaLoader.mediaList and starts LoadVideosTask. The task shows a spinner, fills videos
 * on a worker thread, and then sets a CreationAdapter on the grid from the main thread. Back
 * always goes to MainActivity. onDestroy cancels the task and closes its dialog.
 */
package ma.slideshow.videomaker.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import app.res.ids.AppStorage;
import app.res.ids.adapter.CreationAdapter;
import app.res.ids.data.MediaLoader;
import app.res.ids.model.VideoItem;

import java.util.ArrayList;

import ma.slideshow.videomaker.BaseActivity;
import ma.slideshow.videomaker.Other_Class.MyApplication;
import ma.slideshow.videomaker.R;
import ma.slideshow.videomaker.main_page.MainActivity;

public class MyCreationActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Replaced by the list built on the worker thread, and read on the main thread in
     * onPostExecute.
     */
    public ArrayList<VideoItem> videos;
    public CreationAdapter adapter;
    public GridView gridView;
    public ImageView backButton;
    public MyApplication app;
    public AdView bannerAdView;
    public RelativeLayout adContainer;
    public CardView adCardView;
    /**
     * onDestroy reaches this task and its dialog, so loadVideos must have run before the activity
     * is destroyed.
     */
    public LoadVideosTask loadTask;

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
     * Same banner flow as elsewhere: the card is hidden until an ad loads, and both views are
     * hidden if loading fails.
     */
    public final void loadBannerAd() {

        adCardView.setVisibility(View.GONE);

        bannerAdView = new AdView(getApplicationContext(), getString(R.string.fb_banner_id), AdSize.BANNER_HEIGHT_50);
        // Add the ad view to your activity layout
        adContainer.addView(bannerAdView);

        AdListener listener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                adCardView.setVisibility(View.GONE);
                adContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                adCardView.setVisibility(View.VISIBLE);
                adContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        AdView.AdViewLoadConfig loadAdConfig = bannerAdView.buildLoadAdConfig().withAdListener(listener).build();
        // Request an ad

        bannerAdView.loadAd(loadAdConfig);
    }

    public final void loadVideos() {
        // Must not be null before execute, because onPreExecute calls videos.clear().
        videos = new ArrayList<>();
        MediaLoader.mediaList.clear();

        backButton.setOnClickListener(this);

        loadTask = new LoadVideosTask();
        // execute calls onPreExecute on this thread before it returns, so loadTask.progressDialog
        // exists from then on.
        loadTask.execute();
    }

    @Override
    public void onBackPressed() {
        // MainActivity is started and this screen finished before the default back handling runs.
        startActivity(new Intent(MyCreationActivity.this, MainActivity.class));
        finish();
        super.onBackPressed();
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
        setContentView(R.layout.activity_my_creation);
        app = MyApplication.getInstance();
        adCardView = findViewById(R.id.cvBanner);
        adContainer = findViewById(R.id.rvBanner);
        if (app.isAdEnabled()) {
            loadBannerAd();
        } else {
            adCardView.setVisibility(View.GONE);
        }
        gridView = findViewById(R.id.gvMyAlbum);
        backButton = findViewById(R.id.ivBack);
        applyStatusBarStyle(this);
        // Runs last because it sets a listener on backButton, and the task later writes to
        // gridView, so both must already be found.
        loadVideos();
    }

    /**
     * A list still loading is cancelled and its dialog closed; the banner is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancel(false) does not interrupt a running listMedia call. It only marks the task, so
        // onPostExecute is skipped and nothing is set on the grid.
        loadTask.cancel(false);
        loadTask.progressDialog.dismiss();
        // bannerAdView stays null when ads are disabled, because loadBannerAd never ran.
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
    }

    /**
     * The String type parameters go unused. doInBackground returns null, and the result lives in
     * the videos field.
     */
    public class LoadVideosTask extends AsyncTask<String, String, String> {
        public ProgressDialog progressDialog;

        public LoadVideosTask() {
        }

        @Override
        public String doInBackground(String... strArr) {
            // Runs off the main thread and asks MediaLoader for "video" entries under the output
            // path.
            videos = MediaLoader.listMedia(AppStorage.outputPath, "video");
            return null;
        }

        @Override
        public void onPostExecute(String str) {
            super.onPostExecute(str);
            // Runs on the main thread, so the dialog can be dismissed and the adapter attached to
            // the grid here.
            progressDialog.dismiss();
            adapter = new CreationAdapter(videos, MyCreationActivity.this);
            gridView.setAdapter(adapter);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(MyCreationActivity.this);
            progressDialog.setMessage("Loading...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            videos.clear();
            progressDialog.show();
        }
    }
}
