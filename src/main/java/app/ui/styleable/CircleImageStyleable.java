/*
 * Pairs the CircleImageView integer array with named index constants 0 to 3, one for each position
 * in it. For example, CircleImageView[CircleImageView_civ_border_width] reads the third entry. The
 * constants and the array must keep the same order and length.
 */
package app.ui.styleable;

public final class CircleImageStyleable {

    public static final int CircleImageView_civ_border_color = 0;
    public static final int CircleImageView_civ_border_overlay = 1;
    public static final int CircleImageView_civ_border_width = 2;
    public static final int CircleImageView_civ_circle_background_color = 3;
    public static final int[] CircleImageView = {
            2130903225,
            2130903226,
            2130903227,
            2130903228
    };
}
