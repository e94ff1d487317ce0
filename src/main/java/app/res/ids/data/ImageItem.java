package app.res.ids.data;

/**
 * One photo on the device: its file, the name of its folder, and how many times it is in the
 * selection.
 */
public class ImageItem {
    public String path;
    public String title;
    public int number;
}
