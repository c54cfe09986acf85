package thermal;

/**
 * One cell of a printed row: its text and the blank space before and after it (dots in dot mode).
 */
public class PrintCell {

    private String text = "";
    private int leftOffset;
    private int rightOffset;

    public PrintCell() {
    }

    /**
     * A blank cell that only moves the print position on by the given width.
     */
    public PrintCell(int leftOffset) {
        this.leftOffset = leftOffset;
    }

    public String text() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int leftOffset() {
        return leftOffset;
    }

    public void setLeftOffset(int leftOffset) {
        this.leftOffset = leftOffset;
    }

    public int rightOffset() {
        return rightOffset;
    }

    public void setRightOffset(int rightOffset) {
        this.rightOffset = rightOffset;
    }
}
