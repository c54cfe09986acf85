// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2) offline downloads, not the library: keeps download actions in a file.
package com.google.android.exoplayer2.offline;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes straight to the file rather than through an atomic file as ExoPlayer does, so a store
 * that fails midway can leave a truncated file behind.
 */
public final class ActionFile {
    private static final int VERSION = 0;
    private final File file;

    public ActionFile(File file) {
        this.file = file;
    }

    /** The stored actions; none when the file does not exist. */
    public DownloadAction[] load(DownloadAction.Deserializer... deserializers) throws IOException {
        if (!file.exists()) {
            return new DownloadAction[0];
        }
        try (DataInputStream input = new DataInputStream(new FileInputStream(file))) {
            if (input.readInt() != VERSION) {
                throw new IOException("Unsupported action file version");
            }
            DownloadAction[] actions = new DownloadAction[input.readInt()];
            for (int i = 0; i < actions.length; i++) {
                String type = input.readUTF();
                int version = input.readInt();
                DownloadAction.Deserializer match = null;
                for (DownloadAction.Deserializer d : deserializers) {
                    if (d.type().equals(type)) match = d;
                }
                if (match == null) {
                    throw new IOException("No deserializer for action type " + type);
                }
                actions[i] = match.readFromStream(version, input);
            }
            return actions;
        }
    }

    public void store(DownloadAction... actions) throws IOException {
        File parent = file.getParentFile();
        if (parent != null) parent.mkdirs();
        try (DataOutputStream output = new DataOutputStream(new FileOutputStream(file))) {
            output.writeInt(VERSION);
            output.writeInt(actions.length);
            for (DownloadAction action : actions) {
                output.writeUTF(action.type);
                output.writeInt(action.version);
                action.writeToStream(output);
            }
        }
    }
}
