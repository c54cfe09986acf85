/*
 * Accumulates TSC printer commands as GB2312-encoded bytes. Each method appends one
 * CRLF-terminated command and returns the builder for chaining. toBytes copies everything appended
 * so far into a new array. The builder never sends or clears its bytes, so callers decide command
 * order and use one builder per job.
 */
package com.dorbelia.mobile.utility.print.tsc;

import java.io.UnsupportedEncodingException;
import java.util.Locale;
import java.util.Vector;

public class TscCommandBuilder {

    private Vector<Byte> commandBytes;

    public TscCommandBuilder() {
        this.commandBytes = new Vector<>();
    }

    public TscCommandBuilder barcode(int x, int y, int height, int w, int n, String value, String type) {
        // For example, barcode(120,44,120,2,2,"ABC","128") appends BARCODE
        // 120,44,"128",120,0,0,2,2,"ABC" followed by CRLF.
        String command = String.format("BARCODE %s,%s,\"%s\",%s,0,0,%s,%s,\"%s\"\r\n",
                x, y, type, height, w, n, value);
        writeRaw(command);
        return this;
    }

    public TscCommandBuilder writeRaw(String command) {
        try {
            // Characters that GB2312 cannot map become the charset's replacement bytes. If the
            // charset is unsupported, the command is logged and nothing is appended.
            byte[] bytes = command.getBytes("GB2312");
            for (byte b : bytes) {
                commandBytes.add(b);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return this;
    }

    public TscCommandBuilder qrCode(int x, int y, int cellWidth, TscErrLevel errorCorrectionLevel, String content) {
        return writeRaw("QRCODE " + x + "," + y + "," + errorCorrectionLevel.getLevel() + "," + cellWidth + ",A,0,\"" + content + "\"\r\n");
    }

    public TscCommandBuilder text(int x, int y, TscFont font, int width, int height, String text) {
        String command = String.format("TEXT %s,%s,\"%s\",0,%s,%s,\"%s\"\r\n",
                x, y, font.getFont(), width, height, text);
        writeRaw(command);
        return this;
    }

    public TscCommandBuilder cls() {
        writeRaw("CLS\r\n");
        return this;
    }

    public byte[] toBytes() {
        byte[] b = new byte[this.commandBytes.size()];
        for (int i = 0; i < this.commandBytes.size(); i++) {
            b[i] = this.commandBytes.get(i);
        }
        return b;
    }

    public TscCommandBuilder printCopies(int copies) {
        // Sends one label set with the given number of copies.
        writeRaw(String.format("PRINT 1,%s\r\n", copies));
        return this;
    }

    public TscCommandBuilder direction(TscDirection direction) {
        // The number sent is the enum ordinal, so the declaration order of TscDirection determines
        // the printer's direction value.
        writeRaw(String.format(Locale.getDefault(),"DIRECTION %s\r\n", direction.ordinal()));
        return this;
    }

    public TscCommandBuilder gap(int gap) {
        writeRaw(String.format(Locale.getDefault(), "GAP %s mm,0 mm\r\n", gap));
        return this;
    }

    public TscCommandBuilder reference(int x, int y) {
        writeRaw(String.format(Locale.getDefault(), "REFERENCE %s,%s\r\n", x, y));
        return this;
    }

    public TscCommandBuilder size(int w, int h) {
        writeRaw(String.format(Locale.getDefault(), "SIZE %s mm,%s mm\r\n", w, h));
        return this;
    }

    public TscCommandBuilder sound() {
        writeRaw("SOUND 2,100\r\n");
        return this;
    }

}
