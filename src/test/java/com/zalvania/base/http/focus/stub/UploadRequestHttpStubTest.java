/*
 * Checks UploadRequestHttpStub.compressFile on two PNGs written to temp files. The first is a 600
 * by 600 image of random pixels, which stays over 200,000 bytes because noise barely compresses,
 * and the second is an 8 by 8 black image. The large file must come back as a separate, smaller
 * file with the same name. The small file must come back at its own unchanged path.
 */
package com.zalvania.base.http.focus.stub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalvania.base.util.StoragePaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Random;

import javax.imageio.ImageIO;

/** Photos are shrunk before upload by the NativeUtil stand-in; small files go up as they are. */
@RunWith(RobolectricTestRunner.class)
public class UploadRequestHttpStubTest {

    @Test
    public void aLargePhotoIsCompressedIntoTheCacheASmallOneIsKept() throws Exception {
        BufferedImage noise = new BufferedImage(600, 600, BufferedImage.TYPE_INT_RGB);
        // A fixed seed gives the same pixels, and so the same file size, on every run.
        Random random = new Random(1);
        for (int x = 0; x < 600; x++) {
            for (int y = 0; y < 600; y++) {
                noise.setRGB(x, y, random.nextInt(0xFFFFFF));
            }
        }
        File large = File.createTempFile("large", ".png");
        ImageIO.write(noise, "png", large);
        File small = File.createTempFile("small", ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", small);
        // The cache directory is created before compressing, since the compressed copy is written
        // under it.
        new File(StoragePaths.getCachePath()).mkdirs();
        UploadRequestHttpStub stub = new UploadRequestHttpStub();

        File compressed = stub.compressFile(large.getPath());
        // This confirms the input really exceeds 200,000 bytes, so the test exercises the
        // large-file case.
        assertTrue(large.length() > 200000L);
        assertTrue(compressed.exists());
        // Same name, smaller size, and the original keeps its length, so the result is a new file
        // rather than the input rewritten.
        assertEquals(large.getName(), compressed.getName());
        assertTrue(compressed.length() < large.length());
        // The small file comes back at its own path, so no copy was made.
        assertEquals(small.getPath(), stub.compressFile(small.getPath()).getPath());
    }
}
