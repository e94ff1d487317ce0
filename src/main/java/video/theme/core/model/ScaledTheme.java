/*
 * Shows the second photo one grid block at a time, in row-major order, as progress grows.
 */
package video.theme.core.model;

import video.theme.core.exception.ThemeException;

/**
 * Reveals the second photo block by block, on a grid of scale x scale blocks.
 */
public class ScaledTheme extends Theme {
    public final int scale;

    public ScaledTheme(int scale) throws ThemeException {
        if (scale < 2 || scale > 8) {
            throw new ThemeException("Unusable scale " + scale + ": the grid takes 2 to 8 blocks a side");
        }
        this.scale = scale;
    }

    @Override
    public void drawFrame(int[] first, int[] second, int[] out, int width, int height, float progress) {
        int shown = Math.round(progress * scale * scale);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Block index is row band times scale plus column band. With scale 3 on 8x6 at
                // progress 0.5, shown is round(4.5) = 5, and pixel (7,2) falls in block 1*3+2 = 5,
                // so it still shows first.
                int block = (y * scale / height) * scale + x * scale / width;
                int i = y * width + x;
                out[i] = block < shown ? second[i] : first[i];
            }
        }
    }
}
