/*
 * Cipher layer used by EncryptThenMacCipher: it loads a key and an IV from byte ranges, doFinal
 * transforms one range into an output buffer, and getIvLength also serves as the block size.
 */
package cipher2;

import java.io.IOException;

public interface RecordLayer
{
    int doFinal(byte[] plainSecret, int plainSecretOff, int plainSecretLen,
        byte[] cipherText, int cipherTextOff)
        throws IOException;
    void setKey(byte[] ciphertext, int ciphertextOffset, int ciphertextLength)
        throws IOException;
    void setIv(byte[] ciphertext, int ciphertextOffset, int ciphertextLength)
        throws IOException;
    int getIvLength();
}
