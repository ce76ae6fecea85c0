/*
 * Authenticates records without encrypting them. The constructor splits a key block from
 * CipherUtils.calculateKeyBlock into write and read MAC keys. encryptRecord appends a MAC to a
 * copy of the plaintext, and decryptRecord checks and strips a trailing MAC. Every size method
 * differs from the plaintext length only by macLength.
 */
package cipher2;

import java.io.IOException;

import tls.AlertException;
import tls.CryptoUtils;
import tls.PlaceholderUtils;
import app.location.LocationProviderHolder;
import tlscrypto.BaseViewModel2;
import tlscrypto.CipherResult;
import tlscrypto.RecordCipher;

public class MacOnlyCipher
    implements RecordCipher
{
    public final tlsmac.RecordMac writeMac;
    public final tlsmac.RecordMac readMac;

    public MacOnlyCipher(LocationProviderHolder context, BaseViewModel2 writeMac, BaseViewModel2 readMac)
        throws IOException
    {
        // Fails with an alert for TLS 1.3 or later, with the version taken from getCredentials().
        if (CipherUtils.isTlsV13OrLater(context.getCredentials()))
        {
            throw new AlertException((short)80, null, null);
        }

        // The key block holds only the two MAC keys, write key first, then read key.
        int keyBlockSize = writeMac.getKeyLength() + readMac.getKeyLength();

        byte[] keyBlock = CipherUtils.calculateKeyBlock(context, keyBlockSize);
        int offset = 0;

        // Mac write secret
        writeMac.setKey(keyBlock, offset, writeMac.getKeyLength());
        offset += writeMac.getKeyLength();

        // Mac read secret
        readMac.setKey(keyBlock, offset, readMac.getKeyLength());
        offset += readMac.getKeyLength();

        // Checks that both slices used the whole key block; otherwise construction fails with an
        // alert.
        if (offset != keyBlockSize)
        {
            throw new AlertException((short)80, null, null);
        }

        // With isReady set the roles swap, so the field writeMac wraps the key loaded as the read
        // secret and readMac wraps the write secret.
        if (context.isReady())
        {
            this.writeMac = new tlsmac.RecordMac(context, readMac);
            this.readMac = new tlsmac.RecordMac(context, writeMac);
        }
        else
        {
            this.writeMac = new tlsmac.RecordMac(context, writeMac);
            this.readMac = new tlsmac.RecordMac(context, readMac);
        }
    }

    @Override
    public int getCiphertextSize(int plaintextSize)
    {
        return plaintextSize + writeMac.macLength;
    }

    @Override
    public int getPlaintextSize(int ciphertextSize)
    {
        return ciphertextSize - writeMac.macLength;
    }

    @Override
    public int getEncryptedSizeBound(int plaintextLengthLimit, int headerAllocation)
    {
        return plaintextLengthLimit + writeMac.macLength;
    }

    @Override
    public CipherResult decryptRecord(long seqNum, short contentType, PlaceholderUtils recordVersion,
        byte[] ciphertext, int offset, int length)
        throws IOException
    {
        int macSize = this.readMac.macLength;

        // A record shorter than one MAC is rejected before any MAC work; a record of exactly
        // macLength bytes carries empty data.
        if (length < macSize)
        {
            throw new AlertException((short)50, null, null);
        }

        int len = length - macSize;
        // The MAC covers only the data part and is compared over macSize bytes in constant time
        // with the bytes that follow it.
        byte[] calculatedMac = readMac.calculateMac(seqNum, contentType, ciphertext,
            offset, len);
        byte[] decrytedMac = ciphertext;
        int decrytedMacOffset = offset + len;

        if (!CryptoUtils.constantTimeEquals(macSize, calculatedMac, 0, decrytedMac,
            decrytedMacOffset))
        {
            throw new AlertException((short)20, null, null);
        }

        // The result points into the caller's buffer at the original offset, with the MAC left
        // outside its length.
        return new CipherResult(ciphertext, offset, len, contentType, 0);
    }

    @Override
    public void rejectKeyUpdate()
        throws IOException
    {
        throw new AlertException((short)80, null, null);
    }

    @Override
    public void rejectRekey()
        throws IOException
    {
        throw new AlertException((short)80, null, null);
    }

    @Override
    public CipherResult encryptRecord(long seqNum, short contentType,
        PlaceholderUtils recordVersion, int headerAllocation, byte[] plaintext, int plaintextOffset, int plaintextLength)
        throws IOException
    {
        byte[] mac = writeMac.calculateMac(seqNum, contentType,
            plaintext, plaintextOffset, plaintextLength);

        // The output starts with headerAllocation zero bytes for the caller, followed by the
        // plaintext and then the MAC.
        byte[] outBuf = new byte[headerAllocation + plaintextLength + mac.length];

        System.arraycopy(plaintext, plaintextOffset, outBuf, headerAllocation, plaintextLength);
        System.arraycopy(mac, 0, outBuf, headerAllocation + plaintextLength, mac.length);

        return new CipherResult(outBuf, 0, outBuf.length, contentType, 1);
    }

    @Override
    public boolean isAead()
    {
        return false;
    }
}
