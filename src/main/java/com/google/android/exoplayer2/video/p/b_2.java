/*
 * Consumes samples whose format is "application/x-camera-motion" and passes their three-float
 * payloads to the listener n with timestamps. n() pulls samples through G into k until o, the last
 * sample time read, runs 100000 past the playback position. Each 16-byte payload is decoded by J
 * and sent with o less the offset m stored by F. K clears o and calls c() on the listener from A
 * and C, and message type 7 installs the listener.
 */
package com.google.android.exoplayer2.video.p;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.o;
import com.google.android.exoplayer2.util.j0;
import com.google.android.exoplayer2.util.w;

import java.nio.ByteBuffer;

public class b_2 extends com.google.android.exoplayer2.c_2 {
    private long o;
    private final o j = new o();
    private final com.google.android.exoplayer2.i0.e_2 k = new com.google.android.exoplayer2.i0.e_2(1);
    private final w l = new w();
    private a_2 n;
    private long m;

    public b_2() {
        super(5);
    }

    // Reads three floats that follow a 4-byte header; any other payload size is ignored.
    private float[] J(ByteBuffer byteBuffer) {
        if (byteBuffer.remaining() != 16) {
            return null;
        }
        // The whole backing array goes to l and the read position is set past the header: a
        // 16-byte payload is 4 header bytes plus exactly three 4-byte floats.
        this.l.K(byteBuffer.array(), byteBuffer.limit());
        this.l.M(byteBuffer.arrayOffset() + 4);
        float[] values = new float[3];
        for (int i = 0; i < 3; i++) {
            values[i] = Float.intBitsToFloat(this.l.n());
        }
        return values;
    }

    private void K() {
        this.o = 0L;
        a_2 listener = this.n;
        if (listener != null) {
            listener.c();
        }
    }

    @Override
    protected void A() {
        K();
    }

    @Override
    protected void C(long position, boolean reset) throws ExoPlaybackException {
        K();
    }

    @Override
    protected void F(Format[] formats, long offsetUs) throws ExoPlaybackException {
        this.m = offsetUs;
    }

    @Override
    public int a(Format format) {
        return "application/x-camera-motion".equals(format.g) ? 4 : 0;
    }

    @Override
    public boolean b() {
        return g();
    }

    @Override
    public void n(long positionUs, long elapsedRealtimeUs) throws ExoPlaybackException {
        // Reads ahead of playback: with positionUs 2,000,000 the loop keeps pulling samples until
        // o reaches 2,100,000, and stops early once g() is true.
        while (!g() && this.o < 100000 + positionUs) {
            this.k.f();
            // Processing continues only when G returns -4 and k.j() is false; any other result
            // ends this call until the next one.
            if (G(this.j, this.k, false) != -4 || this.k.j()) {
                return;
            }
            this.k.o();
            com.google.android.exoplayer2.i0.e_2 buffer = this.k;
            // o advances to each sample's time, which is what bounds the loop above.
            this.o = buffer.d;
            if (this.n != null) {
                float[] values = J(buffer.c);
                if (values != null) {
                    // Times are sent relative to the offset from F: a sample at 5,000,000 with m
                    // at 1,000,000 is sent as 4,000,000.
                    j0.g(this.n).a(this.o - this.m, values);
                }
            }
        }
    }

    @Override
    public void o(int messageType, Object message) throws ExoPlaybackException {
        if (messageType == 7) {
            this.n = (a_2) message;
        } else {
            super.o(messageType, message);
        }
    }

    @Override
    public boolean isReady() {
        return true;
    }
}
