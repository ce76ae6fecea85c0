package app.crypto;

import android.annotation.SuppressLint;
import android.os.Build;

import app.bytes.ByteUtils;
import pbkdf.Pbkdf2;

public class KeyDeriver {

    @SuppressLint({"NewApi"})
    public static byte[] deriveKey(String k1, String k2, String salt, byte[] credentialId, boolean newVer) {
        byte[] k1a = ByteUtils.hexToBytes(k1);
        byte[] k2a = ByteUtils.hexToBytes(k2);
        byte[] salta = ByteUtils.hexToBytes(salt);
        int minLength = k1a.length;
        int k2aLen = k2a.length;
        int saltaLen = salta.length;
        if (k2aLen < minLength) minLength = k2aLen;
        if (saltaLen < minLength) minLength = saltaLen;

        // Either length below 16 bytes throws.
        if (!(minLength >= 16 & credentialId.length >= 16)) {
            throw new IllegalArgumentException("key length must be more than 128bit.");
        } else {
            char[] keys = new char[minLength];
            for (int i = 0; i < minLength; ++i) {
                keys[i] = (char) (k1a[i] ^ k2a[i] ^ salta[i]);
            }

            // With newVer below API 26, an empty array is returned instead of a key.
            return !newVer ? Pbkdf2.derive(keys, credentialId, 10000, 128, false)
                    : (Build.VERSION.SDK_INT < 26 ? new byte[0]
                    : Pbkdf2.derive(keys, credentialId, 10000, 128, true));
        }
    }
}
