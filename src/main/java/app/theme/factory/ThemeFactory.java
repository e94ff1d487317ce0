/*
 * Builds a new Theme for an integer index through one switch, with a separate concrete type for
 * each index from 0 to 11 and DefaultTheme for any other value. Indexes 3 to 5 build a ScaledTheme
 * from the index itself. Each call returns a fresh object, and the class keeps no state between
 * calls.
 */
package app.theme.factory;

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

public class ThemeFactory {

    /**
     * Returns a new instance on every call, so two calls with the same index never share a Theme
     * object.
     */
    public static Theme create(int index) {
        // a scaled theme that fails to build falls through to the next case
        switch (index) {

            case 0:
                return new DefaultTheme();

            case 1:
                return new ClassicTheme();

            case 2:
                return new ModernTheme();

            case 3:
                // For example, if ScaledTheme(3) throws, the stack trace is printed and control
                // runs on into case 4 and tries ScaledTheme(4). If that also fails it tries
                // ScaledTheme(5), and then returns FallbackTheme.
                try {
                    return new ScaledTheme(3);
                } catch (ThemeException e) {
                    e.printStackTrace();
                }

            case 4:
                try {
                    return new ScaledTheme(4);
                } catch (ThemeException e) {
                    e.printStackTrace();
                }

            case 5:
                try {
                    return new ScaledTheme(5);
                } catch (ThemeException e) {
                    e.printStackTrace();
                }
            // Reached directly for index 6, or after ScaledTheme(5) has thrown, since case 5 has
            // no break.
            case 6:
                return new FallbackTheme();

            case 7:
                return new BlackTheme();

            case 8:
                return new ColorTheme();

            case 9:
                return new WhiteTheme();

            case 10:
                return new RetroTheme();

            case 11:
                return new PlainTheme();

            // Negative indexes and indexes above 11 land here and get the same type as index 0.
            default:
                return new DefaultTheme();
        }
    }
}
