package video.theme.core.exception;

/**
 * Thrown when a theme cannot be built with the values it was given.
 */
public class ThemeException extends Exception {
    public ThemeException(String message) {
        super(message);
    }
}
