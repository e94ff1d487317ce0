/*
 * Lists every MusicTrack constant as a selectable theme row with a thumbnail, name and checkbox.
 * The checked row is the one equal to app.selectedTheme. Each row's tap goes to a
 * ThemeClickListener holding this adapter and the row position, and that listener reads the themes
 * list, the activity and app through the public fields here. saveTheme writes a theme name through
 * AppStorage.writeTheme.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Arrays;

import app.res.ids.AppStorage;
import app.res.ids.model.MusicTrack;
import ma.slideshow.videomaker.Other_Class.MyApplication;
import ma.slideshow.videomaker.R;
import ma.slideshow.videomaker.ui.PreviewActivity;

public class MovieThemeAdapter extends RecyclerView.Adapter<MovieThemeAdapter.MovieViewHolder> {
    public PreviewActivity activity;
    public MyApplication app = MyApplication.getInstance();

    public LayoutInflater inflater;
    /**
     * Built once in the constructor; ThemeClickListener and ThemeSelectRunnable index into it with
     * row positions.
     */
    public ArrayList<MusicTrack> themes;

    public MovieThemeAdapter(PreviewActivity activity) {
        this.activity = activity;
        // values() returns the constants in declaration order, so row order follows the enum.
        themes = new ArrayList<>(Arrays.asList(MusicTrack.values()));
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Starts a new thread for each call, keeping the write off the calling thread; two quick calls
     * run with no guaranteed order between them.
     */
    public void saveTheme(final String s) {
        new Thread() {
            @Override
            public void run() {
                AppStorage.writeTheme(s);
            }
        }.start();
    }

    @Override
    public void onBindViewHolder(MovieViewHolder holder, int position) {
        MusicTrack theme = this.themes.get(position);
        Glide.with(app).load(theme.thumbnail()).into(holder.thumbnail);
        holder.nameView.setText(theme.toString());
        // Enum constants are singletons, so identity comparison is enough to find the selected
        // row.
        holder.checkBox.setChecked(theme == app.selectedTheme);
        // A new listener is made on every bind and captures this bind's position, so it always
        // refers to the row just bound.
        holder.clickable.setOnClickListener(new ThemeClickListener(this, position));

    }

    @Override
    public MovieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MovieViewHolder(inflater.inflate(R.layout.movie_theme_items, parent, false));
    }

    @Override
    public int getItemCount() {
        return this.themes.size();
    }

    public class MovieViewHolder extends RecyclerView.ViewHolder {

        public CheckBox checkBox;
        public ImageView thumbnail;
        public TextView nameView;
        public View clickable;

        public MovieViewHolder(View view) {
            super(view);
            this.checkBox = view.findViewById(R.id.cbSelect);
            this.thumbnail = view.findViewById(R.id.ivThumb);
            this.nameView = view.findViewById(R.id.tvThemeName);
            this.clickable = view.findViewById(R.id.clickableView);
        }
    }

}
