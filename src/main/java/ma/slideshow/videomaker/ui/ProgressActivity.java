/*
 * Shows a waiting screen while a video is rendered, with a spinner, a number counting down from 30
 * and a native ad slot. getInstance exposes the live screen, and showMessage and showDone post
 * their view changes through runOnUiThread, so they can be called from any thread; both stop the
 * countdown. showDone swaps the spinner for a done image and reveals a link to the creations
 * screen. The ad loads in onCreate only when the application reports ads enabled, and bindNativeAd
 * fills the template once the load succeeds. onStop detaches the application's progress listener
 * and closes the screen while the render service runs.
 */
package ma.slideshow.videomaker.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.github.ybq.android.spinkit.SpinKitView;

import java.util.ArrayList;
import java.util.List;

import ma.slideshow.videomaker.BaseActivity;
import ma.slideshow.videomaker.Other_Class.MyApplication;
import ma.slideshow.videomaker.R;
import ma.slideshow.videomaker.service.CreateVideoService;

public class ProgressActivity extends BaseActivity {
    public Context context;
    public CardView cardsView;
    public ImageView doneImage;
    public TextView progressText, hideMsgText, msgText;
    public SpinKitView spinKit;
    public CountDownTimer progressTimer;
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this screen, so
     * destroying an older screen cannot wipe a newer one's reference.
     */
    public static ProgressActivity instance;
    /**
     * Shown and then decremented on each tick, independent of millisUntilFinished, so the first
     * tick displays 30, the next 29, and so on.
     */
    public int countdown = 30;
    public NativeAd nativeAd;
    public LinearLayout adView;
    public NativeAdLayout nativeAdLayout;
    public RelativeLayout adSpaceLayout;
    public RelativeLayout scrollAdLayout;

    public MyApplication app;

    /**
     * Attached to hideMsgText, which is visible only after showDone, so it opens
     * MyCreationActivity with the "PhotoVideo" name only once the video is done.
     */
    public class CreationClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            Intent i = new Intent(ProgressActivity.this, MyCreationActivity.class);
            i.putExtra("name", "PhotoVideo");
            openActivity(ProgressActivity.this, "splash", i);
        }
    }

    /**
     * Runs from onAdLoaded: hides the placeholder, shows the scrolling ad area, inflates the
     * template into nativeAdLayout and registers its views with the ad.
     */
    public final void bindNativeAd(NativeAd nativeAd) {
        adSpaceLayout.setVisibility(View.GONE);
        scrollAdLayout.setVisibility(View.VISIBLE);
        // Drops any earlier view registration before the new template is registered at the end of
        // this method.
        nativeAd.unregisterView();
        adView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.custom_fb_ad_temp, nativeAdLayout, false);
        nativeAdLayout.addView(adView);
        // Looked up across the whole window after the template is attached, so it resolves whether
        // the container lives in the template or in the activity layout.
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, nativeAdLayout);
        // Clearing first keeps repeated binds from stacking several options views in the
        // container.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE, so the button keeps its space in the template when the ad
        // has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        // Only the title and the button take clicks; the media and icon views are passed
        // separately to the registration.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Needs setContentView to have run, since every lookup here resolves against
     * activity_progress.
     */
    public final void initViews() {
        doneImage = this.findViewById(R.id.ivDone);
        cardsView = this.findViewById(R.id.cards);
        progressText = this.findViewById(R.id.tvProgress);
        hideMsgText = this.findViewById(R.id.tvMsghide);
        hideMsgText.setVisibility(View.GONE);
        hideMsgText.setOnClickListener(new CreationClickListener());
        msgText = this.findViewById(R.id.tvMsg);
        spinKit = this.findViewById(R.id.spin_kit);
        msgText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        this.setContentView(R.layout.activity_progress);
        // Keeps the display awake while the render is in progress.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        applyStatusBarStyle(ProgressActivity.this);
        app = MyApplication.getInstance();

        overridePendingTransition(0, 0);
        initViews();
        // Assigned only after initViews, so a caller reaching the screen through getInstance finds
        // the text and image views already bound.
        instance = this;

        adSpaceLayout = this.findViewById(R.id.adSpace);
        scrollAdLayout = this.findViewById(R.id.scrlad);
        scrollAdLayout.setVisibility(View.GONE);
        nativeAdLayout = this.findViewById(R.id.native_ad_container);
        // The ad object is created even when ads cannot be shown, so nativeAd is non-null once
        // onCreate has run.
        nativeAd = new NativeAd(this, getResources().getString(R.string.facebook_native_id));

        // With ads disabled the placeholder stays visible and no load request is sent.
        if (app.isAdEnabled()) {
            adSpaceLayout.setVisibility(View.VISIBLE);
            loadNativeAd();
        } else {
            scrollAdLayout.setVisibility(View.GONE);
            adSpaceLayout.setVisibility(View.VISIBLE);
        }

        // Counts down 30 seconds in one-second ticks; onFinish only logs, so the last displayed
        // number stays on screen.
        progressTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                progressText.setText(countdown + "");
                countdown--;
            }

            @Override
            public void onFinish() {
                Log.e("showprogressnew", "Finished");
            }
        }.start();
    }

    /**
     * Returns null before any screen is created and after the current one is destroyed.
     */
    public static ProgressActivity getInstance() {
        return instance;
    }

    /**
     * On failure the placeholder comes back; on success the ad is bound only if the callback's ad
     * is the current nativeAd.
     */
    public void loadNativeAd() {
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                scrollAdLayout.setVisibility(View.GONE);
                adSpaceLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                bindNativeAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }
        };
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Returns to the waiting-message state: the creations link is hidden, the message shown and
     * the countdown stopped.
     */
    public void showMessage() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideMsgText.setVisibility(View.GONE);
                msgText.setVisibility(View.VISIBLE);
                progressTimer.cancel();
            }
        });
    }


    /**
     * Finished state: the spinner is replaced by the done image and card, and the message gives
     * way to the creations link.
     */
    public void showDone() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                spinKit.setVisibility(View.GONE);
                doneImage.setVisibility(View.VISIBLE);
                cardsView.setVisibility(View.VISIBLE);
                // Uses the application context, so the image request follows the application
                // lifecycle rather than this activity's.
                Glide.with(getApplicationContext()).load(R.drawable.done1).into(doneImage);
                msgText.setVisibility(View.GONE);
                hideMsgText.setVisibility(View.VISIBLE);
                progressTimer.cancel();
            }
        });
    }

    /**
     * Left empty so the back button does nothing while this screen is shown.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The countdown and the ad go with the screen, and getInstance no longer returns it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        progressTimer.cancel();
        nativeAd.destroy();
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public View onCreateView(View view, String s, Context context, AttributeSet attributeSet) {
        return super.onCreateView(view, s, context, attributeSet);
    }

    @Override
    public View onCreateView(String s, Context context, AttributeSet attributeSet) {
        return super.onCreateView(s, context, attributeSet);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Progress callbacks stop reaching this screen once it is hidden, and it closes itself if
     * CreateVideoService is still running.
     */
    @Override
    public void onStop() {
        super.onStop();
        app.setProgressListener(null);
        if (MyApplication.isServiceRunning(this, CreateVideoService.class)) {
            finish();
        }
    }

    /**
     * Static so any AppCompatActivity can share the same bar colours;
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets the status and navigation bar colours take
     * effect, and older versions are left unchanged.
     */
    public static void applyStatusBarStyle(AppCompatActivity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            Drawable background = activity.getResources().getDrawable(R.drawable.status_bar_bg);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(R.color.color1));
            window.setNavigationBarColor(activity.getResources().getColor(R.color.color2));
            window.setBackgroundDrawable(background);
        }
    }
}
