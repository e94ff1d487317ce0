/*
 * Robolectric tests for the photo-arrange screen, ImageEditActivity, each starting from arrange(),
 * which picks three photos through SelectionTest's helpers and opens the screen. They check four
 * things: dragging reorders the app-wide selection in MyApplication and renumbers the rows; the
 * remove control deletes the tapped photo; Done opens the preview; and Done and Back return OK
 * when the screen is opened from the preview.
 */
package ma.slideshow.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.List;

import app.res.ids.data.ImageItem;
import ma.slideshow.videomaker.Other_Class.MyApplication;
import ma.slideshow.videomaker.ui.ImageEditActivity;
import ma.slideshow.videomaker.ui.ImageSelectionActivity;
import ma.slideshow.videomaker.ui.PreviewActivity;

@RunWith(RobolectricTestRunner.class)
public class ArrangeTest {

    /** Three photos picked on the selection screen, then Done. */
    static ImageEditActivity arrange() throws Exception {
        ImageSelectionActivity selection = SelectionTest.openSelection();
        SelectionTest.tapPhoto(selection, 0);
        SelectionTest.tapPhoto(selection, 1);
        RecyclerView folders = selection.findViewById(R.id.rvFolder);
        // Switches to the second folder in the list, so the third pick comes from there.
        Support.item(folders, 1).findViewById(R.id.clickableView).performClick();
        Support.idle();
        SelectionTest.tapPhoto(selection, 0);
        // Done on the selection screen is expected to start ImageEditActivity, and Support.open
        // returns that screen.
        selection.onOptionsItemSelected(new RoboMenuItem(R.id.menu_done));
        return Support.open(selection, ImageEditActivity.class);
    }

    /**
     * A copy, so a list taken before an action stays as it was even if getImages hands out the
     * live list.
     */
    private static List<ImageItem> selection() {
        return new ArrayList<>(MyApplication.getInstance().getImages());
    }

    @Test
    public void draggingTheFirstPhotoOntoTheThirdReorders() throws Exception {
        ImageEditActivity screen = arrange();
        List<ImageItem> before = selection();
        RecyclerView list = screen.findViewById(R.id.rvVideoAlbum);
        Support.item(list, 0);
        RecyclerView.ViewHolder dragged = list.findViewHolderForAdapterPosition(0);
        // ItemTouchHelper moves the dragged item one step at a time past each item it crosses.
        for (int to = 1; to <= 2; to++) {
            RecyclerView.ViewHolder target = list.findViewHolderForAdapterPosition(to);
            // With before as A, B, C, the first step gives B, A, C and the second gives B, C, A,
            // which the assertion below expects.
            screen.touchCallback.onMoved(list, dragged, to - 1, target, to, 0, 0);
        }
        // The order is checked only after this end-of-drag call, a null holder with idle state 0.
        screen.touchCallback.onSelectedChanged(null, 0);
        assertEquals(List.of(before.get(1), before.get(2), before.get(0)), selection());
        Support.idle();
        for (int i = 0; i < 3; i++) {
            // The labels must read 1, 2, 3 after the move, so the numbers follow the position, not
            // the photo.
            assertEquals(String.valueOf(i + 1), ((TextView) Support.item(list, i).findViewById(R.id.textNumber)).getText());
        }
        // The drag spanned positions 0 to 2, and minPosition is expected to be 0 afterwards.
        assertEquals(0, MyApplication.getInstance().minPosition);
    }

    @Test
    public void removeIsOfferedAboveTwoPhotosAndRemovesTheTappedOne() throws Exception {
        ImageEditActivity screen = arrange();
        List<ImageItem> before = selection();
        RecyclerView list = screen.findViewById(R.id.rvVideoAlbum);
        View remove = Support.item(list, 1).findViewById(R.id.ivRemove);
        // With three photos the remove control is shown.
        assertEquals(View.VISIBLE, remove.getVisibility());
        remove.performClick();
        assertEquals(List.of(before.get(0), before.get(2)), selection());
        Support.idle();
        // Down to two photos, the remove control is expected to be hidden, and the empty view
        // stays hidden because the list still has items.
        assertEquals(View.GONE, Support.item(list, 0).findViewById(R.id.ivRemove).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.list_empty).getVisibility());
    }

    @Test
    public void doneOpensThePreview() throws Exception {
        ImageEditActivity screen = arrange();
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.menu_done));
        Support.started(screen, PreviewActivity.class);
    }

    @Test
    public void fromThePreviewDoneAndBackReturnOk() throws Exception {
        // Runs only to fill MyApplication's selection; the screen it returns is not used.
        arrange();
        Intent fromPreview = new Intent().putExtra("extra_from_preview", true);
        ImageEditActivity screen = Robolectric.buildActivity(ImageEditActivity.class, fromPreview).setup().get();
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.menu_done));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());

        screen = Robolectric.buildActivity(ImageEditActivity.class, fromPreview).setup().get();
        // A fresh screen, because the first one is already finishing; Back must give the same
        // result as Done.
        screen.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }
}
