// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2) offline downloads, not the library: a download or removal of one URI, with its streams and custom data;
// written and read by ActionFile.
package com.google.android.exoplayer2.offline;

import android.net.Uri;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Concrete here, with one stream format shared by every type, while ExoPlayer's DownloadAction is
 * abstract and each subclass writes its own data.
 */
public class DownloadAction {
    public static final String TYPE_PROGRESSIVE = "progressive";

    public interface Deserializer {
        String type();

        DownloadAction readFromStream(int version, DataInputStream input) throws IOException;
    }

    public final String type;
    public final int version;
    public final Uri uri;
    public final boolean isRemoveAction;
    public final byte[] data;
    private final List<StreamKey> keys;

    public DownloadAction(String type, int version, Uri uri, boolean isRemoveAction, byte[] data, List<StreamKey> keys) {
        this.type = type;
        this.version = version;
        this.uri = uri;
        this.isRemoveAction = isRemoveAction;
        this.data = data != null ? data : new byte[0];
        this.keys = keys != null ? new ArrayList<>(keys) : new ArrayList<StreamKey>();
    }

    public List<StreamKey> getKeys() {
        return Collections.unmodifiableList(keys);
    }

    protected void writeToStream(DataOutputStream output) throws IOException {
        output.writeUTF(uri.toString());
        output.writeBoolean(isRemoveAction);
        output.writeInt(data.length);
        output.write(data);
        output.writeInt(keys.size());
        for (StreamKey key : keys) {
            output.writeInt(key.periodIndex);
            output.writeInt(key.groupIndex);
            output.writeInt(key.trackIndex);
        }
    }

    /** Reads what writeToStream wrote, for actions of the given type. */
    public static Deserializer deserializerFor(final String type) {
        return new Deserializer() {
            @Override
            public String type() {
                return type;
            }

            @Override
            public DownloadAction readFromStream(int version, DataInputStream input) throws IOException {
                Uri uri = Uri.parse(input.readUTF());
                boolean remove = input.readBoolean();
                byte[] data = new byte[input.readInt()];
                input.readFully(data);
                int count = input.readInt();
                List<StreamKey> keys = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    keys.add(new StreamKey(input.readInt(), input.readInt(), input.readInt()));
                }
                return new DownloadAction(type, version, uri, remove, data, keys);
            }
        };
    }

    /**
     * Knows only the progressive type, while ExoPlayer also adds DASH, HLS and SmoothStreaming
     * deserializers when those modules are present.
     */
    public static Deserializer[] getDefaultDeserializers() {
        return new Deserializer[]{deserializerFor(TYPE_PROGRESSIVE)};
    }
}
