/*
 * Backs a grid with the caller's list itself, which the constructor stores without copying, so the
 * count and rows follow that list as it changes. getView fills a row with the video's name and a
 * Glide thumbnail taken from the video file. A tap opens the playback screen with the file's path
 * under "video_path".
 */
package app.res.ids.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.res.ids.model.VideoItem;
import ma.slideshow.videomaker.R;
import ma.slideshow.videomaker.ui.PlayVideoFromMyCreationActivity;

/**
 * The grid of videos made: each video's thumbnail and name; a tap plays it.
 */
public class CreationAdapter extends BaseAdapter {
    public final ArrayList<VideoItem> videos;
    public final Context context;

    public CreationAdapter(ArrayList<VideoItem> videos, Context context) {
        this.videos = videos;
        this.context = context;
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public VideoItem getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id names a different video once the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is refilled, and its click listener replaced, so it never keeps the
        // earlier position's video.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.creation_item, parent, false);
        }
        // Final so the click listener captures this row's video rather than whatever the row shows
        // after later reuse.
        final VideoItem video = getItem(position);
        ((TextView) view.findViewById(R.id.tvName)).setText(video.name);
        // Glide is given the video file's path and draws a frame of it as the thumbnail.
        Glide.with(context).load(video.path).into((ImageView) view.findViewById(R.id.ivThumb));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PlayVideoFromMyCreationActivity.class);
                intent.putExtra("video_path", video.path);
                context.startActivity(intent);
            }
        });
        return view;
    }
}
