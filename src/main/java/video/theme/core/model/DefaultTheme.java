package video.theme.core.model;

/**
 * Cross-fades the first photo into the second.
 */
public class DefaultTheme extends Theme {
    @Override
    public void drawFrame(int[] first, int[] second, int[] out, int width, int height, float progress) {
        for (int i = 0; i < out.length; i++) {
            out[i] = blend(first[i], second[i], progress);
        }
    }
}
