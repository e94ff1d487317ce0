/*
 * Builds the home screen directly, without granting storage first. It checks that the three entry
 * views show, that the carousel holds three children, and that start-up has made the temp and
 * photo folders and an executable ffmpeg binary.
 */
package ma.slideshow.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.res.ids.files.AppFolders;
import ma.slideshow.videomaker.main_page.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void homeStartsWithItsButtonsFoldersAndFfmpeg() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int id : new int[]{R.id.img_video_create, R.id.lincreatevideo, R.id.my_album}) {
            assertTrue(home.findViewById(id).isShown());
        }
        assertEquals(3, home.carouselView.getChildCount());
        assertTrue(new File(AppFolders.rootFolder, AppFolders.tempFolder).isDirectory());
        assertTrue(new File(AppFolders.rootFolder, AppFolders.photoFolder).isDirectory());
        // The binary must have its execute permission set, not merely be present.
        assertTrue(new File(AppFolders.binFolder, "ffmpeg").canExecute());
    }
}
