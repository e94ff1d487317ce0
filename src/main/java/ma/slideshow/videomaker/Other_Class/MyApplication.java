/*
 * Holds one project per process, in a static instance set in onCreate. The photo store is filled
 * by scanning storage, and the selection is edited by screens, with per-photo counts tracking
 * repeats. Both rendering services read the selection, the frame count and the rendered-frame list
 * from here. saveProject turns the frame count and seconds per photo into the ffconcat list that
 * CreateVideoService gives ffmpeg. Progress goes from the services to one listener through
 * publishProgress.
 */
package ma.slideshow.videomaker.Other_Class;

import android.app.ActivityManager;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.res.ids.AppStorage;
import app.res.ids.data.ImageItem;
import app.res.ids.data.MediaLoader;
import app.res.ids.files.AppFolders;
import app.res.ids.model.MusicTrack;
import slideshow.lib.core.model.SongInfo;

/**
 * Holds the project being made: the photo store and the selection, the theme, the rendered
 * frames, the song, the frame overlay and the seconds per photo.
 */
public class MyApplication extends Application {
    /**
     * MediaLoader lowercases extensions before testing, so "PNG" files match too.
     */
    public static final List<String> IMAGE_TYPES = Arrays.asList("jpg", "jpeg", "png");
    /** Frames rendered for each pair of consecutive photos. */
    public static final int FRAMES_PER_PAIR = 30;

    public static boolean isEditMode;
    public static boolean isOrderChanged;
    /**
     * ImageCreatorService stops rendering at the next frame while this is true.
     */
    public static boolean needsRestart;
    public static boolean selectionChanged;
    /**
     * Every frame ImageCreatorService renders has this size.
     */
    public static int videoWidth = 480;
    public static int videoHeight = 320;

    /**
     * Null until onCreate runs.
     */
    private static MyApplication instance;

    /** Paths of the rendered frames, in order; ImageCreatorService appends to it. */
    public final List<String> images = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Caps getFrameCount; at MAX_VALUE it never limits.
     */
    public int imageLimit = Integer.MAX_VALUE;
    public boolean editing;
    public boolean isEditingImages;
    public boolean musicChanged;
    public int minPosition = Integer.MAX_VALUE;
    /**
     * The first theme is the default, so currentTheme starts as its title.
     */
    public MusicTrack selectedTheme = MusicTrack.values()[0];

    private String currentTheme = selectedTheme.toString();
    private float secondsPerImage = 2.0f;
    private int frameId = -1;
    private SongInfo songInfo;
    private ProgressListener progressListener;
    private ProgressDialog loadingDialog;

    /**
     * Keyed by absolute path, so a photo found again by a later scan keeps the same ImageItem and
     * its count.
     */
    private final Map<String, ImageItem> knownImages = new HashMap<>();
    /**
     * Replaced by each scan. Insertion order keeps the folders in the order the walk met them.
     */
    private Map<String, ArrayList<ImageItem>> folderMap = new LinkedHashMap<>();
    private final ArrayList<ImageItem> selectedImages = new ArrayList<>();
    private String selectedFolder;

    /** Told how far the video being made has come, in percent. */
    public interface ProgressListener {
        void onProgress(int percent);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppFolders.init(this);
        // Runs after AppFolders.init because AppStorage builds its paths on AppFolders.rootFolder.
        AppStorage.init();
    }

    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Compares full class names of the running services with the given class.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** Ads are shown where the ad service fills them. */
    public boolean isAdEnabled() {
        return true;
    }

    public void showLoadingDialog(Context context) {
        // Any earlier dialog is dismissed first, so only one shows and its reference is never
        // lost.
        dismissLoadingDialog();
        loadingDialog = new ProgressDialog(context);
        loadingDialog.setMessage("Loading...");
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Cleared even when the dialog was no longer showing, so the next call starts fresh.
        loadingDialog = null;
    }

    /**
     * Scans external storage for folders of photos, the app's own folders aside. A photo seen
     * before keeps its ImageItem, so its selection count stays.
     */
    public Map<String, ArrayList<ImageItem>> getFolderMap() {
        List<File> found = new ArrayList<>();
        // Walks all of external storage on the calling thread, skipping the app's own folders.
        MediaLoader.findFiles(Environment.getExternalStorageDirectory(), IMAGE_TYPES, found);
        Map<String, ArrayList<ImageItem>> map = new LinkedHashMap<>();
        for (File file : found) {
            ImageItem item = knownImages.get(file.getAbsolutePath());
            if (item == null) {
                item = new ImageItem();
                item.path = file.getAbsolutePath();
                // The title is only the folder's name, not its path.
                item.title = file.getParentFile().getName();
                knownImages.put(item.path, item);
            }
            // Grouped by full parent path, so two folders with the same name stay apart.
            String folder = file.getParent();
            if (!map.containsKey(folder)) {
                map.put(folder, new ArrayList<ImageItem>());
            }
            map.get(folder).add(item);
        }
        // Replaced whole, so getImagesByFolder sees only the latest scan.
        folderMap = map;
        return map;
    }

    public ArrayList<ImageItem> getImagesByFolder(String folder) {
        ArrayList<ImageItem> folderImages = folderMap.get(folder);
        // A folder not in the last scan, or any folder before a scan, gives a new empty list.
        // Additions to that list are not kept.
        return folderImages != null ? folderImages : new ArrayList<ImageItem>();
    }

    public String getSelectedFolder() {
        return selectedFolder;
    }

    public void setSelectedFolder(String folder) {
        selectedFolder = folder;
    }

    public void addSelectedImage(ImageItem item) {
        selectedImages.add(item);
        // number counts this photo's entries in the selection: adding the same photo twice gives
        // 2.
        item.number++;
    }

    public void removeSelectedImage(int index) {
        ImageItem item = selectedImages.remove(index);
        // index is a position in the selection; an index out of range makes ArrayList throw before
        // any count changes.
        item.number--;
    }

    /** The chosen photos, in their order. */
    public ArrayList<ImageItem> getImages() {
        // The live list, not a copy: changes made through it leave the number counts unchanged.
        return selectedImages;
    }

    /** Starts the selection anew with the given photos, or empty for null. */
    public void setSelection(ArrayList<ImageItem> selection) {
        // Counts are reset before clearing, so photos dropped from the selection show 0.
        for (ImageItem item : selectedImages) {
            item.number = 0;
        }
        selectedImages.clear();
        if (selection != null) {
            for (ImageItem item : selection) {
                addSelectedImage(item);
            }
        }
    }

    public String getCurrentTheme() {
        return currentTheme;
    }

    public void setCurrentTheme(String theme) {
        currentTheme = theme;
    }

    public float getSecondsPerImage() {
        return secondsPerImage;
    }

    public void setSecondsPerImage(float seconds) {
        secondsPerImage = seconds;
    }

    /** The chosen frame overlay's drawable id, -1 for none. */
    public int getFrameId() {
        return frameId;
    }

    public void setFrameId(int frameId) {
        this.frameId = frameId;
    }

    public SongInfo getSongInfo() {
        return songInfo;
    }

    public void setSongInfo(SongInfo songInfo) {
        this.songInfo = songInfo;
    }

    public void setProgressListener(ProgressListener listener) {
        progressListener = listener;
    }

    public void publishProgress(int percent) {
        // Read once into a local, so a listener replaced or cleared by another thread between the
        // check and the call is still not null.
        ProgressListener listener = progressListener;
        if (listener != null) {
            listener.onProgress(percent);
        }
    }

    /** How many frames the chosen photos make. */
    public int getFrameCount() {
        // Pairs of neighbouring photos, 30 frames each: 5 photos give 4 × 30 = 120. One photo
        // gives 0, and none gives -30; loops bounded by this count then do nothing.
        return Math.min((selectedImages.size() - 1) * FRAMES_PER_PAIR, imageLimit);
    }

    public File getFrameListFile() {
        return new File(AppStorage.directory, "frames.txt");
    }

    /**
     * Writes the frame list that the video service hands to ffmpeg: each frame in order, shown
     * for secondsPerImage / 30 seconds.
     */
    public void saveProject(Context context) throws IOException {
        File list = getFrameListFile();
        list.getParentFile().mkdirs();
        // Each frame lasts secondsPerImage / 30: 2.0 s gives "0.066667". Locale.US keeps the
        // decimal point a dot.
        String duration = String.format(Locale.US, "%.6f", secondsPerImage / FRAMES_PER_PAIR);
        try (Writer writer = new FileWriter(list)) {
            // ffmpeg's concat demuxer reads the file as ffconcat only with this header line.
            writer.write("ffconcat version 1.0\n");
            for (int i = 0; i < getFrameCount(); i++) {
                // Each single quote becomes '\'' so a path containing quotes stays one quoted
                // path. Entries name frame_00000.jpg onward, the files ImageCreatorService writes.
                writer.write("file '" + AppStorage.frameFile(i).getAbsolutePath().replace("'", "'\\''") + "'\nduration " + duration + "\n");
            }
        }
    }
}
