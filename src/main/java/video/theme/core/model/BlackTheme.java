/*
 * Passes opaque black to fadeThrough: first photo to black, then black to second.
 */
package video.theme.core.model;

/**
 * Fades through black.
 */
public class BlackTheme extends Theme {
    @Override
    public void drawFrame(int[] first, int[] second, int[] out, int width, int height, float progress) {
        fadeThrough(first, second, out, 0xFF000000, progress);
    }
}
