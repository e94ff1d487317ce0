/*
 * onStartCommand records the theme name when one is given, posts an ongoing notification, and
 * starts renderFrames when no worker is alive. renderFrames takes the next frame index from the
 * size of app.images, works out its photo pair and step, then draws, saves and appends that frame.
 * The selection, app.images, needsRestart and running are shared with the screens and
 * CreateVideoService. When the loop ends, for any reason, the notification is cancelled and the
 * service stops itself.
 */
package ma.slideshow.videomaker.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.res.ids.AppStorage;
import app.res.ids.data.ImageItem;
import app.res.ids.image.BitmapScaler;
import app.res.ids.model.MusicTrack;
import app.theme.factory.ThemeFactory;
import ma.slideshow.videomaker.Other_Class.MyApplication;
import video.theme.core.model.Theme;

/**
 * Renders the preview's frames: 30 for each pair of consecutive photos, drawn by the selected
 * theme, each appended to app.images as soon as its file is written. It goes on from the frame
 * app.images has reached, so clearing that list starts over. running stays true once it has
 * started, also after the last frame or an early stop, so that the preview starts it again for
 * photos added later; only a frame that can't be made clears it.
 */
public class ImageCreatorService extends Service {
    public static final int NOTIFICATION_ID = 1001;
    private static final String CHANNEL_ID = "frames";

    /**
     * CreateVideoService waits on this. It is volatile so both worker threads see writes at once.
     */
    public static volatile boolean running;

    /**
     * Written on the main thread and read by the worker at every frame, so a new theme applies
     * from the next frame.
     */
    private volatile String themeName;
    private Thread worker;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start without the extra keeps the earlier theme. Before any theme is given, the name
        // is null and themeFor falls back to theme 0.
        if (intent != null && intent.hasExtra("selected_theme")) {
            themeName = intent.getStringExtra("selected_theme");
        }
        showNotification();
        // While a worker is alive, a start only refreshes the notification and the theme.
        if (worker == null || !worker.isAlive()) {
            running = true;
            worker = new Thread(this::renderFrames, "ImageCreator");
            worker.start();
        }
        return START_NOT_STICKY;
    }

    public final void showNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist from Android O on; creating an existing channel again changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Preview", NotificationManager.IMPORTANCE_LOW));
        }
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle("Preparing preview")
                .setOngoing(true)
                .build());
    }

    public static Theme themeFor(String name) {
        for (MusicTrack track : MusicTrack.values()) {
            if (track.toString().equals(name)) {
                // The enum's ordinal is used as ThemeFactory's index.
                return ThemeFactory.create(track.ordinal());
            }
        }
        // A null or unknown name gets theme 0.
        return ThemeFactory.create(0);
    }

    public final void renderFrames() {
        MyApplication app = MyApplication.getInstance();
        int width = MyApplication.videoWidth;
        int height = MyApplication.videoHeight;
        // Three buffers reused for every frame: at 480 × 320 each holds 153,600 pixels.
        int[] first = new int[width * height];
        int[] second = new int[width * height];
        int[] out = new int[width * height];
        ImageItem loadedFirst = null;
        ImageItem loadedSecond = null;
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        try {
            while (true) {
                // The next frame is the list's size, so a restart continues where the list stops.
                int index = app.images.size();
                if (index >= app.getFrameCount()) {
                    break;
                }
                if (MyApplication.needsRestart) {
                    break;
                }
                // Frame 75 gives pair 2, photos 2 and 3, at step 75 % 30 = 15.
                int pair = index / MyApplication.FRAMES_PER_PAIR;
                // Compared by photo, since the order may change while frames are made.
                if (app.getImages().get(pair) != loadedFirst || app.getImages().get(pair + 1) != loadedSecond) {
                    loadedFirst = app.getImages().get(pair);
                    loadedSecond = app.getImages().get(pair + 1);
                    // Photos are decoded only when the pair changes, so the 30 frames of a pair
                    // reuse them.
                    readPhoto(loadedFirst, first, width, height);
                    readPhoto(loadedSecond, second, width, height);
                }
                // Runs 0 to 1 across a pair: step 0 gives 0, step 15 gives 15/29 ≈ 0.517, step 29
                // gives 1.0.
                float progress = (index % MyApplication.FRAMES_PER_PAIR) / (float) (MyApplication.FRAMES_PER_PAIR - 1);
                // Looked up for each frame, so a theme change made during rendering takes effect
                // at once.
                themeFor(themeName).drawFrame(first, second, out, width, height, progress);
                frame.setPixels(out, 0, width, 0, 0, width, height);
                File file = AppStorage.frameFile(index);
                // Recreates the frames folder if it was removed while rendering.
                file.getParentFile().mkdirs();
                try (OutputStream stream = new FileOutputStream(file)) {
                    // Saved as JPEG at quality 90, over any older frame with the same index.
                    frame.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                }
                // Locks the synchronized list's own lock, so the size check and the add cannot
                // interleave with a clear.
                synchronized (app.images) {
                    // A list cleared meanwhile starts over: this frame is not part of it.
                    if (app.images.size() == index) {
                        app.images.add(file.getAbsolutePath());
                    }
                }
            }
        } catch (IOException | RuntimeException e) {
            running = false;
            e.printStackTrace();
        } finally {
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
            stopSelf();
        }
    }

    private static void readPhoto(ImageItem item, int[] pixels, int width, int height) {
        // Stretched to exactly the frame size. getPixels then fills the array row by row, with
        // stride width.
        Bitmap photo = BitmapScaler.scale(BitmapFactory.decodeFile(item.path), width, height);
        photo.getPixels(pixels, 0, width, 0, 0, width, height);
    }
}
