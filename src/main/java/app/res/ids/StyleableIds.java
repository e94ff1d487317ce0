/*
 * Holds fixed integer arrays under separate names as public static fields, for other code to read;
 * nothing here reads them.
 */
package app.res.ids;

public final class StyleableIds {
    public static final int[] borderAttrs = {
        2130903183, 2130903184,
        2130903185, 2130903186,
        2130903187
    };
    public static final int[] gridAttrs = {
        2130903368, 2130903369, 2130903370, 2130903371,
        2130903372,
        2130903373, 2130903374, 2130903375
    };
    public static final int[] cropAttrs = {
        2130903221, 2130903222, 2130903223, 2130903224, 2130903757
    };
    public static final int[] androidAttrs = {
            16842976, 16843049, 16843685, 2130903346
    };
    /**
     * Has zero elements, so any loop over it runs no times and any index into it throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] emptyAttrs = {};
    public static final int[] sliderAttrs = {
            2130903350, 2130903414, 2130903423, 2130903710, 2130903722, 2130903725, 2130903795
    };
}
