package app.res.ids.model;

/**
 * A video made by the app.
 */
public class VideoItem {
    public String path;
    public String name;
}
