/*
 * Lists the image folders known to MyApplication as rows sorted by name, ignoring case, with a
 * checkbox on the selected folder. Building the adapter selects the first sorted folder in app.
 * Each row shows the title and thumbnail of that folder's first image. A tap makes the row's
 * folder the selected one in app, passes that first image to the optional listener and redraws
 * every row so that only one checkbox stays checked.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ids.data.ImageItem;
import app.res.ids.listener.ItemClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import ma.slideshow.videomaker.Other_Class.MyApplication;
import ma.slideshow.videomaker.R;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {
    public MyApplication app = MyApplication.getInstance();
    public RequestManager imageLoader;
    public LayoutInflater inflater;

    public ItemClickListener<Object> listener;

    /**
     * Copies the folder map's keys once, when the adapter is built, so folders added to the map
     * later do not appear until a new adapter is made.
     */
    public ArrayList<String> names = new ArrayList<>(app.getFolderMap().keySet());
    public FolderAdapter(Context context) {
        imageLoader = Glide.with(context);
        // Sorting List
        Collections.sort(this.names, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareToIgnoreCase(o2);
            }
        });
        // first folder, when there is one
        if (!this.names.isEmpty()) {
            // Overwrites any folder that app had selected before this adapter was built; with no
            // folders the selection is left as it was.
            app.setSelectedFolder(this.names.get(0));
        }
        inflater = LayoutInflater.from(context);
    }

    public String getName(int i) {
        return names.get(i);
    }

    @Override
    public void onBindViewHolder(FolderViewHolder holder, final int position) {
        String name = getName(position);
        // Calls get(0) on the folder's image list, so every listed folder must hold at least one
        // image; its title is shown as the folder's name.
        final ImageItem item = app.getImagesByFolder(name).get(0);
        holder.nameView.setSelected(true);
        holder.nameView.setText(item.title);
        imageLoader.load(item.path).into(holder.thumbnail);
        // The checkbox is derived from app's selected folder on every bind, not stored in the
        // holder, so recycled views always show the current choice.
        holder.checkBox.setChecked(name.equals(app.getSelectedFolder()));
        holder.clickable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                app.setSelectedFolder(name);
                if (listener != null) {
                    listener.onItemClick(v, item);
                }
                // A full refresh is needed because the row that was checked before may be anywhere
                // in the list.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FolderViewHolder(inflater.inflate(R.layout.items, parent, false));
    }

    public void setListener(ItemClickListener<Object> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    public class FolderViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public CircleImageView thumbnail;
        public TextView nameView;
        public View clickable;

        public FolderViewHolder(View view) {
            super(view);
            this.checkBox = view.findViewById(R.id.cbSelect);
            this.thumbnail = view.findViewById(R.id.cieView);
            this.nameView = view.findViewById(R.id.textView1);
            this.clickable = view.findViewById(R.id.clickableView);
        }
    }

}
