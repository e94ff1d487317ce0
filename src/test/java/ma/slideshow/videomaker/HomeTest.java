/*
 * Robolectric tests for the home screen, MainActivity. They cover starting a new selection, the
 * start button's loader, the storage-permission request and its denial paths, and opening My
 * Creations only once a video exists. They also cover the double-Back flow that ends in a rating
 * dialog, whose choices are written to the WStatusPref preferences.
 */
package ma.slideshow.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import ma.slideshow.videomaker.Other_Class.MyApplication;
import ma.slideshow.videomaker.main_page.MainActivity;
import ma.slideshow.videomaker.ui.ImageSelectionActivity;
import ma.slideshow.videomaker.ui.MyCreationActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Before
    public void noStoredChoices() {
        // These choices are static fields on MainActivity, so they are cleared before each test to
        // keep one test's values out of the next.
        MainActivity.rateChoice = null;
        MainActivity.laterChoice = null;
        MainActivity.noChoice = null;
    }

    @Test
    public void createVideoOpensANewSelection() throws Exception {
        MainActivity home = Support.home(true);
        // A leftover selected image, to show that Create Video starts from an empty selection.
        MyApplication.getInstance().addSelectedImage(new app.res.ids.data.ImageItem());
        home.findViewById(R.id.lincreatevideo).performClick();
        Support.started(home, ImageSelectionActivity.class);
        assertTrue(MyApplication.getInstance().getImages().isEmpty());
    }

    @Test
    public void startButtonShowsTheLoaderThenTheAdFailsOverToSelection() {
        MainActivity home = Support.home(true);
        home.findViewById(R.id.img_video_create).performClick();
        // Nothing starts while the loader shows; once the queued work runs, the loader closes and
        // the selection screen opens.
        Dialog loader = ShadowDialog.getLatestDialog();
        assertTrue(loader.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());
        Support.idle();
        assertFalse(loader.isShowing());
        Support.started(home, ImageSelectionActivity.class);
    }

    @Test
    public void storageRequestOpensTheTappedScreenOnGrant() {
        MainActivity home = Support.home(false);
        home.findViewById(R.id.lincreatevideo).performClick();
        // With home(false) the tap is expected to request permissions with code 2000 instead of
        // opening anything; granting both (0 is PERMISSION_GRANTED) then opens the tapped screen.
        assertEquals(2000, shadowOf(home).getLastRequestedPermission().requestCode);
        home.onRequestPermissionsResult(2000, STORAGE, new int[]{0, 0});
        Support.started(home, ImageSelectionActivity.class);
    }

    @Test
    public void deniedStorageShowsTheRationaleOrTheSettingsToast() {
        MainActivity home = Support.home(false);
        home.findViewById(R.id.lincreatevideo).performClick();
        // -1 is PERMISSION_DENIED; with no rationale flag set, the screen is expected to send the
        // user to settings with a toast.
        home.onRequestPermissionsResult(2000, STORAGE, new int[]{-1, -1});
        assertEquals("Go to settings and enable permissions", ShadowToast.getTextOfLatestToast());
        // Once the platform reports that a rationale should be shown, the same denial brings up a
        // dialog instead.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        home.onRequestPermissionsResult(2000, STORAGE, new int[]{-1, -1});
        Dialog rationale = ShadowDialog.getLatestDialog();
        assertTrue(rationale.isShowing());
    }

    @Test
    public void myCreationsOpensOnlyWithAVideo() throws Exception {
        MainActivity home = Support.home(true);
        home.findViewById(R.id.my_album).performClick();
        // With no video yet, the tap only shows a toast and starts nothing.
        assertEquals("No any videos created!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        File video = new File(Environment.getExternalStorageDirectory(), "VIDMAKER/one.mp4");
        // createNewFile returns true only if the VIDMAKER folder already exists, so the folder
        // must be present by this point.
        assertTrue(video.createNewFile());
        home.findViewById(R.id.my_album).performClick();
        Support.idle();
        Support.started(home, MyCreationActivity.class);
        // Opening My Creations must also finish the home screen.
        assertTrue(home.isFinishing());
    }

    @Test
    public void backTwiceAsksForARatingAndEachChoiceIsStored() {
        // The choices are read back from the preferences file the screen is expected to write.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("WStatusPref", 0);
        MainActivity home = Support.home(true);
        home.onBackPressed();
        assertEquals("Please click Again", ShadowToast.getTextOfLatestToast());
        // Advancing 2100 ms lets the first press lapse, so the next press counts as a first one
        // again and shows no dialog; the quick third press brings up the rating dialog.
        Support.advance(2100);
        home.onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());
        home.onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.tvLater).performClick();
        // Later stores nothing under rate, yet still finishes the screen.
        assertFalse(prefs.contains("rate"));
        assertTrue(home.isFinishing());

        // A new home screen, since the previous one is finishing; two quick presses are enough
        // here.
        home = Support.home(true);
        home.onBackPressed();
        home.onBackPressed();
        // Rate Now must store both keys with these values, open an ACTION_VIEW intent and finish.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRateNow).performClick();
        assertEquals("rateThisApp", prefs.getString("rate", null));
        assertEquals("noThisApp", prefs.getString("no", null));
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(home.isFinishing());
    }
}
