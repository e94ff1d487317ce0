/*
 * Shows the user's selected images in a two-column grid, lets them reorder the images by dragging,
 * and then moves on to the preview. onCreate loads the layout, shows or hides the banner ad, and
 * calls initViews. initViews wires a SelectedAdapter and an ItemTouchCallback to the grid. Each
 * drag swaps items in the adapter and records two things in the shared MyApplication state: the
 * lowest position touched and a static order-changed flag. The done item, Up and back all end in
 * finishSelection when the screen was opened from the preview. Otherwise Up and back use the
 * default back handling, and only done opens PreviewActivity.
 */
package ma.slideshow.videomaker.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import app.res.ids.util.FontUtils;
import app.ui.adapter.SelectedAdapter;

import ma.slideshow.videomaker.BaseActivity;
import ma.slideshow.videomaker.Other_Class.MyApplication;
import ma.slideshow.videomaker.R;
import ma.slideshow.videomaker.View.EmptyRecyclerView;

public class ImageEditActivity extends BaseActivity {
    public SelectedAdapter adapter;
    /**
     * Created with the activity so initViews can attach it at once. Its methods read adapter and
     * app at drag time, so both must be set before any drag starts.
     */
    public ItemTouchHelper.Callback touchCallback = new ItemTouchCallback();
    public MyApplication app;
    public ProgressDialog progressDialog;
    public EmptyRecyclerView albumRecyclerView;
    /**
     * Set in initViews only from whether the "extra_from_preview" key is present; its value is
     * ignored. It decides whether closing returns a result or opens a new preview.
     */
    public boolean fromPreview = false;
    public Toolbar toolbar;
    public AdView bannerAdView;
    public RelativeLayout adContainer;
    public CardView adCardView;

    /**
     * Below API 21 this does nothing. On newer devices it sets the status and navigation bar
     * colours and replaces the window background with the status_bar_bg drawable.
     */
    public static void applyStatusBarStyle(AppCompatActivity appCompatActivity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = appCompatActivity.getWindow();
            Drawable background = appCompatActivity.getResources().getDrawable(R.drawable.status_bar_bg);
            // Without FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS the window does not draw the bar
            // backgrounds, so the two colour calls below have no visible effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(appCompatActivity.getResources().getColor(R.color.color1));
            window.setNavigationBarColor(appCompatActivity.getResources().getColor(R.color.color2));
            window.setBackgroundDrawable(background);
        }
    }

    /**
     * The card starts hidden, and the listener shows the card and container only when an ad is
     * loaded, so an empty banner is never shown. onCreate calls this only when app.isAdEnabled()
     * is true.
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

        // The listener goes in through the load config, so it has to be built before loadAd is
        // called.
        AdView.AdViewLoadConfig loadAdConfig = bannerAdView.buildLoadAdConfig().withAdListener(listener).build();
        // Request an ad

        bannerAdView.loadAd(loadAdConfig);
    }

    /**
     * Ends editing: isEditingImages, set true in initViews, is cleared on both paths. From
     * preview, RESULT_OK goes back to the caller and this screen closes; otherwise
     * PreviewActivity is started on top of it.
     */
    public final void finishSelection() {
        app.isEditingImages = false;
        if (fromPreview) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        openPreview();
    }

    public final void initViews() {
        fromPreview = getIntent().hasExtra("extra_from_preview");
        // Stays true until finishSelection clears it.
        app.isEditingImages = true;
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading Images");
        progressDialog.setTitle("Please Wait");
        progressDialog.setCancelable(false);
        progressDialog.show();
        albumRecyclerView = findViewById(R.id.rvVideoAlbum);
        toolbar = findViewById(R.id.toolbar);
        // Two columns with vertical scrolling, so a drag can move an item sideways as well as up
        // or down.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        adapter = new SelectedAdapter(this);
        albumRecyclerView.setLayoutManager(layoutManager);
        albumRecyclerView.setItemAnimator(new DefaultItemAnimator());
        albumRecyclerView.setEmptyView(findViewById(R.id.list_empty));
        albumRecyclerView.setAdapter(adapter);
        progressDialog.dismiss();
        // Attached after the adapter is set, so drags act on the populated grid.
        new ItemTouchHelper(touchCallback).attachToRecyclerView(albumRecyclerView);
        // setSupportActionBar must come first, because getSupportActionBar returns null until a
        // toolbar is installed and the next line would then fail.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView textView = toolbar.findViewById(R.id.toolbar_title);
        textView.setText(getString(R.string.arrange_images));
        // The built-in title is hidden so that only the custom toolbar_title TextView shows the
        // text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        FontUtils.applyFont(this, textView);
    }

    public final void openPreview() {
        // This activity is not finished, so it stays below PreviewActivity on the back stack.
        startActivity(new Intent(this, PreviewActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void onBackPressed() {
        // Back from the preview flow returns RESULT_OK through finishSelection. Otherwise the
        // default handling closes the screen with no result.
        if (fromPreview) {
            finishSelection();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_album);
        app = MyApplication.getInstance();
        adCardView = findViewById(R.id.cvBanner);
        adContainer = findViewById(R.id.rvBanner);
        if (app.isAdEnabled()) {
            loadBannerAd();
        } else {
            adCardView.setVisibility(View.GONE);
        }
        // Must run after setContentView, because it looks up rvVideoAlbum, toolbar and list_empty
        // in the inflated layout.
        initViews();
        applyStatusBarStyle(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_selection, menu);
        // menu_selection is inflated and then its clear item is removed, so this screen offers the
        // remaining items such as done.
        menu.removeItem(R.id.menu_clear);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up behaves like the back button: without the preview extra it goes to
                // onBackPressed, and with it to finishSelection.
                if (!fromPreview) {
                    onBackPressed();
                    break;
                }
                finishSelection();
                break;
            case R.id.menu_done:
                finishSelection();
                break;
        }
        // The superclass is still called for every item, including those already handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds the whole grid on each return to the screen, so it shows any changes to the
        // selection made elsewhere. The null check guards calls made before the adapter exists.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Supports dragging only. No swipe flags are returned, so onSwiped is never triggered.
     */
    public class ItemTouchCallback extends ItemTouchHelper.Callback {
        public ItemTouchCallback() {
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // The flags allow dragging in all four directions, which a grid needs because
            // neighbours sit both beside and above or below.
            return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            // Accepting every target makes ItemTouchHelper call onMoved for each step, and onMoved
            // does the actual swap.
            return true;
        }

        @Override
        public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
            // The swap uses the holders' current adapter positions, while fromPos and toPos are
            // used only to track the lowest changed index.
            adapter.swapItems(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            // Keeps the lowest index affected by any drag. For example, if minPosition is 5 and an
            // item moves from 3 to 4, the result is min(5, min(3, 4)) = 3.
            app.minPosition = Math.min(app.minPosition, Math.min(fromPos, toPos));
            MyApplication.isOrderChanged = true;
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // When a drag ends and the state returns to idle, every item is rebound so the views
            // match their new order.
            if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }
    }
}
