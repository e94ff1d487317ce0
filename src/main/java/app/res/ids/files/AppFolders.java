package app.res.ids.files;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's folders on external storage, and where its bundled programs are copied to run.
 */
public final class AppFolders {
    public static String rootFolder;
    public static String tempFolder = "temp";
    public static String photoFolder = "photos";
    /** Private folder the bundled programs are copied into, since only there can they run. */
    public static File binFolder;

    private AppFolders() {
    }

    public static void init(Context context) {
        rootFolder = new File(Environment.getExternalStorageDirectory(), "SlideshowVideoMaker").getAbsolutePath();
        binFolder = context.getFilesDir();
    }

    /**
     * Copies an asset into binFolder under names[0] and makes it executable.
     */
    public static void copyAsset(String[] names, InputStream input) throws IOException {
        File target = new File(binFolder, names[0]);
        try (InputStream in = input; OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
        target.setExecutable(true);
    }
}
