/*
 * Walks storage folders for files whose extension is in a given list. listMedia lists one folder
 * into a static result list. findFiles descends into every subfolder, except the app's own work
 * folder and its output folder. hasType makes the extension test that both methods share.
 */
package app.res.ids.data;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.res.ids.AppStorage;
import app.res.ids.files.AppFolders;
import app.res.ids.model.VideoItem;

/**
 * Finds media files on storage.
 */
public final class MediaLoader {
    public static final List<String> VIDEO_TYPES = Arrays.asList("mp4");
    /**
     * Shared by all calls: listMedia adds to it and never clears it, so it holds the results of
     * every call so far.
     */
    public static ArrayList<VideoItem> mediaList = new ArrayList<>();

    private MediaLoader() {
    }

    /**
     * Lists the videos in one folder into mediaList, newest first, and returns it.
     */
    public static ArrayList<VideoItem> listMedia(String path, String type) {
        File[] files = new File(path).listFiles();
        if (files != null) {
            // Sorted by lastModified, largest first, so the newest video comes first.
            Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (File file : files) {
                // A type other than "video" adds nothing but still returns the list.
                if ("video".equals(type) && hasType(file, VIDEO_TYPES)) {
                    VideoItem item = new VideoItem();
                    item.path = file.getAbsolutePath();
                    item.name = file.getName();
                    mediaList.add(item);
                }
            }
        }
        return mediaList;
    }

    /**
     * Collects, below dir, the files with one of the given extensions, leaving out the app's own
     * folders.
     */
    public static void findFiles(File dir, List<String> types, List<File> found) {
        File[] files = dir.listFiles();
        // A null listing (no such folder, or unreadable) ends the walk. So do the app's root and
        // output folders, so its own frames and videos are never collected.
        if (files == null || dir.getAbsolutePath().equals(AppFolders.rootFolder) || dir.getAbsolutePath().equals(AppStorage.outputPath)) {
            return;
        }
        // Name order gives each folder's files a stable order across scans.
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                findFiles(file, types, found);
            } else if (hasType(file, types)) {
                found.add(file);
            }
        }
    }

    private static boolean hasType(File file, List<String> types) {
        String name = file.getName();
        // Takes the text after the last dot, lowercased: "IMG.JPG" gives "jpg". A name without a
        // dot is tested whole, so "README" is compared as "readme".
        return types.contains(name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US));
    }
}
