package video.theme.core.model;

/**
 * Fades through the app's primary colour.
 */
public class ColorTheme extends Theme {
    @Override
    public void drawFrame(int[] first, int[] second, int[] out, int width, int height, float progress) {
        fadeThrough(first, second, out, 0xFF3F51B5, progress);
    }
}
