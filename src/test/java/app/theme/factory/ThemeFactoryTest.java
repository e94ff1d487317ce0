/*
 * Pins the theme each ThemeFactory.create index is expected to give and which scales ScaledTheme
 * accepts. It also checks a rule every created transition shares except RetroTheme: progress 0
 * draws the first photo, progress 1 the second, and 0.5 something other than the first.
 */
package app.theme.factory;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.util.Arrays;

import video.theme.core.exception.ThemeException;
import video.theme.core.model.BlackTheme;
import video.theme.core.model.ClassicTheme;
import video.theme.core.model.ColorTheme;
import video.theme.core.model.DefaultTheme;
import video.theme.core.model.FallbackTheme;
import video.theme.core.model.ModernTheme;
import video.theme.core.model.PlainTheme;
import video.theme.core.model.RetroTheme;
import video.theme.core.model.ScaledTheme;
import video.theme.core.model.Theme;
import video.theme.core.model.WhiteTheme;

public class ThemeFactoryTest {
    @Test
    public void eachIndexGivesItsKindAndOthersTheDefault() {
        // Indexes 0 to 11 in order; 3, 4 and 5 all expect a ScaledTheme, told apart only by their
        // scale.
        Class<?>[] kinds = {DefaultTheme.class, ClassicTheme.class, ModernTheme.class, ScaledTheme.class,
                ScaledTheme.class, ScaledTheme.class, FallbackTheme.class, BlackTheme.class, ColorTheme.class,
                WhiteTheme.class, RetroTheme.class, PlainTheme.class};
        for (int i = 0; i < kinds.length; i++) {
            assertEquals(kinds[i], ThemeFactory.create(i).getClass());
        }
        // For indexes 3 and 5 the scale is expected to equal the index.
        assertEquals(3, ((ScaledTheme) ThemeFactory.create(3)).scale);
        assertEquals(5, ((ScaledTheme) ThemeFactory.create(5)).scale);
        // Indexes just outside the range on both sides, -1 and 12, are expected to give
        // DefaultTheme rather than throw.
        assertEquals(DefaultTheme.class, ThemeFactory.create(-1).getClass());
        assertEquals(DefaultTheme.class, ThemeFactory.create(12).getClass());
        // Each call must give a new instance, so no two callers share one theme object.
        assertNotSame(ThemeFactory.create(0), ThemeFactory.create(0));
    }

    @Test
    public void scaledThemeRefusesAScaleItCannotDraw() {
        // 1 and 9 lie just outside the 2 to 8 range the constructor accepts.
        assertThrows(ThemeException.class, () -> new ScaledTheme(1));
        assertThrows(ThemeException.class, () -> new ScaledTheme(9));
    }

    @Test
    public void everyTransitionStartsOnTheFirstPhotoAndEndsOnTheSecond() {
        int width = 8;
        int height = 6;
        int[] first = new int[width * height];
        int[] second = new int[width * height];
        for (int i = 0; i < first.length; i++) {
            // first varies only blue and second only red. With 48 pixels, i*5 peaks at 235, so no
            // channel overflows, and the photos differ at every pixel except pixel 0.
            first[i] = 0xFF000000 | (i * 5);
            second[i] = 0xFF000000 | (i * 5 << 16);
        }
        for (int index = 0; index < 12; index++) {
            Theme theme = ThemeFactory.create(index);
            // Its sepia tint changes even the end frames, so they would not equal the photos.
            if (theme instanceof RetroTheme) {
                continue;
            }
            int[] out = new int[first.length];
            theme.drawFrame(first, second, out, width, height, 0f);
            assertArrayEquals(theme.getClass().getSimpleName(), first, out);
            theme.drawFrame(first, second, out, width, height, 1f);
            assertArrayEquals(theme.getClass().getSimpleName(), second, out);
            theme.drawFrame(first, second, out, width, height, 0.5f);
            // At 0.5 the frame only has to differ from the first photo; it may equal the second,
            // as FallbackTheme's cut does.
            assertEquals(theme.getClass().getSimpleName(), false, Arrays.equals(first, out));
        }
    }
}
