package slideshow.lib.core.model;

/**
 * The song of the slideshow: its file and its length in milliseconds.
 */
public class SongInfo {
    public String path;
    public long duration;
}
