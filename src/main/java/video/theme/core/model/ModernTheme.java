package video.theme.core.model;

/**
 * Slides the second photo in from the right, pushing the first one out.
 */
public class ModernTheme extends Theme {
    @Override
    public void drawFrame(int[] first, int[] second, int[] out, int width, int height, float progress) {
        int offset = Math.round(progress * width);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int sx = x + offset;
                out[y * width + x] = sx < width ? first[y * width + sx] : second[y * width + sx - width];
            }
        }
    }
}
