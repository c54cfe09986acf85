package thermal;

import java.io.OutputStream;
import java.util.List;

public class Thermal80Printer extends EscPrinter {

    /**
     * Creates a new Printer to write data to the given stream.
     */
    public Thermal80Printer(OutputStream out) {
        super(out);
        // 576 dot units, the same width TableLayout.columnWidths uses when given 0.
        width = 72 * 8;
    }

    @Override
    public void printText(List<String> textContents) {
        printColumns(true, 0, 0, width, Gravity.CENTER, textContents, null);
    }

}
