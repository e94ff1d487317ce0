/*
 * Robolectric tests for the preview's music. One picks a song through SongEditActivity and checks
 * that the preview then plays it. The other, with no song picked, expects the selected theme's raw
 * music resource to be copied to temp.mp3 in app storage and used as the song. mediaInfo gives
 * each path a duration before any player opens it.
 */
package ma.slideshow.videomaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import app.res.ids.AppStorage;
import ma.slideshow.videomaker.Other_Class.MyApplication;
import ma.slideshow.videomaker.ui.PreviewActivity;
import ma.slideshow.videomaker.ui.SongEditActivity;

@RunWith(RobolectricTestRunner.class)
public class MusicTest {

    /** The host's part: media info for a file, so that Robolectric's MediaPlayer can open it. */
    static void mediaInfo(String path, int durationMs) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
    }

    @Test
    public void aPickedSongComesBackAndThePreviewPlaysIt() throws Exception {
        File music = new File(Environment.getExternalStorageDirectory(), "Music");
        music.mkdirs();
        File first = new File(music, "first.mp3");
        File second = new File(music, "second.wav");
        Files.write(first.toPath(), new byte[]{1});
        Files.write(second.toPath(), new byte[]{2});
        // Only second.wav gets media info, and only it is tapped, so first.mp3 is listed but never
        // opened.
        mediaInfo(second.getAbsolutePath(), 5000);

        PreviewActivity preview = PreviewTest.preview();
        preview.findViewById(R.id.ibAddMusic).performClick();
        assertEquals(101, shadowOf(preview).peekNextStartedActivityForResult().requestCode);
        SongEditActivity songs = Support.open(preview, SongEditActivity.class);
        ListView list = songs.findViewById(R.id.lvSongs);
        // Both files are listed, as mp3 and wav are among SongEditActivity.AUDIO_TYPES.
        assertEquals(2, list.getAdapter().getCount());
        // measure(0, 0) passes UNSPECIFIED for both sides; the layout that follows creates the row
        // views whose text is read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals("first.mp3", ((TextView) list.getChildAt(0)).getText());
        // Tapping row 1 picks second.wav; chooseSong reads the 5000 ms registered above and
        // returns RESULT_OK.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(songs).getResultCode());
        assertTrue(songs.isFinishing());
        assertEquals(second.getAbsolutePath(), MyApplication.getInstance().getSongInfo().path);
        assertEquals(5000, MyApplication.getInstance().getSongInfo().duration);

        // Hands the OK result back to the preview, which must then flag the music as changed and
        // point its player at the picked file.
        shadowOf(preview).receiveResult(shadowOf(preview).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(MyApplication.getInstance().musicChanged);
        assertEquals(DataSource.toDataSource(second.getAbsolutePath()), shadowOf(preview.player).getDataSource());
        PreviewTest.allFrames();
    }

    @Test
    public void withoutAPickedSongTheThemesMusicIsCopiedToTemp() throws Exception {
        // The preview is expected to write and open this path itself, so its media info is
        // registered in advance.
        File temp = new File(AppStorage.directory, "temp.mp3");
        mediaInfo(temp.getAbsolutePath(), 2000);
        PreviewActivity preview = PreviewTest.preview();
        // The song is set asynchronously, so the test waits for it.
        Support.waitFor(() -> MyApplication.getInstance().getSongInfo() != null);
        assertEquals(temp.getAbsolutePath(), MyApplication.getInstance().getSongInfo().path);
        // temp.mp3 must match the selected theme's raw resource byte for byte.
        try (InputStream raw = preview.getResources().openRawResource(MyApplication.getInstance().selectedTheme.getResourceId())) {
            assertArrayEquals(raw.readAllBytes(), Files.readAllBytes(temp.toPath()));
        }
        PreviewTest.allFrames();

        // The end of the timeline replaces the player, and the old one is released.
        Support.waitFor(() -> preview.player != null);
        MediaPlayer first = preview.player;
        Support.advance(7000);
        // After 7000 ms the preview must hold a new player, and the old one must be in END, the
        // state release() leaves a player in.
        assertNotSame(first, preview.player);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
    }
}
