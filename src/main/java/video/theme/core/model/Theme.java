package video.theme.core.model;

/**
 * A transition between two photos of the same size, drawn frame by frame on ARGB pixel arrays
 * (row by row, width * height entries).
 */
public abstract class Theme {

    /**
     * Draws into out the frame at progress, from 0 (the first photo) to 1 (the second photo).
     */
    public abstract void drawFrame(int[] first, int[] second, int[] out, int width, int height, float progress);

    /**
     * Mixes two opaque colours channel by channel: t = 0 gives a, t = 1 gives b.
     */
    protected static int blend(int a, int b, float t) {
        int r = Math.round(((a >> 16) & 0xFF) * (1 - t) + ((b >> 16) & 0xFF) * t);
        int g = Math.round(((a >> 8) & 0xFF) * (1 - t) + ((b >> 8) & 0xFF) * t);
        int bl = Math.round((a & 0xFF) * (1 - t) + (b & 0xFF) * t);
        return 0xFF000000 | (r << 16) | (g << 8) | bl;
    }

    /**
     * The first half fades the first photo into color, the second half fades color into the
     * second photo.
     */
    protected static void fadeThrough(int[] first, int[] second, int[] out, int color, float progress) {
        for (int i = 0; i < out.length; i++) {
            out[i] = progress < 0.5f ? blend(first[i], color, progress * 2) : blend(color, second[i], progress * 2 - 1);
        }
    }
}
