/*
 * Runs the home screen of a slideshow video app: it prepares working folders and a bundled asset,
 * shows an image carousel and a native banner ad, and routes taps either to image selection or to
 * the list of saved videos. On Android M and later, both routes first check storage permissions,
 * and while a request is pending isGallery and albumGallery record which route to resume in
 * onRequestPermissionsResult. Some routes load an interstitial ad and navigate only once it is
 * dismissed or fails, reading the shared mainHomeIntent. A double back press, together with rating
 * choices kept in SharedPreferences and cached in static fields, decides between showing a rating
 * dialog and closing the task.
 */
package ma.slideshow.videomaker.main_page;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.ImageListener;

import app.res.ids.files.AppFolders;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ma.slideshow.videomaker.Other_Class.MyApplication;
import ma.slideshow.videomaker.R;
import ma.slideshow.videomaker.ui.ImageSelectionActivity;
import ma.slideshow.videomaker.ui.MyCreationActivity;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, NativeAdListener {

    public Context context;
    /**
     * Created once in onCreate and reused by both interstitial loaders; each load attaches a new
     * listener that decides where to navigate.
     */
    public com.facebook.ads.InterstitialAd interstitialAd;
    public NativeBannerAd nativeBannerAd;
    public LinearLayout adUnitLayout;
    public NativeAdLayout nativeAdLayout;
    public Intent mainHomeIntent;
    /**
     * The single entry is both the asset opened in initViews and the names array handed to
     * AppFolders.copyAsset.
     */
    public String[] assetNames = {"ffmpeg"};
    public LinearLayout linear_Creation;
    public LinearLayout linear_my_Album;
    public ImageView image_view_createvideo;
    public CarouselView carouselView;
    /**
     * Set by the first back press and cleared by a delayed task 2000 ms later, so only a second
     * press inside that window takes the exit path.
     */
    public boolean back_btn_flag = false;
    /**
     * isGallery and albumGallery record which action last asked for storage access, so a later
     * permission grant resumes it; onClick sets exactly one of them to true.
     */
    public boolean albumGallery;
    public boolean isGallery;

    /**
     * Filled in when the field is initialized and assigned again in onCreate; both come from the
     * same getInstance call.
     */
    public MyApplication app = MyApplication.getInstance();

    /**
     * The three choice fields are static, so they keep their values across activity instances in
     * one process; onCreate only overwrites a field when its preference key exists.
     */
    public static String rateChoice;
    public static String laterChoice;
    public static String noChoice;

    public SharedPreferences prefs;
    public RelativeLayout adChoicesContainer;
    public CardView adCardView;
    public boolean isAddedToContainer;
    /**
     * Reads sliderImages only when a page is drawn, so it does not matter that the array is
     * declared after this listener.
     */
    public ImageListener sliderImageListener = new ImageListener() {
        @Override
        public void setImageForPosition(int position, ImageView imageView) {
            imageView.setImageResource(MainActivity.this.sliderImages[position]);
        }
    };
    public int[] sliderImages = {R.drawable.slider1, R.drawable.slider2, R.drawable.slider3};

    public final String TAG = MainActivity.class.getSimpleName();

    /**
     * Clears the edit-mode flag and any earlier selection in the shared application object before
     * opening selection, so the next screen starts a new project.
     */
    public final void openImageSelection() {
        MyApplication.isEditMode = false;
        MyApplication.getInstance().setSelection(null);
        startActivity(new Intent(this, ImageSelectionActivity.class));
    }

    /**
     * Stores its intent in mainHomeIntent, because the interstitial listener starts it later
     * rather than here.
     */
    public final void openCreationsFolder() {
        this.mainHomeIntent = new Intent(this, MyCreationActivity.class);
        this.mainHomeIntent.putExtra("name", "PhotoVideo");
        File root_SD = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
        File folder_final_video = new File(root_SD, "VIDMAKER");
        File dir_Video = new File(folder_final_video.getAbsolutePath());

        if (!dir_Video.exists()) {
            dir_Video.mkdirs();
        }
        // list returns null if the path is not a readable directory; in that case neither branch
        // runs and the tap does nothing.
        String[] allFiles = dir_Video.list(new FilenameFilter() {
            public boolean accept(File dir, String name) {
                return name.endsWith(".mp4");
            }
        });
        // With at least one .mp4 the ad-then-open path runs; on M and later it only runs once
        // permissions are already granted, and otherwise the grant callback calls this method
        // again through albumGallery.
        if (allFiles != null && allFiles.length >= 1) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                this.app.showLoadingDialog(this.context);
                loadInterstitialThenOpenCreation();
            } else if (requestStoragePermissions()) {
                this.app.showLoadingDialog(this.context);
                loadInterstitialThenOpenCreation();
            }
        } else if (allFiles != null) {
            Toast.makeText(this, "No any videos created!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true only if both storage permissions are already held; otherwise it asks for just
     * the missing ones under request code 2000 and returns false, and the answer arrives later in
     * onRequestPermissionsResult.
     */
    public boolean requestStoragePermissions() {
        int permission = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        int permission2 = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (permission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (permission2 != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add("android.permission.READ_EXTERNAL_STORAGE");
        }
        if (listPermissionsNeeded.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 2000);
        return false;
    }


    public void loadNativeBannerAd() {
        // Passing this activity as the listener routes the banner's load events to the onAdLoaded
        // and onError methods below; the interstitials use their own listeners.
        this.nativeBannerAd = new NativeBannerAd(this.context, this.context.getString(R.string.fb_nativebanner_id));
        this.nativeBannerAd.loadAd(this.nativeBannerAd.buildLoadAdConfig().withAdListener(this).build());
    }

    /**
     * The caller shows the loading dialog beforehand; each outcome dismisses it. After the ad is
     * dismissed or fails to load, mainHomeIntent starts and this activity finishes, so the home
     * screen leaves the back stack.
     */
    public void loadInterstitialThenOpenCreation() {
        this.interstitialAd.loadAd(this.interstitialAd.buildLoadAdConfig().withAdListener(new com.facebook.ads.InterstitialAdListener() {
            public void onInterstitialDisplayed(Ad ad) {
            }

            public void onInterstitialDismissed(Ad ad) {
                MainActivity.this.app.dismissLoadingDialog();
                MainActivity.this.startActivity(MainActivity.this.mainHomeIntent);
                MainActivity.this.finish();
            }

            public void onError(Ad ad, AdError adError) {
                MainActivity.this.app.dismissLoadingDialog();
                MainActivity.this.startActivity(MainActivity.this.mainHomeIntent);
                MainActivity.this.finish();
            }

            public void onAdLoaded(Ad ad) {
                MainActivity.this.app.dismissLoadingDialog();
                MainActivity.this.interstitialAd.show();
            }

            public void onAdClicked(Ad ad) {
            }

            public void onLoggingImpression(Ad ad) {
            }
        }).build());
    }

    /**
     * Only the call-to-action button is registered as clickable; the title and social-context text
     * show data but don't react to taps.
     */
    public final void bindNativeAdView(NativeBannerAd nativeAd, View adView) {
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdSponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row layout stays the same
        // for ads without a call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(this.nativeAdLayout, nativeAdIconView, clickableViews);
        nativeAdSponsoredLabel.setText(R.string.sponsored);
    }

    public final void initViews() {

        image_view_createvideo = findViewById(R.id.img_video_create);
        linear_Creation = findViewById(R.id.lincreatevideo);
        linear_my_Album = findViewById(R.id.my_album);
        image_view_createvideo.setOnClickListener(this);
        linear_Creation.setOnClickListener(this);
        linear_my_Album.setOnClickListener(this);
        // Both resume flags start false, so the permission request made at the end of this method
        // opens no screen when it is granted.
        this.isGallery = false;
        this.albumGallery = false;
        // Creates the root, temp and photo folders under AppFolders.rootFolder when missing;
        // mkdirs also creates any missing parents.
        File rootDirectory = new File(AppFolders.rootFolder);
        if (!rootDirectory.exists()) {
            rootDirectory.mkdirs();
        }
        File tempDirectory = new File(AppFolders.rootFolder, AppFolders.tempFolder);
        if (!tempDirectory.exists()) {
            tempDirectory.mkdirs();
        }
        File photoDirectory = new File(AppFolders.rootFolder, AppFolders.photoFolder);
        if (!photoDirectory.exists()) {
            photoDirectory.mkdirs();
        }
        try {
            // A failed copy is only logged and startup continues.
            AppFolders.copyAsset(this.assetNames, getAssets().open(this.assetNames[0]));
        } catch (IOException e) {
            Log.e("IOException", e.getMessage());
        }
        requestStoragePermissions();
    }

    public void showRateDialog() {
        View alertImageLayout = LayoutInflater.from(this).inflate(R.layout.ratedialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(alertImageLayout);
        final Dialog dialog = builder.create();

        LinearLayout tvLater = alertImageLayout.findViewById(R.id.tvLater);
        LinearLayout tvRateNow = alertImageLayout.findViewById(R.id.tvRateNow);


        tvLater.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SharedPreferences.Editor editor = MainActivity.this.prefs.edit();
                // Storing null under a key removes that key, so on the next launch onCreate finds
                // no "true" entry and leaves laterChoice unchanged.
                editor.putString("true", null);
                editor.commit();
                MainActivity.this.finishAffinity();
            }
        });

        tvRateNow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SharedPreferences.Editor editor = MainActivity.this.prefs.edit();
                // With "rate" and "no" stored, the next launch loads rateChoice and noChoice, so
                // onBackPressed skips this dialog and calls finishAffinity.
                editor.putString("rate", "rateThisApp");
                editor.putString("no", "noThisApp");
                editor.putString("true", null);
                editor.commit();
                Uri uri = Uri.parse("market://details?id=" + MainActivity.this.getPackageName());
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                try {
                    MainActivity.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // Without a store app, the fallback launches the web link.
                    MainActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + MainActivity.this.getPackageName())));
                }
                // Runs after either intent has started and closes every activity in this task.
                MainActivity.this.finishAffinity();
            }
        });

        // The transparent window background lets the rounded shape of the custom layout show
        // instead of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * One listener serves both buttons; the caller tells them apart by the which argument.
     */
    public final void showConfirmDialog(String message, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder mDialogBuilder = new AlertDialog.Builder(this, R.style.CustomDialogTheme);
        mDialogBuilder.setMessage(message).setPositiveButton("OK", listener);
        mDialogBuilder.setNegativeButton("Cancel", listener);
        mDialogBuilder.create().show();
    }

    /**
     * Same flow as loadInterstitialThenOpenCreation, but after the ad it opens image selection and
     * leaves this activity running, so back returns here.
     */
    public void loadInterstitialThenOpenSelection() {
        this.interstitialAd.loadAd(this.interstitialAd.buildLoadAdConfig().withAdListener(new com.facebook.ads.InterstitialAdListener() {
            public void onInterstitialDisplayed(Ad ad) {
            }

            public void onInterstitialDismissed(Ad ad) {
                MainActivity.this.app.dismissLoadingDialog();
                MainActivity.this.openImageSelection();
            }

            public void onError(Ad ad, AdError adError) {
                MainActivity.this.app.dismissLoadingDialog();
                MainActivity.this.openImageSelection();
            }

            public void onAdLoaded(Ad ad) {
                MainActivity.this.app.dismissLoadingDialog();
                MainActivity.this.interstitialAd.show();
            }

            public void onAdClicked(Ad ad) {
            }

            public void onLoggingImpression(Ad ad) {
            }
        }).build());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The identity check ignores callbacks for any other ad object, such as one from an
        // earlier loadNativeBannerAd call.
        if (this.nativeBannerAd != null && this.nativeBannerAd == ad) {
            this.adCardView.setVisibility(View.VISIBLE);
            // adUnitLayout is inflated once in onCreate, so it is attached on the first load
            // only; adding a view that already has a parent throws IllegalStateException.
            if (!this.isAddedToContainer) {
                this.isAddedToContainer = true;
                this.nativeAdLayout.addView(this.adUnitLayout);
            }
            // Clears the earlier registration before bindNativeAdView registers the views again
            // for this load.
            this.nativeBannerAd.unregisterView();
            AdOptionsView adOptionsView = new AdOptionsView(this.context, this.nativeBannerAd, this.nativeAdLayout, AdOptionsView.Orientation.HORIZONTAL, 20);
            // The ad options view is rebuilt on every load; clearing the container first keeps it
            // to a single copy.
            this.adChoicesContainer.removeAllViews();
            this.adChoicesContainer.addView(adOptionsView);
            bindNativeAdView(this.nativeBannerAd, this.adUnitLayout);
            this.nativeBannerAd.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        int id = v.getId();
                        if (id == R.id.native_ad_call_to_action) {
                            Log.d(MainActivity.this.TAG, "Call to action button clicked");
                        } else if (id == R.id.native_icon_view) {
                            Log.d(MainActivity.this.TAG, "Main image clicked");
                        } else {
                            Log.d(MainActivity.this.TAG, "Other ad component clicked");
                        }
                    }
                    // Returning false leaves the touch unconsumed, so the SDK's own click handling
                    // still runs after logging.
                    return false;
                }
            });
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.d(this.TAG, "onMediaDownloaded");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d(this.TAG, "onLoggingImpression");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        int i;
        // A second press within two seconds either asks for a rating or leaves the app
        if (this.back_btn_flag) {
            // i becomes 1 when no choice has been stored yet, or when laterChoice holds the later
            // marker. For example, on a first run all three fields are null, so the rate dialog
            // shows; after Rate Now, rateChoice is loaded as the rate marker, i becomes 0 and the
            // task closes.
            if ((!"rateThisApp".equals(MainActivity.rateChoice) && !"laterThisApp".equals(MainActivity.laterChoice) && !"noThisApp".equals(MainActivity.noChoice)) || "laterThisApp".equals(MainActivity.laterChoice)) {
                i = 1;
            } else {
                i = 0;
            }
            if (i != 0) {
                showRateDialog();
            } else if ("noThisApp".equals(MainActivity.noChoice) || "rateThisApp".equals(MainActivity.rateChoice)) {
                finishAffinity();
            }
            return;
        }
        this.back_btn_flag = true;
        Toast.makeText(getApplicationContext(), "Please click Again", Toast.LENGTH_SHORT).show();
        // The Handler is created on the main thread, so the reset runs there; its timing matches
        // the window in which a second press counts.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                MainActivity.this.back_btn_flag = false;
            }
        }, 2000);
    }

    @Override
    public void onClick(View v) {
        int sdkInt = Build.VERSION.SDK_INT;
        int id = v.getId();
        // The large create button shows an interstitial before selection, while lincreatevideo
        // below opens selection at once; both set isGallery so a later grant resumes selection.
        if (id == R.id.img_video_create) {
            this.albumGallery = false;
            this.isGallery = true;
            if (sdkInt >= Build.VERSION_CODES.M) {
                if (requestStoragePermissions()) {
                    // On M and later, a refused check makes the method return with no dialog; if
                    // access is then granted, onRequestPermissionsResult opens selection directly,
                    // without an ad.
                    this.app.showLoadingDialog(this.context);
                    loadInterstitialThenOpenSelection();
                    return;
                }
                return;
            }
            this.app.showLoadingDialog(this.context);
            loadInterstitialThenOpenSelection();
        } else if (id == R.id.lincreatevideo) {
            this.albumGallery = false;
            this.isGallery = true;
            if (sdkInt >= Build.VERSION_CODES.M) {
                if (requestStoragePermissions()) {
                    openImageSelection();
                }
            } else {
                openImageSelection();
            }
        } else if (id == R.id.my_album) {
            // Sets albumGallery so a later grant calls openCreationsFolder again; that method
            // handles the permission check itself.
            this.albumGallery = true;
            this.isGallery = false;
            openCreationsFolder();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept as a field because the ad objects and the loading dialog take a Context.
        this.context = this;
        // FEATURE_NO_TITLE must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_home_screen);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Runs after setContentView because it looks up views in the inflated layout.
        initViews();
        this.carouselView = findViewById(R.id.customCarouselView);
        // Page count comes from sliderImages, so positions passed to sliderImageListener stay
        // within that array.
        this.carouselView.setPageCount(this.sliderImages.length);
        this.carouselView.setImageListener(this.sliderImageListener);
        this.interstitialAd = new com.facebook.ads.InterstitialAd(this, getResources().getString(R.string.interstitial));
        this.app = MyApplication.getInstance();
        this.adCardView = findViewById(R.id.scrlad);
        this.nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        // Inflated without attaching (false), so onAdLoaded can add it to nativeAdLayout later,
        // only once an ad arrives.
        this.adUnitLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.s_ad_unit_fb_banner_native, this.nativeAdLayout, false);
        // Found inside the detached unit so onAdLoaded can fill it with ad options before the unit
        // is shown.
        this.adChoicesContainer = this.adUnitLayout.findViewById(R.id.ad_choices_container);
        // When ads are disabled the card is hidden and no banner request is made, so the native
        // onAdLoaded is never reached.
        if (this.app.isAdEnabled()) {
            loadNativeBannerAd();
        } else {
            this.adCardView.setVisibility(View.GONE);
        }
        // Rating choices are read last; each static field is assigned only if its key exists,
        // otherwise it keeps its earlier value.
        this.prefs = getSharedPreferences("WStatusPref", MODE_PRIVATE);
        if (this.prefs.contains("rate")) {
            rateChoice = this.prefs.getString("rate", null);
            Log.d("check sharedPref1", String.valueOf(rateChoice));
        }
        if (this.prefs.contains("true")) {
            laterChoice = this.prefs.getString("true", null);
            Log.d("check sharedPref2", String.valueOf(laterChoice));
        }
        if (this.prefs.contains("no")) {
            noChoice = this.prefs.getString("no", null);
            Log.d("check sharedPref2", String.valueOf(noChoice));
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only answers to requestStoragePermissions, which is the one place using code 2000.
        if (requestCode == 2000) {
            // Both entries start as granted, and only the permissions named in the result
            // overwrite them.
            Map<String, Integer> perms = new HashMap<>();
            perms.put("android.permission.WRITE_EXTERNAL_STORAGE", PackageManager.PERMISSION_GRANTED);
            perms.put("android.permission.READ_EXTERNAL_STORAGE", PackageManager.PERMISSION_GRANTED);
            // An empty grantResults array, for example when the request is interrupted, leaves
            // everything as it is.
            if (grantResults.length > 0) {
                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }
                if (perms.get("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && perms.get("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    // isGallery wins when both flags are set. Selection opens here without an
                    // interstitial, even when the tap came from the ad-first button.
                    if (this.isGallery) {
                        openImageSelection();
                        return;
                    }
                    if (this.albumGallery) {
                        openCreationsFolder();
                    }
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE") || ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE")) {
                    showConfirmDialog("Permission required for this app", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel shares this listener and does nothing.
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                MainActivity.this.requestStoragePermissions();
                            }
                        }
                    });
                } else {
                    Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Returning true shows the inflated menu.
        return true;
    }
}
