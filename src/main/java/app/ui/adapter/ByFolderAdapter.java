/*
 * Shows the images of the folder currently selected in the shared MyApplication instance, one row
 * per image. getItemCount and getItem both call app.getImagesByFolder(app.getSelectedFolder())
 * afresh, so the rows follow whichever folder is selected when the RecyclerView next asks. Binding
 * shows the item's number and thumbnail. A tap on a loaded thumbnail passes the item to
 * app.addSelectedImage, rebinds that row and then tells the optional listener.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ids.data.ImageItem;
import app.res.ids.listener.ItemClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import ma.slideshow.videomaker.Other_Class.MyApplication;
import ma.slideshow.videomaker.R;

public class ByFolderAdapter extends RecyclerView.Adapter<ByFolderAdapter.ByFolderViewHolder> {
    public MyApplication app = MyApplication.getInstance();
    /**
     * Glide request manager bound to the constructor's context, so its loads follow that context's
     * lifecycle.
     */
    public RequestManager imageLoader;
    public LayoutInflater inflater;

    /**
     * Optional callback; when it is null, taps still add the image but notify no one.
     */
    public ItemClickListener<Object> listener;

    public ByFolderAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        imageLoader = Glide.with(context);
    }

    /**
     * Looks the item up in the live folder list on every call and does no bounds check, so the
     * position must be below getItemCount().
     */
    public ImageItem getItem(int i) {
        return app.getImagesByFolder(app.getSelectedFolder()).get(i);
    }

    @Override
    public void onBindViewHolder(ByFolderViewHolder holder, final int position) {
        final ImageItem item = getItem(position);
        holder.label.setSelected(true);
        // A number of 0 shows no text; any other number is zero-padded to at least two digits, so
        // 7 shows "07" and 123 shows "123".
        holder.label.setText(item.number == 0 ? "" : String.format("%02d", item.number));
        imageLoader.load(item.path).into(holder.thumbnail);
        // Uses the same test as the label: transparent for 0, otherwise an ARGB colour of black at
        // alpha 0x50 behind the number.
        holder.label.setBackgroundColor(item.number == 0 ? 0 : 0x50000000);
        holder.clickable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null drawable means Glide has not put an image into this view, so the tap only
                // shows a toast and selects nothing.
                if (holder.thumbnail.getDrawable() == null) {
                    Toast.makeText(app, "Image currpted or not support.", Toast.LENGTH_SHORT).show();
                } else {
                    app.addSelectedImage(item);
                    // Rebinds just this row so its label and background are redrawn from the item
                    // after addSelectedImage has run.
                    notifyItemChanged(position);
                    if (listener != null) {
                        listener.onItemClick(v, item);
                    }
                }
            }
        });
    }

    @Override
    public ByFolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ByFolderViewHolder(inflater.inflate(R.layout.items_by_folder, parent, false));
    }

    public void setListener(ItemClickListener<Object> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return app.getImagesByFolder(app.getSelectedFolder()).size();
    }

    public class ByFolderViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView label;
        public View clickable;

        public ByFolderViewHolder(View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.imageView1);
            this.label = view.findViewById(R.id.textView1);
            this.clickable = view.findViewById(R.id.clickableView);
        }
    }

}
