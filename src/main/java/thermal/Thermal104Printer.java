package thermal;

import java.io.OutputStream;
import java.util.List;

public class Thermal104Printer extends EscPrinter {

    /**
     * Creates a new Printer to write data to the given stream.
     */
    public Thermal104Printer(OutputStream out) {
        super(out);
        // Line width in dot units. printText centres every item across this width.
        width = 828;
    }

    @Override
    public void printText(List<String> textContents) {
        printColumns(true, 0, 0, width, Gravity.CENTER, textContents, null);
    }
}
