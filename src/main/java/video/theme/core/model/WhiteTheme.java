/*
 * Fades the first photo into white, then white into the second.
 */
package video.theme.core.model;

/**
 * Fades through white.
 */
public class WhiteTheme extends Theme {
    @Override
    public void drawFrame(int[] first, int[] second, int[] out, int width, int height, float progress) {
        // Progress 0.25 gives each pixel half first photo, half white.
        fadeThrough(first, second, out, 0xFFFFFFFF, progress);
    }
}
