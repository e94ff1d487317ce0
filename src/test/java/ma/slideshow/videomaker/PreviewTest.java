/*
 * Drives the preview screen from three picked and arranged photos (red, green, blue). It checks
 * the frames the image-creator service writes, seek-bar playback and pause, the theme, overlay and
 * duration choices, the exit dialog, and the renders that follow edits on the selection and
 * arrange screens. Nothing runs the service on its own: each render needs Support.runService to
 * take the intent the app started, and only then allFrames. allFrames idles the main looper until
 * the service's notification is gone and then checks how many frame paths the application holds.
 * Frames are judged by sampled pixel colours, with each channel cut to its top four bits.
 */
package ma.slideshow.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import app.res.ids.AppStorage;
import ma.slideshow.videomaker.Other_Class.MyApplication;
import ma.slideshow.videomaker.service.ImageCreatorService;
import ma.slideshow.videomaker.ui.ImageEditActivity;
import ma.slideshow.videomaker.ui.ImageSelectionActivity;
import ma.slideshow.videomaker.ui.PreviewActivity;

@RunWith(RobolectricTestRunner.class)
public class PreviewTest {

    /** Red, green and blue photos picked and arranged, then Done: the preview, its service started. */
    static PreviewActivity preview() throws Exception {
        // Order matters: runService takes the next started service intent, which exists only after
        // the preview has started the service.
        PreviewActivity preview = openPreview();
        Support.runService(ImageCreatorService.class);
        return preview;
    }

    /**
     * Stops before running the service, so a test can act on the preview while no frame has been
     * made yet.
     */
    static PreviewActivity openPreview() throws Exception {
        ImageEditActivity arrange = ArrangeTest.arrange();
        arrange.onOptionsItemSelected(new RoboMenuItem(R.id.menu_done));
        return Support.open(arrange, PreviewActivity.class);
    }

    static void allFrames() throws InterruptedException {
        // Three photos give 60 frames: frames 0 to 29 blend the first photo into the second, and
        // 30 to 59 blend the second into the third, 30 per pair.
        allFrames(60);
    }

    /** Waits until the service has made its frames and taken its notification away. */
    static void allFrames(int count) throws InterruptedException {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Support.waitFor fails the test if the notification is still posted after about 60
        // seconds.
        Support.waitFor(() -> shadowOf(manager).getNotification(ImageCreatorService.NOTIFICATION_ID) == null);
        assertEquals(count, MyApplication.getInstance().images.size());
    }

    /** The selection screen that ibAddImages opens from the preview. */
    static ImageSelectionActivity addImages(PreviewActivity preview) {
        preview.findViewById(R.id.ibAddImages).performClick();
        // Support.started asserts that the next started intent targets the selection screen;
        // building from that intent keeps the extras the preview put in it.
        return Robolectric.buildActivity(ImageSelectionActivity.class, Support.started(preview, ImageSelectionActivity.class)).setup().get();
    }

    /** Done on a screen the preview opened for a result, and RESULT_OK back in the preview. */
    static void done(PreviewActivity preview, Activity screen) {
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.menu_done));
        // The screen's own intent serves as the request, so Robolectric matches it to what the
        // preview started and delivers RESULT_OK to the preview's result handler.
        shadowOf(preview).receiveResult(screen.getIntent(), Activity.RESULT_OK, null);
    }

    /** The colour at x of frame index, to the nearest 16 per channel. */
    static int color(int index, int x) {
        // Entries of images are frame file paths.
        Bitmap frame = BitmapFactory.decodeFile(MyApplication.getInstance().images.get(index));
        assertEquals(MyApplication.videoWidth, frame.getWidth());
        // The mask drops alpha and the low four bits of each channel: opaque red 0xFFFF0000
        // becomes 0xF00000, so slight colour drift from decoding still compares equal.
        return frame.getPixel(x, MyApplication.videoHeight / 2) & 0xF0F0F0;
    }

    @Test
    public void framesGoFromEachPhotoToTheNextAndPlaybackMoves() throws Exception {
        PreviewActivity preview = preview();
        allFrames();
        assertEquals(0xF00000, color(0, 10));
        assertEquals(0x00F000, color(29, 10));
        // Frame 15 lies mid-blend between red and green, so both channels must exceed 0x40; alpha
        // is already masked off, so middle >> 16 is the red channel alone.
        int middle = color(15, 10);
        assertTrue((middle >> 16) > 0x40 && ((middle >> 8) & 0xFF) > 0x40);
        assertEquals(0x00F000, color(30, 10));
        assertEquals(0x0000F0, color(59, 10));

        // The seek bar runs over frames, one step per frame.
        assertEquals(60, preview.playSeekBar.getMax());
        // Forty ticks of 100 ms let the posted playback updates run on the main looper one after
        // another.
        for (int i = 0; i < 40; i++) {
            Support.advance(100);
        }
        assertTrue(preview.playSeekBar.getProgress() > 30);
        // Secondary progress reaches the max because every frame is already made.
        assertEquals(60, preview.playSeekBar.getSecondaryProgress());
        assertEquals("00:02", preview.currentTimeText.getText().toString());
        // The preview image must have a drawable before the tap that pauses playback.
        Support.waitFor(() -> preview.previewImage.getDrawable() != null);
        preview.findViewById(R.id.video_clicker).performClick();
        // The tick already queued still runs.
        Support.advance(100);
        // After that queued tick, a further second must not move the progress.
        int paused = preview.playSeekBar.getProgress();
        Support.advance(1000);
        assertEquals(paused, preview.playSeekBar.getProgress());
    }

    @Test
    public void aThemeTapRendersAgainWithThatTheme() throws Exception {
        PreviewActivity preview = preview();
        allFrames();
        Support.advance(100);
        RecyclerView themes = preview.findViewById(R.id.rvThemes);
        // Item 1 of the theme list is Classic; the tap starts a new render, which again has to be
        // run by hand.
        Support.item(themes, 1).findViewById(R.id.clickableView).performClick();
        assertEquals("Classic", MyApplication.getInstance().getCurrentTheme());
        Support.runService(ImageCreatorService.class);
        allFrames();
        // Half-way through the wipe: the left half shows the next photo.
        assertEquals(0x00F000, color(15, 10));
        // The right edge still shows red, so the wipe crosses from left to right.
        assertEquals(0xF00000, color(15, MyApplication.videoWidth - 10));
    }

    @Test
    public void aFrameTapWritesTheOverlayAndNoFrameTakesItAway() throws Exception {
        PreviewActivity preview = preview();
        // idviewFrame shows the frame list; item 1 of that list is frame2.
        preview.findViewById(R.id.idviewFrame).performClick();
        RecyclerView frames = preview.findViewById(R.id.rvFrame);
        Support.item(frames, 1).findViewById(R.id.clickableView).performClick();
        ImageView overlay = preview.findViewById(R.id.ivFrame);
        assertTrue(overlay.getDrawable() != null);
        assertEquals(R.drawable.frame2, MyApplication.getInstance().getFrameId());
        // The chosen overlay is written to the cache file at the full video size.
        Bitmap written = BitmapFactory.decodeFile(AppStorage.cacheFile.getPath());
        assertEquals(MyApplication.videoWidth, written.getWidth());
        assertEquals(MyApplication.videoHeight, written.getHeight());

        // Item 0 means no frame: the overlay is cleared and the frame id reads -1.
        Support.item(frames, 0).findViewById(R.id.clickableView).performClick();
        assertNull(overlay.getDrawable());
        assertEquals(-1, MyApplication.getInstance().getFrameId());
        // The render started by preview still completes all 60 frames after the overlay changes.
        allFrames();
    }

    @Test
    public void aDurationTapChangesTheEndTime() throws Exception {
        PreviewActivity preview = preview();
        allFrames();
        Support.advance(100);
        // Three photos make two transitions, so 2 s per image reads 00:04, and item 4, at 3 s,
        // reads 00:06; the short advances let the posted text update run.
        assertEquals("00:04", preview.endTimeText.getText().toString());
        preview.findViewById(R.id.ibAddDuration).performClick();
        RecyclerView durations = preview.findViewById(R.id.rvDuration);
        Support.item(durations, 4).findViewById(R.id.text1).performClick();
        Support.advance(150);
        assertEquals(3.0f, MyApplication.getInstance().getSecondsPerImage(), 0f);
        assertEquals("00:06", preview.endTimeText.getText().toString());
    }

    @Test
    public void theExitDialogStopsTheServiceEarly() throws Exception {
        // openPreview leaves the started service unrun, so the exit happens before any frame
        // exists.
        PreviewActivity preview = openPreview();
        preview.onBackPressed();
        androidx.appcompat.app.AlertDialog exit = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button confirms the exit and finishes the preview.
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Support.idle();
        assertTrue(preview.isFinishing());
        // The service the preview started gets to run only now.
        ImageCreatorService service = Support.runService(ImageCreatorService.class);
        // The service must stop itself early; File.list returns null if the frames folder was
        // never made, so both null and fewer than 60 names pass.
        Support.waitFor(() -> shadowOf(service).isStoppedBySelf());
        String[] frames = AppStorage.framesFolder.list();
        assertTrue(frames == null || frames.length < 60);
        // Frames remain to be made.
        assertTrue(ImageCreatorService.running);
    }

    @Test
    public void photosRemovedInTheSelectionRenderAgainASecondLater() throws Exception {
        PreviewActivity preview = preview();
        allFrames();
        ImageSelectionActivity selection = addImages(preview);
        // Removing tray position 0 drops the red photo, leaving green and blue: one pair, 30
        // frames.
        Support.item(selection.findViewById(R.id.rvSelectedImage), 0).findViewById(R.id.ivRemove).performClick();
        done(preview, selection);
        // The seek bar shrinks at once, but the new render is started only after a second has
        // passed on the looper.
        assertEquals(30, preview.playSeekBar.getMax());
        Support.advance(1000);
        Support.runService(ImageCreatorService.class);
        allFrames(30);
        assertEquals(0x00F000, color(0, 10));
        assertEquals(0x0000F0, color(29, 10));
    }

    @Test
    public void aPhotoAppendedAfterAllFramesGetsItsFrames() throws Exception {
        PreviewActivity preview = preview();
        allFrames();
        ImageSelectionActivity selection = addImages(preview);
        // Taps photo 0 of the shown folder, which is red, so frames 60 to 89 blend blue into red:
        // 90 frames for four photos.
        SelectionTest.tapPhoto(selection, 0);
        done(preview, selection);
        assertEquals(90, preview.playSeekBar.getMax());
        Support.runService(ImageCreatorService.class);
        allFrames(90);
        assertEquals(0x0000F0, color(60, 10));
        assertEquals(0xF00000, color(89, 10));
    }

    @Test
    public void aNewOrderFromTheArrangeScreenRendersAgain() throws Exception {
        PreviewActivity preview = preview();
        allFrames();
        // ibEditMode starts the arrange screen, which is built here from the intent the preview
        // sent.
        preview.findViewById(R.id.ibEditMode).performClick();
        Intent request = Support.started(preview, ImageEditActivity.class);
        ImageEditActivity arrange = Robolectric.buildActivity(ImageEditActivity.class, request).setup().get();
        RecyclerView list = arrange.findViewById(R.id.rvVideoAlbum);
        // Support.item lays the list out so that both view holders exist before the move.
        Support.item(list, 0);
        // Moving position 0 to 1 swaps red and green, so frame 0 is green and frame 29 is red.
        arrange.touchCallback.onMoved(list, list.findViewHolderForAdapterPosition(0), 0, list.findViewHolderForAdapterPosition(1), 1, 0, 0);
        done(preview, arrange);
        Support.runService(ImageCreatorService.class);
        allFrames();
        assertEquals(0x00F000, color(0, 10));
        assertEquals(0xF00000, color(29, 10));
    }
}
