/*
 * Offers a row of frame overlays for PreviewActivity, and the activity's getFrameImage value
 * decides which row is checked. Entry 0 means no frame. A tap on any other entry stores its
 * drawable id in the activity and refreshes the old and the new row. For a real drawable it then
 * decodes the image, scales it to MyApplication.videoWidth by MyApplication.videoHeight and writes
 * it as a PNG to AppStorage.cacheFile.
 */
package app.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;

import app.res.ids.AppStorage;
import app.res.ids.image.BitmapScaler;
import ma.slideshow.videomaker.Other_Class.MyApplication;
import ma.slideshow.videomaker.R;
import ma.slideshow.videomaker.ui.PreviewActivity;

public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder> {
    public MyApplication app;

    public LayoutInflater inflater;
    /**
     * Entry 0 is -1, not a resource id: choosing it calls setFrameImage(-1) and moves the check to
     * it, but writes no file.
     */
    public int[] frames = new int[]{
            -1,
            R.drawable.frame2,
            R.drawable.frame3,
            R.drawable.frame4,
            R.drawable.frame5,
            R.drawable.frame6,
            R.drawable.frame7,
            R.drawable.frame8,
            R.drawable.frame9,
            R.drawable.frame10,
            R.drawable.frame11,
            R.drawable.frame12,
            R.drawable.frame13,
            R.drawable.frame14
    };

    public PreviewActivity activity;
    /**
     * Row index of the last frame tapped. It starts at 0, the no-frame entry, and is used only to
     * rebind the previously chosen row.
     */
    public int selectedPosition = 0;

    public FrameAdapter(PreviewActivity activity) {
        this.activity = activity;
        this.app = MyApplication.getInstance();
        inflater = LayoutInflater.from(activity);
    }

    public int getFrame(int position) {
        return this.frames[position];
    }

    @Override
    public void onBindViewHolder(FrameViewHolder holder, final int position) {
        final int frame = getFrame(position);
        holder.thumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(app).load(frame).into(holder.thumbnail);
        // Compares by value with the activity's current frame, so the check follows the activity
        // even if selectedPosition is out of step.
        holder.checkBox.setChecked(frame == activity.getFrameImage());
        holder.clickable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the entry that already equals getFrameImage() does nothing.
                if (frame != activity.getFrameImage()) {
                    activity.setFrameImage(frame);
                    // The old row is refreshed before selectedPosition is overwritten; with the
                    // other order the old row would never be rebound and would keep its check.
                    notifyItemChanged(selectedPosition);
                    notifyItemChanged(position);
                    selectedPosition = position;
                    // For -1 no file is written, so whatever AppStorage.cacheFile held before
                    // stays in place.
                    if (frame != -1) {
                        File image = AppStorage.cacheFile;
                        AppStorage.prepare(image);
                        try {
                            Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), frame);
                            // Rescales the decoded bitmap to the video's output size, so the saved
                            // overlay matches the video's frame dimensions.
                            bitmap = BitmapScaler.scale(bitmap, MyApplication.videoWidth, MyApplication.videoHeight);
                            FileOutputStream fos = new FileOutputStream(image);
                            // PNG is lossless, and Android ignores the quality argument of 100 for
                            // this format.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                            fos.flush();
                            fos.close();
                            bitmap.recycle();
                            System.gc();
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        });
    }

    @Override
    public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FrameViewHolder(inflater.inflate(R.layout.movie_theme_items2, parent, false));
    }

    @Override
    public int getItemCount() {
        // Fourteen rows: the no-frame entry plus frame2 to frame14.
        return this.frames.length;
    }

    public class FrameViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public ImageView thumbnail;
        public View clickable;

        public FrameViewHolder(View view) {
            super(view);
            this.checkBox = view.findViewById(R.id.cbSelect);
            this.thumbnail = view.findViewById(R.id.ivThumb);
            this.clickable = view.findViewById(R.id.clickableView);
        }
    }

}
