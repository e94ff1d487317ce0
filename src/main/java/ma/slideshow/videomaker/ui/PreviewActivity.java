/*
 * Runs the slideshow preview screen. onCreate starts ImageCreatorService, which fills app.images.
 * The entries of that list are drawn as frames, one at a time, by a main-thread handler loop that
 * also moves the seek bar and keeps a looping MediaPlayer in step. initViews sets up the views,
 * the seek-bar range, the option lists and the bottom sheet, and prepareAudioTrack supplies the
 * music before the first startPlayback. PlaybackController owns the stopped flag and the tick
 * loop, while updatePlaybackFrame, the seek-bar callbacks and seekPlayerToFrame all share
 * currentFrame. Toolbar buttons open the image, song and edit screens for a result, and the done
 * action saves, shows an interstitial and hands over to ProgressActivity.
 */
package ma.slideshow.videomaker.ui;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.res.ids.AppStorage;
import app.ui.adapter.FrameAdapter;
import app.ui.adapter.MovieThemeAdapter;
import app.res.ids.data.ImageItem;
import slideshow.lib.core.model.SongInfo;
import app.res.ids.model.MusicTrack;
import app.res.ids.util.FontUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import ma.slideshow.videomaker.BaseActivity;
import ma.slideshow.videomaker.R;
import ma.slideshow.videomaker.Other_Class.MyApplication;
import ma.slideshow.videomaker.service.CreateVideoService;
import ma.slideshow.videomaker.service.ImageCreatorService;

public class PreviewActivity extends BaseActivity
        implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, NativeAdListener {
    /**
     * Main-thread handler used only to post and remove idleRunnable, in onResume and onPause.
     */
    public Handler adHandler = new Handler();
    public LinearLayout adUnitLayout;
    public Context context;
    public CardView adCard;
    public RelativeLayout adChoicesContainer;
    public InterstitialAd interstitialAd;
    /**
     * Set the first time the native ad unit is added to nativeAdContainer, so a later onAdLoaded
     * does not add the same view a second time.
     */
    public boolean adAttached;
    public NativeAdLayout nativeAdContainer;
    /**
     * When true, onResume removes idleRunnable instead of posting it.
     */
    public boolean skipIdleCheck = false;
    public MyApplication app;
    public NativeBannerAd nativeBannerAd;

    private static final int REQUEST_EDIT_IMAGE = 103;

    /**
     * Confirms leaving the preview. It empties the generated frames, flags
     * MyApplication.needsRestart, cancels the generator's notification by its id, and finishes the
     * activity.
     */
    public class ExitDialogListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            PreviewActivity.this.app.images.clear();
            MyApplication.needsRestart = true;
            ((NotificationManager) PreviewActivity.this.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(ImageCreatorService.NOTIFICATION_ID);
            PreviewActivity.this.finish();
            dialogInterface.dismiss();
        }
    }

    /**
     * Seconds per image offered in the duration sheet, one row per entry. All are multiples of
     * 0.5, so they are exact floats and the == test in onBindViewHolder can match the stored
     * secondsPerImage.
     */
    public Float[] durationOptions = {1.0f, 1.5f, 2.0f, 2.5f, 3.0f, 3.5f, 4.0f};

    /**
     * Pauses playback once the bottom sheet is fully open.
     */
    public class BottomSheetListener extends BottomSheetBehavior.BottomSheetCallback {
        @Override
        public void onSlide(View view, float slideOffset) {
        }

        @Override
        public void onStateChanged(View view, int newState) {
            // The isStopped check keeps the sheet from rerunning stopPlayback and its fade-in when
            // playback is already paused.
            if (newState == BottomSheetBehavior.STATE_EXPANDED && !PreviewActivity.this.playbackController.isStopped()) {
                PreviewActivity.this.playbackController.stopPlayback();
            }
        }
    }

    public class CacheClearThread extends Thread {
        @Override
        public void run() {
            // Glide requires clearDiskCache to run off the main thread, so restartVideoCreation
            // starts this thread for it.
            Glide.get(PreviewActivity.this).clearDiskCache();
        }
    }

    public class IdleRunnable implements Runnable {

        @Override
        public void run() {
        }
    }

    /**
     * Posted one second after stopService in onActivityResult. It resets the generator state and
     * starts ImageCreatorService again with the current theme.
     */
    public class RestartServiceRunnable implements Runnable {
        @Override
        public void run() {
            MyApplication.needsRestart = false;
            PreviewActivity.this.app.images.clear();
            // Resets the app's image limit to Integer.MAX_VALUE before the service restarts.
            PreviewActivity.this.app.imageLimit = Integer.MAX_VALUE;
            Intent intent = new Intent(PreviewActivity.this.getApplicationContext(), ImageCreatorService.class);
            intent.putExtra("selected_theme", PreviewActivity.this.app.getCurrentTheme());
            PreviewActivity.this.startService(intent);
        }
    }

    /**
     * The playback tick. Each run shows one frame through updatePlaybackFrame and reposts itself
     * until stopped is set.
     */
    public class PlaybackController implements Runnable {
        /**
         * True once stopPlayback runs. run checks it after each frame, so the loop ends at the
         * next tick.
         */
        public boolean stopped;

        @Override
        public void run() {
            PreviewActivity.this.updatePlaybackFrame();
            if (!this.stopped) {
                // The tick delay is secondsPerImage × 50 ms, so 2.0 seconds per image gives 100
                // ms, and FRAMES_PER_PAIR ticks take FRAMES_PER_PAIR × 100 ms.
                PreviewActivity.this.playbackHandler.postDelayed(PreviewActivity.this.playbackController, Math.round(PreviewActivity.this.secondsPerImage * 50.0f));
            }
        }

        /**
         * Makes the play/pause overlay visible as its fade from 0 to 1 alpha begins.
         */
        public class FadeInListener implements Animation.AnimationListener {

            @Override
            public void onAnimationStart(Animation animation) {
                PreviewActivity.this.playPauseView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        }

        /**
         * Keeps the overlay visible during the fade to 0 alpha, then makes it INVISIBLE at the end
         * so it stops drawing.
         */
        public class FadeOutListener implements Animation.AnimationListener {
            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                PreviewActivity.this.playPauseView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                PreviewActivity.this.playPauseView.setVisibility(View.INVISIBLE);
            }
        }

        public PlaybackController() {
            this.stopped = false;
        }

        public boolean isStopped() {
            return this.stopped;
        }

        /**
         * Resumes music, posts the first tick, and fades out the play icon. If the edit panel had
         * been hidden, it shows the panel again and clears app.editing.
         */
        public void startPlayback() {
            this.stopped = false;
            PreviewActivity.this.resumePlayer();
            PreviewActivity.this.playbackHandler.postDelayed(PreviewActivity.this.playbackController, Math.round(PreviewActivity.this.secondsPerImage * 50.0f));
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setDuration(500);
            alphaAnimation.setFillAfter(true);
            alphaAnimation.setAnimationListener(new FadeOutListener());
            PreviewActivity.this.playPauseView.startAnimation(alphaAnimation);
            if (PreviewActivity.this.editPanel.getVisibility() != View.VISIBLE) {
                PreviewActivity.this.editPanel.setVisibility(View.VISIBLE);
                PreviewActivity.this.app.editing = false;
                // Restarts the generator with the current theme only if its static running flag is
                // set.
                if (ImageCreatorService.running) {
                    Intent intent = new Intent(PreviewActivity.this.getApplicationContext(), ImageCreatorService.class);
                    intent.putExtra("selected_theme", PreviewActivity.this.app.getCurrentTheme());
                    PreviewActivity.this.startService(intent);
                }
            }
            // Starting playback closes an open duration sheet. The sheet's callback stops playback
            // on expand, so they would otherwise fight.
            if (PreviewActivity.this.bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                PreviewActivity.this.bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        }

        public void stopPlayback() {
            this.stopped = true;
            PreviewActivity.this.pausePlayer();
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(500);
            alphaAnimation.setFillAfter(true);
            PreviewActivity.this.playPauseView.startAnimation(alphaAnimation);
            // The listener is attached after startAnimation; the animation only begins on the next
            // draw, so onAnimationStart still reaches it.
            alphaAnimation.setAnimationListener(new FadeInListener());
        }

        /**
         * Returns to the first frame. It stops the tick loop, stops the current MediaPlayer and
         * rebuilds it from the app's song through prepareMusicPlayer, then puts the seek bar back
         * at 0.
         */
        public void resetPlayback() {
            stopPlayback();
            PreviewActivity.this.currentFrame = 0;
            if (PreviewActivity.this.player != null) {
                PreviewActivity.this.player.stop();
            }
            PreviewActivity.this.prepareMusicPlayer();
            PreviewActivity.this.playSeekBar.setProgress(PreviewActivity.this.currentFrame);
        }
    }

    /**
     * Copy of imageItems taken just before the image selection screen opens. hasSelectionChanged
     * compares the returned list against it.
     */
    public ArrayList<ImageItem> savedImageItems = new ArrayList<>();

    /**
     * Shows the theme list, hides the frame list, and marks animationTab with the selected
     * background.
     */
    public View.OnClickListener animationTabClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Log.e("lengthsss", "0=" + playSeekBar.getProgress());
            Log.e("lengthsss", "1=" + playSeekBar.getSecondaryProgress());
            Log.e("lengthsss", "2=" + playSeekBar.getMax());
            themeList.setVisibility(View.VISIBLE);
            frameList.setVisibility(View.GONE);
            animationTab.setBackgroundResource(R.drawable.background_btn);
            themeTab.setBackgroundResource(R.drawable.background_tran);
        }
    };

    /**
     * Vertical list of the durationOptions values, with a check on the one equal to
     * secondsPerImage.
     */
    public class DurationAdapter extends RecyclerView.Adapter<DurationAdapter.DurationViewHolder> {
        public class DurationViewHolder extends RecyclerView.ViewHolder {
            public CheckedTextView checkedText;

            public DurationViewHolder(View view) {
                super(view);
                this.checkedText = view.findViewById(R.id.text1);
            }
        }

        @Override
        public DurationViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new DurationViewHolder(PreviewActivity.this.inflater.inflate(R.layout.duration_list_item, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(DurationViewHolder durationViewHolder, int position) {
            final float value = PreviewActivity.this.durationOptions[position];
            durationViewHolder.checkedText.setText(String.format("%.1f Second", value));
            // Each row is bound again after a pick, so only the newly chosen value stays checked.
            durationViewHolder.checkedText.setChecked(value == PreviewActivity.this.secondsPerImage);
            durationViewHolder.checkedText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The choice is stored both here and in the app, because initViews reads it
                    // back from the app. Playback then restarts so the tick delay uses the new
                    // value.
                    PreviewActivity.this.secondsPerImage = value;
                    PreviewActivity.this.app.setSecondsPerImage(value);
                    notifyDataSetChanged();
                    PreviewActivity.this.playbackController.startPlayback();
                }
            });
        }

        @Override
        public int getItemCount() {
            return PreviewActivity.this.durationOptions.length;
        }
    }

    /**
     * Runs the PlaybackController ticks on the main thread. Every tick touches views, so it must
     * stay on that thread.
     */
    public Handler playbackHandler = new Handler();
    public ImageView animationIcon;
    public View loaderView;
    public BottomSheetBehavior<View> bottomSheet;
    public ImageView previewImage;
    public View playPauseView;
    /**
     * True while the user drags the seek bar. onProgressChanged clamps only while it is set, and
     * updatePlaybackFrame does not move the thumb under the finger.
     */
    public boolean isSeeking = false;
    public LinearLayout editPanel;
    public SeekBar playSeekBar;
    public TextView currentTimeText;
    public TextView endTimeText;
    public LinearLayout animationTab;
    public RecyclerView themeList;
    public RecyclerView durationList;
    public RecyclerView frameList;
    public MovieThemeAdapter themeAdapter;
    public FrameAdapter frameAdapter;
    public MediaPlayer player;
    public LinearLayout themeTab;
    public ImageView frameTabView;
    public Toolbar toolbar;
    public ImageView frameOverlay;
    public LayoutInflater inflater;
    public RelativeLayout loadingLayout;
    /**
     * Index of the next frame to show, counted in seek-bar steps. The seek bar's progress follows
     * it.
     */
    public int currentFrame = 0;
    public float secondsPerImage;
    /**
     * Written by updatePlaybackFrame: total preview seconds minus the seconds already generated.
     * With an 8 s total and 3 s generated it holds 5.
     */
    public static int previewStartTime;
    /**
     * Total preview length in whole seconds, as (images − 1) × secondsPerImage. It is set on each
     * drawn tick.
     */
    public static int previewEndTime;

    public ArrayList<ImageItem> imageItems;
    public PlaybackController playbackController = new PlaybackController();

    public Runnable idleRunnable = new IdleRunnable();

    /**
     * Only applies on API 21 and later. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed by
     * setStatusBarColor and setNavigationBarColor before the colours take effect.
     */
    public static void setTransparentStatusBar(
            AppCompatActivity appCompatActivity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = appCompatActivity.getWindow();
            Drawable background = appCompatActivity
                    .getResources()
                    .getDrawable(R.drawable.status_bar_bg);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(
                    appCompatActivity
                            .getResources()
                            .getColor(R.color.colorPrimary));
            window.setNavigationBarColor(
                    appCompatActivity
                            .getResources()
                            .getColor(R.color.colorPrimaryDark));
            window.setBackgroundDrawable(background);
        }
    }

    /**
     * Needs initViews to have run first, because playSeekBar must already be found. onCreate calls
     * the two in that order.
     */
    public final void bindClickListeners() {
        findViewById(R.id.ibAddImages).setOnClickListener(this);
        findViewById(R.id.video_clicker).setOnClickListener(this);
        this.playSeekBar.setOnSeekBarChangeListener(this);
        findViewById(R.id.ibAddMusic).setOnClickListener(this);
        findViewById(R.id.ibAddDuration).setOnClickListener(this);
        findViewById(R.id.ibEditMode).setOnClickListener(this);
    }

    /**
     * Returns true when the selection has fewer items than the snapshot, or when any snapshot
     * position now holds a different path. A list that only grew at the end counts as unchanged.
     * Example: snapshot [a,b], now [a,b,c] gives false; now [a,c] gives true; now [a] gives true
     * from the size check.
     */
    public final boolean hasSelectionChanged() {
        if (this.savedImageItems.size() > this.app.getImages().size()) {
            MyApplication.needsRestart = true;
            Log.e("isNeedRestart", "isNeedRestart size");
            return true;
        }
        boolean changed = false;
        for (int i = 0; i < this.savedImageItems.size(); i++) {
            if (!this.savedImageItems.get(i).path.equals(this.app.getImages().get(i).path)) {
                changed = true;
                break;
            }
        }
        if (changed) {
            // needsRestart is set only when the result is true. onClick has already set it before
            // opening the selection screen.
            MyApplication.needsRestart = true;
        }
        return changed;
    }

    /**
     * Pending ticks are removed first so the loop cannot touch views after finish().
     */
    public final void launchProgressActivity() {
        this.playbackHandler.removeCallbacks(this.playbackController);
        startService(new Intent(this, CreateVideoService.class));
        Intent intent = new Intent(this.app, ProgressActivity.class);
        // CLEAR_TOP removes activities above an existing ProgressActivity. finish() then closes
        // this preview, so back does not return to it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public final void openSongEdit() {
        // Request code 101 is handled by the first case of onActivityResult.
        startActivityForResult(new Intent(this, SongEditActivity.class), 101);
    }

    public final void showExitDialog() {
        AlertDialog.Builder builder;
        DialogInterface.OnClickListener listener;
        String label;
        // While the theme is loading there is only a single OK button. Otherwise there are two
        // buttons: Go Back, which exits through ExitDialogListener, and Stay Here.
        if (this.loadingLayout.getVisibility() == View.VISIBLE) {
            builder = new AlertDialog.Builder(this, R.style.CustomDialogTheme);
            builder.setTitle("Sorry !");
            builder.setMessage("Please Wait for theme Loading...");
            listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };
            label = "OK";
        } else {

            builder = new AlertDialog.Builder(this, R.style.CustomDialogTheme);
            builder.setTitle("Confirmation !");
            builder.setMessage("Are you Sure, you want to Back ?");
            label = "Go Back";
            listener = new ExitDialogListener();
            // The positive button is added inside this branch. label and listener are then reused
            // for the negative button set after the if.
            builder.setPositiveButton(label, listener);
            label = "Stay Here";
            listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };
        }
        builder.setNegativeButton(label, listener);
        builder.show();
    }

    public void loadNativeBannerAd() {
        // Uses the context field, so onCreate must assign it first. This activity is the listener,
        // so onAdLoaded fills in the unit.
        this.nativeBannerAd = new NativeBannerAd(this.context, getString(R.string.fb_nativebanner_id));
        this.nativeBannerAd.loadAd(this.nativeBannerAd.buildLoadAdConfig().withAdListener(this).build());
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.d(this.tag, "onMediaDownloaded");
    }

    public void pausePlayer() {
        // The isPlaying check avoids pausing a player that is already paused or stopped.
        if (this.player != null && this.player.isPlaying()) {
            this.player.pause();
        }
    }

    public void resumePlayer() {
        // Music only starts once the loader is hidden. Until then updatePlaybackFrame starts the
        // player itself when the first frame after 0 is drawn.
        if (this.loaderView.getVisibility() != View.VISIBLE && this.player != null && !this.player.isPlaying()) {
            this.player.start();
        }
    }

    /**
     * Does nothing when no song is set. The player loops so that music covers previews longer than
     * the track. A failing prepare() is only printed, and the player stays assigned. The player it
     * replaces is released.
     */
    public void prepareMusicPlayer() {
        SongInfo songInfo = this.app.getSongInfo();
        if (songInfo != null) {
            if (this.player != null) {
                this.player.release();
            }
            this.player = MediaPlayer.create(this, Uri.parse(songInfo.path));
            this.player.setLooping(true);
            try {
                this.player.prepare();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds the preview from scratch. It stops the tick loop, rewinds, clears Glide's memory
     * cache on this thread and its disk cache on a worker, clears AppStorage, shows the loader and
     * prepares the audio again.
     */
    public void restartVideoCreation() {
        MyApplication.needsRestart = false;
        this.app.images.clear();
        // Pending ticks are removed first so that no frame is drawn from app.images while it is
        // being rebuilt.
        this.playbackHandler.removeCallbacks(this.playbackController);
        this.playbackController.resetPlayback();
        Glide.get(this).clearMemory();
        new CacheClearThread().start();
        AppStorage.clear();
        Glide.with(this);
        this.loaderView.setVisibility(View.VISIBLE);
        prepareAudioTrack();
    }

    public final void seekPlayerToFrame() {
        if (this.player != null) {
            try {
                // Frame index to milliseconds: currentFrame / FRAMES_PER_PAIR images ×
                // secondsPerImage × 1000, wrapped by the track length because the music loops.
                // Example: frame 3 × FRAMES_PER_PAIR at 2.0 s gives 6000 ms, and on a 5000 ms
                // track that becomes 1000.
                this.player.seekTo((int) (this.currentFrame / (float) MyApplication.FRAMES_PER_PAIR * this.secondsPerImage * 1000.0f) % this.player.getDuration());
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    public void setFrameImage(int frameResId) {
        // -1 means no frame. The overlay is cleared but -1 is still stored, and getFrameImage
        // returns it.
        if (frameResId == -1) {
            this.frameOverlay.setImageDrawable(null);
        } else {
            this.frameOverlay.setImageResource(frameResId);
        }
        this.app.setFrameId(frameResId);
    }

    public int getFrameImage() {
        return this.app.getFrameId();
    }

    public final void initViews() {
        this.loaderView = findViewById(R.id.flLoader);
        this.previewImage = findViewById(R.id.previewImageView1);
        this.frameOverlay = findViewById(R.id.ivFrame);
        this.playSeekBar = findViewById(R.id.sbPlayTime);
        this.endTimeText = findViewById(R.id.tvEndTime);
        this.currentTimeText = findViewById(R.id.tvTime);
        this.editPanel = findViewById(R.id.llEdit);
        this.playPauseView = findViewById(R.id.ivPlayPause);
        this.toolbar = findViewById(R.id.toolbar);
        this.themeList = findViewById(R.id.rvThemes);
        this.durationList = findViewById(R.id.rvDuration);
        this.frameList = findViewById(R.id.rvFrame);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        FontUtils.applyFont(this, this.toolbar.findViewById(R.id.toolbar_title));
        // This reads through app, which onCreate assigned before calling initViews. The
        // reassignment below comes later.
        this.secondsPerImage = this.app.getSecondsPerImage();
        this.inflater = LayoutInflater.from(this);
        Glide.with(this);
        this.app = MyApplication.getInstance();
        this.imageItems = this.app.getImages();
        // the seek bar advances 30 steps per image
        this.playSeekBar.setMax((this.imageItems.size() - 1) * MyApplication.FRAMES_PER_PAIR);
        // Example: 5 images at 2.0 s give (5 − 1) × 2.0 = 8 s, shown as 00:08. A single image
        // gives a seek-bar max and end time of 0.
        int totalSeconds = (int) ((this.imageItems.size() - 1) * this.secondsPerImage);
        this.endTimeText.setText(String.format("%02d:%02d", totalSeconds / 60, totalSeconds % 60));
        setupRecyclerViews();


        RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap();
        // get(0) requires at least one selected image. That first image is shown at 350×300 as a
        // still until generated frames arrive.
        requestBuilder.load(this.app.getImages().get(0).path);
        requestBuilder.into(new CustomTarget<Bitmap>(350, 300) {
            @Override
            public void onLoadCleared(Drawable drawable) {
            }

            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                PreviewActivity.this.previewImage.setImageBitmap(bitmap);
            }
        });
        this.bottomSheet = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));
        // The duration sheet starts hidden. onClick expands it for ibAddDuration, and back or
        // startPlayback hides it again.
        this.bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        this.bottomSheet.addBottomSheetCallback(new BottomSheetListener());
        prepareAudioTrack();
    }

    public void prepareAudioTrack() {
        // When the user has picked a song, the existing player is kept and playback starts right
        // away. Otherwise the theme's bundled track is copied to a file first.
        if (this.app.musicChanged) {
            this.playbackController.startPlayback();

        } else {
            // Copying the resource and preparing a MediaPlayer are blocking I/O, so they run on a
            // new thread. The views are only touched afterwards, through runOnUiThread.
            new Thread() {
                @Override
                public void run() {
                    final MusicTrack musicTrack = PreviewActivity.this.app.selectedTheme;
                    try {
                        File directory = AppStorage.directory;
                        directory.mkdirs();
                        File tempFile = new File(directory, "temp.mp3");
                        // Any earlier temp.mp3 in AppStorage.directory is deleted so the copy
                        // starts from an empty file.
                        if (tempFile.exists()) {
                            AppStorage.delete(tempFile);
                        }
                        InputStream input = PreviewActivity.this.getResources().openRawResource(musicTrack.getResourceId());
                        FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
                        // Copies in 1 KB chunks until read() returns -1 at the end of the stream.
                        // Only then are both streams closed and the player built from the finished
                        // file.
                        byte[] buffer = new byte[1024];
                        while (true) {
                            int read = input.read(buffer);
                            if (read > 0) {
                                fileOutputStream.write(buffer, 0, read);
                            } else {
                                input.close();
                                fileOutputStream.close();
                                // This player is used only to measure the file. The prepared
                                // listener writes the duration into songInfo, then stops and
                                // releases it.
                                MediaPlayer mediaPlayer = new MediaPlayer();
                                mediaPlayer.setDataSource(tempFile.getAbsolutePath());
                                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                final SongInfo songInfo = new SongInfo();
                                songInfo.path = tempFile.getAbsolutePath();
                                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                    @Override
                                    public void onPrepared(MediaPlayer mediaPlayer) {
                                        songInfo.duration = mediaPlayer.getDuration();
                                        mediaPlayer.stop();
                                        mediaPlayer.release();
                                    }
                                });
                                mediaPlayer.prepare();
                                // The app's song is set to the copied file, so prepareMusicPlayer
                                // on the UI thread builds the looping player from it.
                                PreviewActivity.this.app.setSongInfo(songInfo);
                                break;
                            }
                        }
                    } catch (Exception e) {
                        // On failure the song is not replaced. The UI step below still runs, using
                        // whatever SongInfo the app already has.
                        Log.e("PreviewActivity", "theme music not copied", e);
                    }
                    // Runs whether or not the copy worked, so playback always starts after this
                    // thread.
                    PreviewActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PreviewActivity.this.prepareMusicPlayer();
                            PreviewActivity.this.playbackController.startPlayback();
                        }
                    });
                }
            }.start();
        }
    }


    /**
     * Theme and frame pickers are single-row horizontal grids, and the duration list is a
     * single-column vertical grid. The two icons switch between the theme and frame lists.
     */
    public final void setupRecyclerViews() {
        this.themeAdapter = new MovieThemeAdapter(this);
        GridLayoutManager themeLayoutManager = new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false);
        GridLayoutManager frameLayoutManager = new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false);
        this.themeList.setLayoutManager(themeLayoutManager);
        this.themeList.setItemAnimator(new DefaultItemAnimator());
        this.themeList.setAdapter(this.themeAdapter);
        this.frameAdapter = new FrameAdapter(this);
        this.frameList.setLayoutManager(frameLayoutManager);
        this.frameList.setItemAnimator(new DefaultItemAnimator());
        this.frameList.setAdapter(this.frameAdapter);
        GridLayoutManager durationLayoutManager = new GridLayoutManager(this, 1, RecyclerView.VERTICAL, false);
        this.durationList.setHasFixedSize(true);
        this.durationList.setLayoutManager(durationLayoutManager);
        this.durationList.setAdapter(new DurationAdapter());
        this.animationIcon = findViewById(R.id.idanimation);
        this.animationTab = findViewById(R.id.ll_animation);
        this.themeTab = findViewById(R.id.ll_theam);
        this.animationIcon.setOnClickListener(this.animationTabClickListener);
        this.frameTabView = findViewById(R.id.idviewFrame);
        this.frameTabView.setOnClickListener(new FrameTabClickListener());
    }

    /**
     * editing is cleared for every result. Only RESULT_OK is acted on: 101 is the song
     * editor, 102 is image selection and 103 is the image editor.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        this.app.editing = false;
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    Log.e("isfromSound", "Music complate");
                    // musicChanged makes later prepareAudioTrack calls keep this song instead of
                    // copying the theme track. Only the player is rebuilt; generation is not
                    // restarted.
                    this.app.musicChanged = true;
                    this.currentFrame = 0;
                    prepareMusicPlayer();
                    return;
                case 102:
                    // A changed selection stops the generator, rewinds, and lets
                    // RestartServiceRunnable start it again one second later. The seek-bar range
                    // then follows the new list.
                    if (hasSelectionChanged()) {
                        Log.e("isNeedRestart", "isNeedRestart true");
                        stopService(new Intent(getApplicationContext(), ImageCreatorService.class));
                        this.playbackController.resetPlayback();
                        this.playSeekBar.postDelayed(new RestartServiceRunnable(), 1000);
                        int totalSeconds = (int) ((this.imageItems.size() - 1) * this.secondsPerImage);
                        this.imageItems = this.app.getImages();
                        this.playSeekBar.setMax((this.app.getImages().size() - 1) * MyApplication.FRAMES_PER_PAIR);
                        this.endTimeText.setText(String.format("%02d:%02d", totalSeconds / 60, totalSeconds % 60));
                        return;
                    }
                    // With an unchanged selection, generation restarts right away, but only while
                    // the service's running flag is set. Either way the seek-bar range is
                    // refreshed from the app's list.
                    if (ImageCreatorService.running) {
                        Log.e("isNeedRestart", "Service complate");
                        MyApplication.needsRestart = false;
                        this.app.images.clear();
                        this.app.imageLimit = Integer.MAX_VALUE;
                        Intent intent2 = new Intent(getApplicationContext(), ImageCreatorService.class);
                        intent2.putExtra("selected_theme", this.app.getCurrentTheme());
                        startService(intent2);
                        this.currentFrame = 0;
                        this.playSeekBar.setProgress(0);
                    }
                    int totalSeconds = (int) ((this.imageItems.size() - 1) * this.secondsPerImage);
                    this.imageItems = this.app.getImages();
                    this.playSeekBar.setMax((this.app.getImages().size() - 1) * MyApplication.FRAMES_PER_PAIR);
                    this.endTimeText.setText(String.format("%02d:%02d", totalSeconds / 60, totalSeconds % 60));
                    return;
                case REQUEST_EDIT_IMAGE:
                    this.playbackController.resetPlayback();
                    // Generation restarts unless the running flag is false and the system still
                    // reports the service running. Flag true always restarts; flag false with the
                    // service absent also restarts.
                    if (ImageCreatorService.running || !MyApplication.isServiceRunning(this.app, ImageCreatorService.class)) {
                        MyApplication.needsRestart = false;
                        this.app.images.clear();
                        this.app.imageLimit = Integer.MAX_VALUE;
                        Intent intent3 = new Intent(getApplicationContext(), ImageCreatorService.class);
                        intent3.putExtra("selected_theme", this.app.getCurrentTheme());
                        startService(intent3);
                    }
                    this.currentFrame = 0;
                    this.playSeekBar.setProgress(0);
                    this.imageItems = this.app.getImages();
                    // The edited list is read before the end time is computed. Example: 4 images
                    // at 1.5 s give 4.5 s, truncated to 4, shown as 00:04.
                    int totalSecondsAfterEdit = (int) ((this.imageItems.size() - 1) * this.secondsPerImage);
                    this.playSeekBar.setMax((this.app.getImages().size() - 1) * MyApplication.FRAMES_PER_PAIR);
                    this.endTimeText.setText(String.format("%02d:%02d", totalSecondsAfterEdit / 60, totalSecondsAfterEdit % 60));
                    return;
                default:

                    return;
            }
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Acts only on the banner this activity requested. The identity check ignores any other Ad
        // passed to this listener.
        if (this.nativeBannerAd != null && this.nativeBannerAd == ad) {
            this.adCard.setVisibility(View.VISIBLE);
            if (!this.adAttached) {
                this.adAttached = true;
                this.nativeAdContainer.addView(this.adUnitLayout);
            }
            // The old view registration is dropped and the choices container emptied before new
            // views are added. A repeated load therefore does not stack AdOptionsViews or
            // registrations.
            this.nativeBannerAd.unregisterView();
            final AdOptionsView adOptionsView = new AdOptionsView(context, this.nativeBannerAd, nativeAdContainer, AdOptionsView.Orientation.HORIZONTAL, 20);
            this.adChoicesContainer.removeAllViews();
            this.adChoicesContainer.addView(adOptionsView);
            bindAdViews(this.nativeBannerAd, this.adUnitLayout);
            // Every branch returns false, so touches are only logged and the ad SDK still handles
            // the click.
            this.nativeBannerAd.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
                        switch (v.getId()) {
                            case R.id.native_icon_view:
                                Log.d(tag, "Main image clicked");
                                return false;
                            case R.id.native_ad_call_to_action:
                                Log.d(tag, "Call to action button clicked");
                                return false;
                            default:
                                Log.d(tag, "Other ad component clicked");
                                return false;
                        }
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the sheet, then brings back a hidden edit panel, and only then asks to
        // leave.
        if (this.bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            this.bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else if (this.editPanel.getVisibility() != View.VISIBLE) {
            this.editPanel.setVisibility(View.VISIBLE);
            this.app.editing = false;
        } else {
            showExitDialog();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibAddDuration:
                this.bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);

                break;
            case R.id.ibAddImages:
                // Hides the loader before leaving, because resumePlayer will not start music while
                // it is visible.
                this.loaderView.setVisibility(View.GONE);
                // Set before the selection screen opens. A canceled result leaves it true, since
                // onActivityResult acts only on RESULT_OK.
                MyApplication.needsRestart = true;
                this.app.editing = true;
                this.savedImageItems.clear();
                // The snapshot lets hasSelectionChanged tell, on return, whether the picked images
                // differ.
                this.savedImageItems.addAll(this.imageItems);
                Intent intent = new Intent(this, ImageSelectionActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                intent.putExtra("extra_from_preview", true);
                startActivityForResult(intent, 102);

                break;
            case R.id.ibAddMusic:
                this.loaderView.setVisibility(View.GONE);
                openSongEdit();
                break;
            case R.id.ibEditMode:
                this.loaderView.setVisibility(View.GONE);
                this.app.editing = true;
                this.playbackController.stopPlayback();
                Intent intent1 = new Intent(this, ImageEditActivity.class);
                intent1.putExtra("extra_from_preview", true);
                startActivityForResult(intent1, REQUEST_EDIT_IMAGE);
                break;
            case R.id.video_clicker:
                // The preview area toggles playback according to the controller's stopped flag.
                if (this.playbackController.isStopped()) {
                    this.playbackController.startPlayback();
                    break;
                } else {
                    this.playbackController.stopPlayback();
                    break;
                }
        }
    }

    /**
     * Frame generation is reset and started before super.onCreate. loadingLayout is looked up
     * before initViews; showExitDialog reads it. FLAG_KEEP_SCREEN_ON keeps the screen
     * awake during preview.
     */
    @Override
    public void onCreate(Bundle bundle) {
        // Frame generation is started before super.onCreate, so the service begins filling
        // app.images while the layout inflates.
        this.app = MyApplication.getInstance();
        this.app.images.clear();
        MyApplication.needsRestart = false;
        Intent intent = new Intent(getApplicationContext(), ImageCreatorService.class);
        intent.putExtra("selected_theme", this.app.getCurrentTheme());
        startService(intent);
        this.context = this;
        super.onCreate(bundle);
        setContentView(R.layout.activity_preview);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setTransparentStatusBar(this);
        // The interstitial is only created here. It is loaded in showInterstitialThenProgress when
        // done is tapped.
        this.interstitialAd = new InterstitialAd(this.context, getResources().getString(R.string.interstitial));
        this.loadingLayout = findViewById(R.id.layLoading);
        initViews();
        this.adCard = findViewById(R.id.scrlad);
        this.nativeAdContainer = findViewById(R.id.native_banner_ad_container);
        // Inflated without attaching. onAdLoaded adds it to nativeAdContainer once a banner loads.
        this.adUnitLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.s_ad_unit_fb_banner_native, this.nativeAdContainer, false);
        this.adChoicesContainer = this.adUnitLayout.findViewById(R.id.ad_choices_container);

        // With ads disabled the banner is never requested and its card is removed from the layout.
        if (this.app.isAdEnabled()) {
            loadNativeBannerAd();
        } else {
            this.adCard.setVisibility(View.GONE);
        }
        bindClickListeners();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_selection, menu);
        // The shared selection menu is reused here without its clear item.
        menu.removeItem(R.id.menu_clear);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public View onCreateView(View view, String name, Context context, AttributeSet attributeSet) {
        return super.onCreateView(view, name, context, attributeSet);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attributeSet) {
        return super.onCreateView(name, context, attributeSet);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d(this.tag, "onLoggingImpression");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // The toolbar's up arrow acts like back.
        if (itemId == android.R.id.home) {
            onBackPressed();
        } else if (itemId == R.id.menu_done) {
            try {
                this.app.saveProject(context);
                showInterstitialThenProgress();
            } catch (Exception e) {
                Log.e("Erroredit", String.valueOf(e));
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the screen pauses the tick loop and the music. onResume does not restart them;
        // the user taps the preview to continue.
        this.playbackController.stopPlayback();
        this.adHandler.removeCallbacks(this.idleRunnable);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.currentFrame = progress;
        if (isSeeking) {
            // While dragging, the thumb cannot pass the frames generated so far. Example:
            // secondary 40 and a drag to 55 sets progress 40, and that nested change sets
            // currentFrame to 40 through this method.
            seekBar.setProgress(Math.min(progress, seekBar.getSecondaryProgress()));
            updatePlaybackFrame();
            seekPlayerToFrame();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.skipIdleCheck) {
            this.adHandler.removeCallbacks(this.idleRunnable);
        } else {
            // idleRunnable is posted 4000 ms after each resume, unless skipIdleCheck is set.
            this.adHandler.postDelayed(this.idleRunnable, 4000);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.isSeeking = true;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.isSeeking = false;
    }

    /**
     * Shows one frame per call, from the tick loop or from seeking. At or past the seek-bar max it
     * rewinds, and resetPlayback sets stopped, so the loop ends there.
     */
    public synchronized void updatePlaybackFrame() {
        if (this.currentFrame >= this.playSeekBar.getMax()) {
            this.currentFrame = 0;
            this.playbackController.resetPlayback();
        } else {
            // The first drawn frame after 0 hides the loader and starts the music that
            // resumePlayer held back.
            if (this.currentFrame > 0 && this.loaderView.getVisibility() == View.VISIBLE) {
                this.loaderView.setVisibility(View.GONE);
                if (this.player != null && !this.player.isPlaying()) {
                    this.player.start();
                }
            }

            // The secondary progress marks how many frames exist in app.images. A frame is drawn
            // only when progress is below it, so a tick ahead of generation does nothing and
            // waits.
            this.playSeekBar.setSecondaryProgress(this.app.images.size());
            if (this.playSeekBar.getProgress() < this.playSeekBar.getSecondaryProgress()) {
                // Wraps currentFrame into the generated list so get() stays in range. Example: 12
                // frames and currentFrame 12 gives 0.
                this.currentFrame %= this.app.images.size();
                RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap();
                requestBuilder.load(this.app.images.get(this.currentFrame));
                requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL).into(new CustomTarget<Bitmap>(350, 300) {
                    @Override
                    public void onLoadCleared(Drawable drawable) {
                    }

                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        PreviewActivity.this.previewImage.setImageBitmap(bitmap);
                    }
                });
                this.currentFrame++;
                if (!this.isSeeking) {
                    this.playSeekBar.setProgress(this.currentFrame);
                }
                // Example: currentFrame 2 × FRAMES_PER_PAIR at 1.5 s gives 3 s (00:03).
                // loadedSeconds does the same with the generated frame count.
                int currentSeconds = (int) (this.currentFrame / (float) MyApplication.FRAMES_PER_PAIR * this.secondsPerImage);
                int loadedSeconds = (int) (this.app.images.size() / (float) MyApplication.FRAMES_PER_PAIR * this.secondsPerImage);
                this.currentTimeText.setText(String.format("%02d:%02d", currentSeconds / 60, currentSeconds % 60));
                int totalSeconds = (int) ((this.imageItems.size() - 1) * this.secondsPerImage);
                previewEndTime = totalSeconds;
                previewStartTime = totalSeconds - loadedSeconds;
                Log.e("showLtime", "" + (previewEndTime - loadedSeconds));
                this.endTimeText.setText(String.format("%02d:%02d", totalSeconds / 60, totalSeconds % 60));
            }
        }
    }

    /**
     * Fills the banner unit's texts. The call-to-action button is the only view registered as
     * clickable, and the icon goes in as the MediaView.
     */
    public final void bindAdViews(NativeBannerAd nativeBannerAd, View view) {
        TextView titleView = view.findViewById(R.id.native_ad_title);
        TextView socialContextView = view.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabelView = view.findViewById(R.id.native_ad_sponsored_label);
        MediaView mediaView = view.findViewById(R.id.native_icon_view);
        Button button = view.findViewById(R.id.native_ad_call_to_action);
        button.setText(nativeBannerAd.getAdCallToAction());
        // An ad without a call to action keeps the button's space but hides it.
        button.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        titleView.setText(nativeBannerAd.getAdvertiserName());
        socialContextView.setText(nativeBannerAd.getAdSocialContext());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(button);
        nativeBannerAd.registerViewForInteraction(this.nativeAdContainer, mediaView, clickableViews);
        sponsoredLabelView.setText(R.string.sponsored);
    }

    /**
     * Shows the frame list, hides the theme list, and moves the selected background to themeTab.
     */
    public class FrameTabClickListener implements android.view.View.OnClickListener {
        @Override
        public void onClick(View view) {
            Log.e("lengthsss", "f0=" + PreviewActivity.this.currentFrame);
            Log.e("lengthsss", "f1=" + ((PreviewActivity.this.app.getImages().size() - 1) * MyApplication.FRAMES_PER_PAIR));
            PreviewActivity.this.frameList.setVisibility(View.VISIBLE);
            PreviewActivity.this.themeList.setVisibility(View.GONE);
            PreviewActivity.this.animationTab.setBackgroundResource(R.drawable.background_tran);
            PreviewActivity.this.themeTab.setBackgroundResource(R.drawable.background_btn);
        }
    }

    /**
     * Loads the interstitial and shows it as soon as it arrives. ProgressActivity starts only
     * after the ad is dismissed or fails to load, so the video never starts under the ad.
     */
    public void showInterstitialThenProgress() {
        InterstitialAd.InterstitialLoadAdConfig config = interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                app.dismissLoadingDialog();
                launchProgressActivity();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                app.dismissLoadingDialog();
                launchProgressActivity();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                app.dismissLoadingDialog();
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        }).build();
        interstitialAd.loadAd(config);
    }

}
