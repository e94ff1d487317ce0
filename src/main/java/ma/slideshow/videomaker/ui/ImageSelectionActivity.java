/*
 * Three lists share the selection held by MyApplication. A folder tap refreshes the photo grid; a
 * photo tap refreshes the tray and scrolls to its end; a tray tap refreshes the grid so its counts
 * follow. The menu clears the selection, or, with at least two photos, either returns RESULT_OK to
 * the preview or opens ImageEditActivity.
 */
package ma.slideshow.videomaker.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ids.listener.ItemClickListener;
import app.res.ids.util.FontUtils;
import app.ui.adapter.ByFolderAdapter;
import app.ui.adapter.FolderAdapter;
import app.ui.adapter.SelectedAdapter;
import ma.slideshow.videomaker.BaseActivity;
import ma.slideshow.videomaker.Other_Class.MyApplication;
import ma.slideshow.videomaker.R;

/**
 * Picks the photos of a slideshow: the folders, the chosen folder's photos and the selected tray.
 * Started from the preview ("extra_from_preview"), Done returns to it.
 */
public class ImageSelectionActivity extends BaseActivity {
    public MyApplication app;
    public boolean fromPreview;
    public FolderAdapter folderAdapter;
    public ByFolderAdapter byFolderAdapter;
    public SelectedAdapter selectedAdapter;
    public RecyclerView selectedList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_selection);
        app = MyApplication.getInstance();
        // Only whether the extra is present counts, not its value.
        fromPreview = getIntent().hasExtra("extra_from_preview");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The bar's own title is hidden, so only toolbar_title shows the text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView title = toolbar.findViewById(R.id.toolbar_title);
        title.setText(getString(R.string.select_images));
        FontUtils.applyFont(this, title);

        folderAdapter = new FolderAdapter(this);
        byFolderAdapter = new ByFolderAdapter(this);
        selectedAdapter = new SelectedAdapter(this);
        folderAdapter.setListener(new ItemClickListener<Object>() {
            @Override
            public void onItemClick(View view, Object item) {
                // Refreshes the grid so it shows the photos of the folder just tapped.
                byFolderAdapter.notifyDataSetChanged();
            }
        });
        byFolderAdapter.setListener(new ItemClickListener<Object>() {
            @Override
            public void onItemClick(View view, Object item) {
                selectedAdapter.notifyDataSetChanged();
                // Scrolls to the last tray entry, the photo just added.
                selectedList.scrollToPosition(selectedAdapter.getItemCount() - 1);
            }
        });
        // Set through the field, since this adapter's listener is assigned directly.
        selectedAdapter.listener = new ItemClickListener<Object>() {
            @Override
            public void onItemClick(View view, Object item) {
                // Refreshes the grid so photo counts follow a change made in the tray.
                byFolderAdapter.notifyDataSetChanged();
            }
        };
        setUpList(R.id.rvFolder, new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false), folderAdapter);
        // Photos of the chosen folder, in three columns.
        setUpList(R.id.rvImageByFolder, new GridLayoutManager(this, 3), byFolderAdapter);
        // Kept so the grid's listener can scroll the tray; taps come only after onCreate, so it is
        // set by then.
        selectedList = setUpList(R.id.rvSelectedImage, new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false), selectedAdapter);
    }

    private RecyclerView setUpList(int id, RecyclerView.LayoutManager layoutManager, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = findViewById(id);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_selection, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_clear) {
            // Resets every count and empties the selection; both lists are refreshed because the
            // grid shows the counts.
            app.setSelection(null);
            selectedAdapter.notifyDataSetChanged();
            byFolderAdapter.notifyDataSetChanged();
        } else if (item.getItemId() == R.id.menu_done) {
            // The preview needs a pair of photos to make a transition.
            if (app.getImages().size() < 2) {
                Toast.makeText(this, "Select at least 2 images", Toast.LENGTH_SHORT).show();
            } else if (fromPreview) {
                setResult(RESULT_OK);
                finish();
            } else {
                // This screen is not finished, so going back returns to it with the selection
                // kept.
                startActivity(new Intent(this, ImageEditActivity.class));
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
