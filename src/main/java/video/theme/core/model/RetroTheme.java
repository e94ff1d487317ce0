/*
 * Cross-fades as DefaultTheme does, then recolours each pixel to a warm sepia grey.
 */
package video.theme.core.model;

/**
 * Cross-fades in sepia tones.
 */
public class RetroTheme extends Theme {
    @Override
    public void drawFrame(int[] first, int[] second, int[] out, int width, int height, float progress) {
        for (int i = 0; i < out.length; i++) {
            int c = blend(first[i], second[i], progress);
            // Weighted grey; for example, mid grey 128 gives grey 128, so the output is R 168, G
            // 148, B 128.
            int grey = (((c >> 16) & 0xFF) * 30 + ((c >> 8) & 0xFF) * 59 + (c & 0xFF) * 11) / 100;
            out[i] = 0xFF000000 | (Math.min(255, grey + 40) << 16) | (Math.min(255, grey + 20) << 8) | grey;
        }
    }
}
