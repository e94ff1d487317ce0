package video.theme.core.model;

/**
 * Cuts from the first photo to the second half-way.
 */
public class FallbackTheme extends Theme {
    @Override
    public void drawFrame(int[] first, int[] second, int[] out, int width, int height, float progress) {
        System.arraycopy(progress < 0.5f ? first : second, 0, out, 0, out.length);
    }
}
