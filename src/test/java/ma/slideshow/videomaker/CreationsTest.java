/*
 * Tests the saved-videos screen, MyCreationActivity. With .mp4 files in a VIDMAKER folder on
 * external storage, it must list only those files, play the tapped one in
 * PlayVideoFromMyCreationActivity, and return to MainActivity on Back. A second test holds back
 * every AsyncTask's work, destroys the screen meanwhile, and checks that the loading dialog closes
 * and that the late result sets no adapter.
 */
package ma.slideshow.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ma.slideshow.videomaker.main_page.MainActivity;
import ma.slideshow.videomaker.ui.MyCreationActivity;
import ma.slideshow.videomaker.ui.PlayVideoFromMyCreationActivity;

@RunWith(RobolectricTestRunner.class)
public class CreationsTest {
    @Test
    public void theVideosAreListedAndATapPlaysOne() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "VIDMAKER");
        folder.mkdirs();
        File first = new File(folder, "first.mp4");
        assertTrue(first.createNewFile());
        assertTrue(new File(folder, "second.mp4").createNewFile());
        // notes.txt must be left out: only the two .mp4 files may appear.
        assertTrue(new File(folder, "notes.txt").createNewFile());
        MainActivity home = Support.home(true);
        home.findViewById(R.id.my_album).performClick();
        Support.idle();
        MyCreationActivity creations = Support.open(home, MyCreationActivity.class);
        GridView grid = creations.findViewById(R.id.gvMyAlbum);
        // The grid is filled asynchronously, so the test waits for an adapter before laying it
        // out.
        Support.waitFor(() -> grid.getAdapter() != null);
        // An explicit measure and layout at 1080 by 1920 makes the grid create child views whose
        // text can be read.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        assertEquals(2, grid.getChildCount());
        Set<String> names = new HashSet<>();
        View tapped = null;
        // The grid order is not asserted, so the names are compared as a set and the first.mp4
        // cell is found by its name.
        for (int i = 0; i < 2; i++) {
            String name = ((TextView) grid.getChildAt(i).findViewById(R.id.tvName)).getText().toString();
            names.add(name);
            if (name.equals("first.mp4")) {
                tapped = grid.getChildAt(i);
            }
        }
        assertEquals(Set.of("first.mp4", "second.mp4"), names);

        tapped.performClick();
        PlayVideoFromMyCreationActivity player = Support.open(creations, PlayVideoFromMyCreationActivity.class);
        VideoView video = (VideoView) ((ViewGroup) player.findViewById(R.id.andExoPlayerView)).getChildAt(0);
        assertEquals(first.getAbsolutePath(), shadowOf(video).getVideoPath());
        // START in Robolectric's VideoView shadow records that start() was called, so playback
        // began.
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());

        creations.onBackPressed();
        // Back on the list must start MainActivity and also finish the list screen.
        Support.started(creations, MainActivity.class);
        assertTrue(creations.isFinishing());
    }

    @Test
    public void leavingWhileTheListLoadsClosesItsDialogAndDropsTheList() {
        List<Runnable> held = new ArrayList<>();
        // Every AsyncTask runnable is queued here instead of run, so the load is still pending
        // when the screen is destroyed.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        ActivityController<MyCreationActivity> screen = Robolectric.buildActivity(MyCreationActivity.class).setup();
        // The loading dialog is up while the load is pending.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        screen.pause().stop().destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The held load finishes only now, after destroy; its result must not set an adapter on
        // the destroyed screen.
        held.forEach(Runnable::run);
        Support.idle();
        assertNull(screen.get().adapter);
    }
}
