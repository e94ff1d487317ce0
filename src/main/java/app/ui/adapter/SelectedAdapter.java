/*
 * Shows the images chosen so far from app.getImages(), in order, each with a thumbnail, a
 * one-based number and a remove button. Every count and lookup reads the shared list directly.
 * Removing an image lowers app.minPosition, sets the static selectionChanged flag, removes the
 * image in app and redraws all rows. swapItems reorders the same shared list in place for drag
 * moves.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ids.data.ImageItem;
import app.res.ids.listener.ItemClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.Collections;

import ma.slideshow.videomaker.Other_Class.MyApplication;
import ma.slideshow.videomaker.R;

public class SelectedAdapter extends RecyclerView.Adapter<SelectedAdapter.SelectedViewHolder> {

    public MyApplication app = MyApplication.getInstance();
    public ItemClickListener<Object> listener;
    public RequestManager imageLoader;
    public LayoutInflater inflater;

    public SelectedAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        imageLoader = Glide.with(context);
    }

    /**
     * Returns a new, empty ImageItem instead of throwing when the position is past the end, e.g.
     * position 3 of a three-image list.
     */
    public ImageItem getItem(int position) {

        ArrayList<ImageItem> items = app.getImages();

        if (items.size() <= position)
            return new ImageItem();
        else
            return items.get(position);
    }

    @Override
    public void onBindViewHolder(SelectedViewHolder holder, final int position) {
        // Sets visibility again on every bind, so a holder made invisible in onCreateViewHolder
        // becomes visible once it is bound.
        holder.root.setVisibility(View.VISIBLE);
        final ImageItem item = getItem(position);
        imageLoader.load(item.path).into(holder.thumbnail);

        // With three images the buttons show; removing one leaves two, and the buttons are then
        // hidden, so this button cannot take the list below two images.
        if (getItemCount() <= 2)
            holder.removeButton.setVisibility(View.GONE);
        else
            holder.removeButton.setVisibility(View.VISIBLE);

        // One-based label, e.g. position 0 shows "1", although the holder constructor makes this
        // view invisible.
        holder.numberView.setText(String.valueOf(position + 1));

        holder.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves minPosition down to the row before the removed one, never below 0. For
                // example, removing position 4 when minPosition is 10 gives 3, and removing
                // position 0 gives 0.
                app.minPosition = Math.min(app.minPosition, Math.max(0, position - 1));
                MyApplication.selectionChanged = true;
                app.removeSelectedImage(position);
                if (listener != null) {
                    listener.onItemClick(v, item);
                }
                // A full refresh is needed because every row after the removed one shifts up and
                // its number changes.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public SelectedViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View child = inflater.inflate(R.layout.grid_selected_item, viewGroup, false);
        SelectedViewHolder holder = new SelectedViewHolder(child);
        if (getItemViewType(viewType) == 1) {
            child.setVisibility(View.INVISIBLE);
        } else {
            child.setVisibility(View.VISIBLE);
        }
        return holder;
    }

    /**
     * Swaps the two entries in app's shared list and reports the move, so the RecyclerView
     * animates it without a full rebind; both positions must be valid indexes.
     */
    public synchronized void swapItems(int fromPosition, int toPosition) {
        Collections.swap(app.getImages(), fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public int getItemCount() {
        return app.getImages().size();
    }

    public class SelectedViewHolder extends RecyclerView.ViewHolder {
        public View root;
        public TextView numberView;
        public ImageView thumbnail;
        public ImageView removeButton;

        public SelectedViewHolder(View view) {
            super(view);
            root = view;
            numberView = view.findViewById(R.id.textNumber);
            numberView.setVisibility(View.INVISIBLE);
            thumbnail = view.findViewById(R.id.ivThumb);
            removeButton = view.findViewById(R.id.ivRemove);
        }
    }

}
