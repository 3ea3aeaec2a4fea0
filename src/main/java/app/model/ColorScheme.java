package app.model;

/**
 * A subtitle colour scheme: the background colour and the text colour drawn on it.
 */
public class ColorScheme {
    public final int backgroundColor;
    public final int textColor;

    public ColorScheme(int backgroundColor, int textColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }
}
