/*
 * Stand-in for the maker's native library com.qumitech.file_update (libResourseString.so), which can't be
 * had here. It derives the login signing key from its two inputs, the package name and the hash of the
 * app's signing certificate; the server stand-in (stubserver.StoryServer) checks logins with the same key.
 */
package com.qumitech.file_update;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class ResourseStringJNI {
    private ResourseStringJNI() {
    }

    public static String getV1(String authority, String signature) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((authority + "|" + signature).getBytes(StandardCharsets.UTF_8));
            StringBuilder key = new StringBuilder();
            for (byte b : digest) {
                key.append(String.format("%02x", b));
            }
            return key.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
