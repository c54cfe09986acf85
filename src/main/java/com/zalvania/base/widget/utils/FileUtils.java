package com.zalvania.base.widget.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * File helpers of the update download: the MD5 of the downloaded package, and making it readable
 * to the installer.
 */
public class FileUtils {

    /** Lower-case hex MD5 of the file, or null when it can't be read. */
    public static String getFileMD5(String path) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** Lets the package installer read the file. */
    public static void prepareForInstall(String path) {
        File file = new File(path);
        file.setReadable(true, false);
    }
}
