/*
 * Fills songs through MediaLoader.findFiles from the external storage root with AUDIO_TYPES, then
 * shows each file's name in a list. A tap measures the file's length with a MediaPlayer, stores
 * path and length in MyApplication as the slideshow's song, and finishes with RESULT_OK.
 */
package ma.slideshow.videomaker.ui;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.res.ids.data.MediaLoader;
import ma.slideshow.videomaker.BaseActivity;
import ma.slideshow.videomaker.Other_Class.MyApplication;
import ma.slideshow.videomaker.R;
import slideshow.lib.core.model.SongInfo;

/**
 * Lists the songs on the device by name; a tap makes it the slideshow's song.
 */
public class SongEditActivity extends BaseActivity {
    public static final List<String> AUDIO_TYPES = Arrays.asList("mp3", "m4a", "wav", "ogg");

    public final List<File> songs = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_edit);
        MediaLoader.findFiles(Environment.getExternalStorageDirectory(), AUDIO_TYPES, songs);
        List<String> names = new ArrayList<>();
        for (File song : songs) {
            names.add(song.getName());
        }
        ListView list = findViewById(R.id.lvSongs);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The positions match songs because names was built from it in the same order, one
                // entry per file.
                chooseSong(songs.get(position));
            }
        });
    }

    public final void chooseSong(File song) {
        SongInfo songInfo = new SongInfo();
        songInfo.path = song.getAbsolutePath();
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(songInfo.path);
            player.prepare();
            // If the file cannot be opened or prepared, the stack trace is printed and duration
            // stays 0, but the song is still stored and the screen still returns OK.
            songInfo.duration = player.getDuration();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs in finally, so the player is freed whether or not preparing succeeded.
            player.release();
        }
        MyApplication.getInstance().setSongInfo(songInfo);
        // The result carries no data: the caller learns only that a song was picked, and reads the
        // song itself from MyApplication.
        setResult(RESULT_OK);
        finish();
    }
}
