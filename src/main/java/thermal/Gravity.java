package thermal;

/**
 * Alignment of text inside a printed column.
 */
public enum Gravity {
    LEFT,
    CENTER,
    RIGHT
}
