/*
 * Each constant pairs a display title with a thumbnail drawable and a raw music resource. toString
 * returns the title, which ImageCreatorService matches by name and MyApplication keeps as the
 * current theme. The ordinal picks which ThemeFactory theme draws the frames.
 */
package app.res.ids.model;

import ma.slideshow.videomaker.R;

/**
 * The themes of the preview, in the order of ThemeFactory's indexes: each has a name, a thumbnail
 * and its own music.
 */
public enum MusicTrack {
    /**
     * Moving or inserting a constant shifts the ordinals, and so changes which theme each title
     * draws.
     */
    DEFAULT("Default", R.drawable.theme_default, R.raw.music_default),
    CLASSIC("Classic", R.drawable.theme_classic, R.raw.music_classic),
    MODERN("Modern", R.drawable.theme_modern, R.raw.music_modern),
    SCALED3("Mosaic 3", R.drawable.theme_scaled3, R.raw.music_scaled3),
    SCALED4("Mosaic 4", R.drawable.theme_scaled4, R.raw.music_scaled4),
    SCALED5("Mosaic 5", R.drawable.theme_scaled5, R.raw.music_scaled5),
    FALLBACK("Cut", R.drawable.theme_fallback, R.raw.music_fallback),
    BLACK("Black", R.drawable.theme_black, R.raw.music_black),
    COLOR("Color", R.drawable.theme_color, R.raw.music_color),
    WHITE("White", R.drawable.theme_white, R.raw.music_white),
    RETRO("Retro", R.drawable.theme_retro, R.raw.music_retro),
    PLAIN("Plain", R.drawable.theme_plain, R.raw.music_plain);

    private final String title;
    private final int thumbnail;
    private final int resourceId;

    MusicTrack(String title, int thumbnail, int resourceId) {
        this.title = title;
        this.thumbnail = thumbnail;
        this.resourceId = resourceId;
    }

    public int thumbnail() {
        return thumbnail;
    }

    public int getResourceId() {
        return resourceId;
    }

    @Override
    public String toString() {
        // Lookups by name must use the title, such as "Mosaic 3", not the constant name SCALED3.
        return title;
    }
}
