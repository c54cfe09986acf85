/*
 * Turns timestamped angle-axis rotations stored by e into 4x4 OpenGL matrices, which c returns for
 * a given timestamp. On the first successful lookup after construction or d, a y-axis rotation
 * derived from that matrix is cached in a. Until the next d, a is multiplied in front of every
 * result.
 */
package com.google.android.exoplayer2.video.p;

import android.opengl.Matrix;

import com.google.android.exoplayer2.util.f0;

public final class c_2 {
    private final float[] b = new float[16];
    private boolean d;
    private final float[] a = new float[16];
    private final f0<float[]> c = new f0<>();

    // Rotation about the y axis taken from the x/z components of the given matrix.
    private static void a(float[] matrix, float[] rotation) {
        Matrix.setIdentityM(matrix, 0);
        // Keeps only the heading in the x-z plane: with entry 10 = 0.6 and entry 8 = 0.8 the
        // length is 1, giving cos 0.6 and sin 0.8.
        float sqrt = (float) Math.sqrt((rotation[10] * rotation[10]) + (rotation[8] * rotation[8]));
        float cos = rotation[10] / sqrt;
        float sin = rotation[8] / sqrt;
        matrix[0] = cos;
        matrix[2] = sin;
        matrix[8] = -sin;
        matrix[10] = cos;
    }

    private static void b(float[] matrix, float[] angleAxis) {
        float x = angleAxis[0];
        float y = -angleAxis[1];
        float z = -angleAxis[2];
        float length = Matrix.length(x, y, z);
        // The vector's length is the angle in radians: (0, -π/2, 0) becomes y = π/2, so 90 degrees
        // about (0, 1, 0); a zero vector gives identity.
        if (length != 0.0f) {
            Matrix.setRotateM(matrix, 0, (float) Math.toDegrees(length), x / length, y / length, z / length);
        } else {
            Matrix.setIdentityM(matrix, 0);
        }
    }

    public boolean c(float[] matrix, long timestamp) {
        float[] rotation = this.c.i(timestamp);
        if (rotation == null) {
            return false;
        }
        b(this.b, rotation);
        if (!this.d) {
            a(this.a, this.b);
            this.d = true;
        }
        Matrix.multiplyMM(matrix, 0, this.a, 0, this.b, 0);
        return true;
    }

    public void d() {
        this.c.c();
        this.d = false;
    }

    public void e(long timestamp, float[] rotation) {
        this.c.a(timestamp, rotation);
    }
}
