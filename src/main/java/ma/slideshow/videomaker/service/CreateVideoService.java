/*
 * onStartCommand runs createVideo on one worker thread at a time. createVideo waits on the shared
 * frame list until every frame is in or the renderer has stopped, reporting rendering as the first
 * half of progress. It then runs the command from buildCommand and tells the progress screen the
 * result. buildCommand adds an input only when it exists, and the stream indexes in its maps
 * follow from that order.
 */
package ma.slideshow.videomaker.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.res.ids.AppStorage;
import app.res.ids.files.AppFolders;
import ma.slideshow.videomaker.Other_Class.MyApplication;
import ma.slideshow.videomaker.ui.ProgressActivity;
import slideshow.lib.core.model.SongInfo;

/**
 * Makes the video: waits for ImageCreatorService's frames, then runs the bundled ffmpeg on the
 * frame list that saveProject wrote, with the frame overlay and the song, into VIDMAKER.
 */
public class CreateVideoService extends Service {
    private Thread worker;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start while a worker is alive is ignored. START_NOT_STICKY means the system does not
        // restart the service after killing it.
        if (worker == null || !worker.isAlive()) {
            worker = new Thread(this::createVideo, "CreateVideo");
            worker.start();
        }
        return START_NOT_STICKY;
    }

    public final void createVideo() {
        MyApplication app = MyApplication.getInstance();
        boolean done = false;
        try {
            // Polls every 100 ms. The wait ends once all frames are listed, or as soon as running
            // is false.
            while (ImageCreatorService.running && app.images.size() < app.getFrameCount()) {
                // Rendering counts as 0–50%: 60 of 120 frames gives 25. Math.max avoids dividing
                // by a zero or negative frame count.
                app.publishProgress(app.images.size() * 50 / Math.max(1, app.getFrameCount()));
                Thread.sleep(100);
            }
            // A millisecond timestamp gives each video its own file name.
            File output = new File(AppStorage.outputPath, "video_" + System.currentTimeMillis() + ".mp4");
            output.getParentFile().mkdirs();
            // ffmpeg's output and errors both go to ffmpeg.log in the work folder, which each run
            // overwrites.
            Process process = new ProcessBuilder(buildCommand(app, output)).redirectErrorStream(true)
                    .redirectOutput(new File(AppStorage.directory, "ffmpeg.log")).start();
            // Success needs exit code 0 and an output file that is not empty.
            done = process.waitFor() == 0 && output.length() > 0;
            // 100 is sent once the process ends, whether or not it succeeded.
            app.publishProgress(100);
        } catch (Exception e) {
            Log.e("CreateVideoService", "video not made", e);
        }
        // If the progress screen is gone, no result is shown and the service just stops.
        ProgressActivity progress = ProgressActivity.getInstance();
        if (progress != null) {
            if (done) {
                progress.showDone();
            } else {
                progress.showMessage();
            }
        }
        stopSelf();
    }

    public static List<String> buildCommand(MyApplication app, File output) {
        // Length = frames / 30 × seconds per photo: 120 frames at 2 s give 8.0 s, the sum of the
        // durations saveProject wrote.
        float seconds = app.getFrameCount() / (float) MyApplication.FRAMES_PER_PAIR * app.getSecondsPerImage();
        List<String> command = new ArrayList<>();
        command.add(new File(AppFolders.binFolder, "ffmpeg").getAbsolutePath());
        command.add("-y");
        command.add("-f");
        command.add("concat");
        // -safe 0 lets concat accept the absolute paths in the frame list.
        command.add("-safe");
        command.add("0");
        command.add("-i");
        command.add(app.getFrameListFile().getAbsolutePath());
        boolean overlay = app.getFrameId() != -1 && AppStorage.cacheFile.exists();
        if (overlay) {
            command.add("-i");
            command.add(AppStorage.cacheFile.getAbsolutePath());
        }
        SongInfo song = app.getSongInfo();
        if (song != null) {
            // The song repeats under a video longer than itself and is cut at the video's end.
            command.add("-stream_loop");
            command.add("-1");
            command.add("-i");
            command.add(song.path);
            command.add("-map");
            // The song is input 2 when the overlay is input 1, otherwise input 1.
            command.add((overlay ? 2 : 1) + ":a");
            command.add("-c:a");
            command.add("aac");
        }
        if (overlay) {
            command.add("-filter_complex");
            // The overlay is laid at the top-left of every frame, then converted to yuv420p, the
            // pixel format most H.264 players accept.
            command.add("[0:v][1:v]overlay=0:0,format=yuv420p[v]");
            command.add("-map");
            command.add("[v]");
        } else {
            command.add("-vf");
            command.add("format=yuv420p");
            command.add("-map");
            command.add("0:v");
        }
        command.add("-c:v");
        command.add("libx264");
        // 30 frames per second; -t then cuts video and looped song at the computed length.
        command.add("-r");
        command.add("30");
        command.add("-t");
        command.add(String.format(Locale.US, "%.3f", seconds));
        command.add(output.getAbsolutePath());
        return command;
    }
}
