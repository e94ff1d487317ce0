/*
 * Renders a whole video from a previewed three-photo slideshow with a frame overlay and song info
 * set. Done opens the progress screen, CreateVideoService is run by hand, and ffprobe from the
 * host's PATH checks the resulting mp4 for its length and an audio stream. A second test makes the
 * frame list unwritable and checks that Done then starts nothing.
 */
package ma.slideshow.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.nio.charset.StandardCharsets;

import app.res.ids.AppStorage;
import ma.slideshow.videomaker.Other_Class.MyApplication;
import ma.slideshow.videomaker.service.CreateVideoService;
import ma.slideshow.videomaker.ui.MyCreationActivity;
import ma.slideshow.videomaker.ui.PreviewActivity;
import ma.slideshow.videomaker.ui.ProgressActivity;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    /**
     * Builds ffprobe -v error, then the caller's arguments, then -of csv=p=0, which prints bare
     * values; that is five fixed words plus what, so three arguments make eight. Stdin is closed
     * and all output is read before waitFor, so a full output pipe cannot stall the process.
     */
    private static String probe(File video, String... what) throws Exception {
        String[] command = new String[what.length + 5];
        command[0] = "ffprobe";
        command[1] = "-v";
        command[2] = "error";
        System.arraycopy(what, 0, command, 3, what.length);
        command[what.length + 3] = "-of";
        command[what.length + 4] = "csv=p=0";
        Process process = new ProcessBuilder(command).start();
        process.getOutputStream().close();
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
        process.waitFor();
        return out;
    }

    @Test
    public void doneMakesAnMp4WithTheFramesOverlayAndMusic() throws Exception {
        MusicTest.mediaInfo(new File(AppStorage.directory, "temp.mp3").getAbsolutePath(), 2000);
        PreviewActivity preview = PreviewTest.preview();
        preview.findViewById(R.id.idviewFrame).performClick();
        RecyclerView frames = preview.findViewById(R.id.rvFrame);
        Support.item(frames, 3).findViewById(R.id.clickableView).performClick();
        // Song info must be set before Done for the audio stream check below.
        Support.waitFor(() -> MyApplication.getInstance().getSongInfo() != null);

        preview.onOptionsItemSelected(new RoboMenuItem(R.id.menu_done));
        Support.idle();
        // The controller is kept so the screen can be destroyed at the end.
        ActivityController<ProgressActivity> screen = Robolectric.buildActivity(ProgressActivity.class, Support.started(preview, ProgressActivity.class)).setup();
        ProgressActivity progress = screen.get();
        Support.runService(CreateVideoService.class);
        Support.waitFor(() -> progress.doneImage.getVisibility() == View.VISIBLE);

        File[] videos = new File(AppStorage.outputPath).listFiles();
        assertEquals(1, videos.length);
        assertTrue(videos[0].getName().endsWith(".mp4"));
        float seconds = Float.parseFloat(probe(videos[0], "-show_entries", "format=duration", videos[0].getPath()));
        // Two transitions of 2 s each give 4 s, allowed to differ by 1/30 s.
        assertEquals(2 * 2.0f, seconds, 1 / 30f);
        assertEquals("audio", probe(videos[0], "-select_streams", "a", "-show_entries", "stream=codec_type", videos[0].getPath()));

        progress.findViewById(R.id.tvMsghide).performClick();
        Support.started(progress, MyCreationActivity.class);
        // Destroying the progress screen clears its static instance.
        screen.pause().stop().destroy();
        assertNull(ProgressActivity.getInstance());
    }

    @Test
    public void aSaveFailureStartsNoRender() throws Exception {
        PreviewActivity preview = PreviewTest.preview();
        PreviewTest.allFrames();
        // The frame list cannot be written where a folder stands in its place.
        assertTrue(MyApplication.getInstance().getFrameListFile().mkdirs());
        preview.onOptionsItemSelected(new RoboMenuItem(R.id.menu_done));
        Support.idle();
        // The failed save leaves no service started and the preview still open.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertTrue(!preview.isFinishing());
    }
}
