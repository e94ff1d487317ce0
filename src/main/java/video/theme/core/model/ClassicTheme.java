package video.theme.core.model;

/**
 * Wipes the second photo in from the left.
 */
public class ClassicTheme extends Theme {
    @Override
    public void drawFrame(int[] first, int[] second, int[] out, int width, int height, float progress) {
        int edge = Math.round(progress * width);
        for (int i = 0; i < out.length; i++) {
            out[i] = i % width < edge ? second[i] : first[i];
        }
    }
}
