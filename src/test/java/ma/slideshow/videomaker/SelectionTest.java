/*
 * Drives the photo selection screen on the test device's external storage. openSelection writes
 * three small PNG files into two folders, grants storage, and opens the selection screen through
 * the home screen's create button. The tests cover folder listing, the pick counters shown on
 * thumbnails, removal from the tray, clearing, a device with no photos, the two-photo minimum, and
 * a Done that returns a result when the screen comes from the preview. tapPhoto is also used by
 * PreviewTest to append a photo.
 */
package ma.slideshow.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.res.ids.data.ImageItem;
import ma.slideshow.videomaker.Other_Class.MyApplication;
import ma.slideshow.videomaker.main_page.MainActivity;
import ma.slideshow.videomaker.ui.ImageEditActivity;
import ma.slideshow.videomaker.ui.ImageSelectionActivity;

@RunWith(RobolectricTestRunner.class)
public class SelectionTest {

    /** Home's "create video", on storage with photos in two folders. */
    static ImageSelectionActivity openSelection() throws Exception {
        // Beach holds a red and a green photo and Zoo holds a blue one; the folders are listed
        // Beach first.
        Support.photo("DCIM/Beach", "a.png", 0xFFFF0000);
        Support.photo("DCIM/Beach", "b.png", 0xFF00FF00);
        Support.photo("Pictures/Zoo", "c.jpg", 0xFF0000FF);
        // home(true) grants read and write storage before the home screen is created.
        MainActivity home = Support.home(true);
        home.findViewById(R.id.lincreatevideo).performClick();
        return Support.open(home, ImageSelectionActivity.class);
    }

    /** Taps the photo at position of the shown folder, once its thumbnail has loaded. */
    static void tapPhoto(ImageSelectionActivity screen, int position) throws Exception {
        RecyclerView photos = screen.findViewById(R.id.rvImageByFolder);
        // Support.item lays the list out on each call so the holder exists, and the tap waits for
        // the thumbnail so it acts on a fully bound item.
        Support.waitFor(() -> ((ImageView) Support.item(photos, position).findViewById(R.id.imageView1)).getDrawable() != null);
        Support.item(photos, position).findViewById(R.id.clickableView).performClick();
    }

    static String label(ImageSelectionActivity screen, int position) {
        // Idling first lets pending list updates bind; the label is the photo's pick count as two
        // digits, or empty when the photo is not picked.
        Support.idle();
        return ((TextView) Support.item(screen.findViewById(R.id.rvImageByFolder), position).findViewById(R.id.textView1)).getText().toString();
    }

    private static List<String> names(List<ImageItem> items) {
        List<String> names = new ArrayList<>();
        for (ImageItem item : items) {
            // Only file names are compared, since the full path depends on where the test storage
            // lives.
            names.add(new File(item.path).getName());
        }
        return names;
    }

    @Test
    public void photosAreListedByFolderAndTwoPickedGoOnToArrange() throws Exception {
        ImageSelectionActivity screen = openSelection();
        RecyclerView folders = screen.findViewById(R.id.rvFolder);
        assertEquals(2, folders.getAdapter().getItemCount());
        assertEquals("Beach", ((TextView) Support.item(folders, 0).findViewById(R.id.textView1)).getText());
        // The photo list shows the first folder, Beach, with its two photos.
        assertEquals(2, screen.byFolderAdapter.getItemCount());

        tapPhoto(screen, 1);
        assertEquals("01", label(screen, 1));
        // Switching to Zoo reloads the photo list with its one photo.
        Support.item(folders, 1).findViewById(R.id.clickableView).performClick();
        Support.idle();
        assertEquals(1, screen.byFolderAdapter.getItemCount());
        tapPhoto(screen, 0);
        // A photo can be picked more than once: two taps on c.jpg set its label to 02 and add two
        // tray entries, making three in all with b.png.
        tapPhoto(screen, 0);
        assertEquals("02", label(screen, 0));
        assertEquals(3, screen.selectedAdapter.getItemCount());

        screen.onOptionsItemSelected(new RoboMenuItem(R.id.menu_done));
        ImageEditActivity arrange = Support.open(screen, ImageEditActivity.class);
        // The application keeps picks in tap order, duplicates included.
        assertEquals(List.of("b.png", "c.jpg", "c.jpg"), names(MyApplication.getInstance().getImages()));
        assertEquals(3, ((RecyclerView) arrange.findViewById(R.id.rvVideoAlbum)).getAdapter().getItemCount());
    }

    @Test
    public void aRemoveInTheTrayCountsDownAndClearEmptiesTheSelection() throws Exception {
        ImageSelectionActivity screen = openSelection();
        tapPhoto(screen, 0);
        tapPhoto(screen, 0);
        tapPhoto(screen, 1);
        RecyclerView tray = screen.findViewById(R.id.rvSelectedImage);
        Support.idle();
        // Removing the tray's first entry, one pick of a.png, drops its count from 02 to 01 and
        // leaves a.png then b.png.
        Support.item(tray, 0).findViewById(R.id.ivRemove).performClick();
        assertEquals("01", label(screen, 0));
        assertEquals(List.of("a.png", "b.png"), names(MyApplication.getInstance().getImages()));

        screen.onOptionsItemSelected(new RoboMenuItem(R.id.menu_clear));
        assertTrue(MyApplication.getInstance().getImages().isEmpty());
        // After clear, every label on the Beach list is empty.
        assertEquals("", label(screen, 0));
        assertEquals("", label(screen, 1));
    }

    @Test
    public void withNoPhotosTheScreenOpensEmpty() {
        // No photo files exist, so both lists are empty.
        MainActivity home = Support.home(true);
        home.findViewById(R.id.lincreatevideo).performClick();
        ImageSelectionActivity screen = Support.open(home, ImageSelectionActivity.class);
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.rvFolder)).getAdapter().getItemCount());
        assertEquals(0, screen.byFolderAdapter.getItemCount());
    }

    @Test
    public void doneWithOnePhotoStaysWithAToast() throws Exception {
        ImageSelectionActivity screen = openSelection();
        tapPhoto(screen, 0);
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.menu_done));
        // One pick is below the two-photo minimum: the result is a toast, no next screen, and the
        // screen stays open.
        assertEquals("Select at least 2 images", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void doneFromThePreviewReturnsOk() throws Exception {
        // Called only to write the photos and grant storage; the screen it opens is not used.
        openSelection();
        Intent fromPreview = new Intent().putExtra("extra_from_preview", true);
        ImageSelectionActivity screen = Robolectric.buildActivity(ImageSelectionActivity.class, fromPreview).setup().get();
        tapPhoto(screen, 0);
        tapPhoto(screen, 1);
        // With extra_from_preview set, Done sets RESULT_OK and finishes the screen.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.menu_done));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }
}
