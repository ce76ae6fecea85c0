package app.crypto;

import android.os.Build;

import app.bytes.ByteUtils;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class RandomBytes {

    /**
     * 生成随机数
     *
     * @param numBytes 随机数长度
     * @return 随机数值
     */
    public static byte[] randomBytes(int numBytes) {
        // A negative numBytes throws here, outside the try blocks.
        byte[] result = new byte[numBytes];

        SecureRandom secureRandom = null;
        // The strong instance is preferred on API 26+. SHA1PRNG is used below 26 or when none is
        // available.
        try {
            if (Build.VERSION.SDK_INT >= 26) {
                secureRandom = SecureRandom.getInstanceStrong();
            }
        } catch (NoSuchAlgorithmException ex) {
        }

        try {
            if (secureRandom == null) {
                secureRandom = SecureRandom.getInstance("SHA1PRNG");
            }

            secureRandom.nextBytes(result);
            return result;
        } catch (NoSuchAlgorithmException ex) {
        } catch (Exception ex){
            ex.getMessage();
        }
        // Any other failure returns an empty array, so callers must check the length.
        return new byte[0];
    }

    public static String randomHex(int numBytes){
        return ByteUtils.toHex(randomBytes(numBytes));
    }
}
