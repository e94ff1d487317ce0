package app.res.ids;

import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Locale;

import app.res.ids.files.AppFolders;

/**
 * Where the app keeps its work files (frames, overlay, music) and the videos it makes.
 */
public final class AppStorage {
    /** Work folder: temp.mp3, the overlay and the frame list. */
    public static File directory;
    /** The chosen frame overlay, written at video size. */
    public static File cacheFile;
    /** The VIDMAKER folder, where videos are written. */
    public static String outputPath;
    public static File framesFolder;

    private AppStorage() {
    }

    public static void init() {
        directory = new File(AppFolders.rootFolder, AppFolders.tempFolder);
        cacheFile = new File(directory, "frame.png");
        framesFolder = new File(directory, "frames");
        outputPath = new File(Environment.getExternalStorageDirectory(), "VIDMAKER").getAbsolutePath();
    }

    public static File frameFile(int index) {
        return new File(framesFolder, String.format(Locale.US, "frame_%05d.jpg", index));
    }

    /** Removes every rendered frame. */
    public static void clear() {
        File[] frames = framesFolder.listFiles();
        if (frames != null) {
            for (File frame : frames) {
                delete(frame);
            }
        }
    }

    public static boolean delete(File file) {
        return file.delete();
    }

    /** Makes the file's folder and removes an old copy, so the file can be written anew. */
    public static void prepare(File file) {
        file.getParentFile().mkdirs();
        delete(file);
    }

    /** Remembers the name of a theme that was in use. */
    public static void writeTheme(String name) {
        File file = new File(directory, "theme.txt");
        prepare(file);
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(name);
        } catch (IOException ignored) {
        }
    }
}
