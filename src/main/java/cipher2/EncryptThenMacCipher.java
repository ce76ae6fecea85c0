/*
 * Protects records with a block cipher plus a MAC, in one of two layouts chosen by explicitIv.
 * Either the MAC is taken over the ciphertext and appended after encryption, or it is taken over
 * the plaintext and encrypted with it. The constructor derives one key block through
 * CipherUtils.calculateKeyBlock and loads the MAC keys, the cipher keys and, unless legacyVersion
 * is set, the IVs from it in a fixed order, then wraps the MACs in RecordMac. encryptRecord and
 * decryptRecord then share the two RecordLayer objects, the two RecordMac objects and randomPool.
 * decryptRecord uses randomPool as filler so that its padding and MAC checks do the same amount of
 * work whatever the padding length.
 */
package cipher2;

import java.io.IOException;

import tls.AlertException;
import tls.ConsumptionRepository;
import tls.CryptoUtils;
import tls.PlaceholderUtils;
import app.location.LocationProviderHolder;
import tlscrypto.BaseViewModel2;
import tlscrypto.CipherResult;
import tlscrypto.RecordCipher;
import util.ByteConversion;

public class EncryptThenMacCipher
    implements RecordCipher
{
    public final LocationProviderHolder context;

    /**
     * Holds 256 random bytes that decryptRecord reads as dummy input for its padding loop and its
     * extra MAC blocks; byte 0 also absorbs the padding difference.
     */
    public final byte[] randomPool;
    /**
     * Copied from the negotiated encryptThenMac flag; when true the MAC goes after encryption and
     * covers the ciphertext.
     */
    public final boolean explicitIv;
    /**
     * True for TLS 1.1 and later, where each record carries its own random leading block and the
     * layer IVs are zeros instead of being taken from the key block.
     */
    public final boolean legacyVersion;
    /**
     * True unless the version is SSL; when true, decryptRecord accepts padding of up to 256 bytes
     * instead of one block.
     */
    public final boolean fixedPadding;
    public final boolean randomPadding;

    public final RecordLayer writeLayer;
    public final RecordLayer readLayer;
    public final tlsmac.RecordMac writeMac;
    public final tlsmac.RecordMac readMac;

    public EncryptThenMacCipher(LocationProviderHolder context, RecordLayer writeLayer, RecordLayer readLayer, BaseViewModel2 writeMac, BaseViewModel2 readMac,
        int cipherKeySize)
        throws IOException
    {
        ConsumptionRepository securityParameters = context.getParameters();
        
        PlaceholderUtils negotiatedVersion = securityParameters.version;
        // TLS 1.3 and later fail here with an alert, before any key material is derived.
        if (CipherUtils.isTlsV13OrLater(negotiatedVersion))
            throw new AlertException((short)80, null, null);
        
        this.context = context;

        this.randomPool = context.getContext().nextBytes(256);
        this.explicitIv = securityParameters.encryptThenMac;
        this.legacyVersion = CipherUtils.isTlsV11OrLater(negotiatedVersion);
        this.fixedPadding = !negotiatedVersion.isSsl();
        this.randomPadding = false;

        this.writeLayer = writeLayer;
        this.readLayer = readLayer;

        // Only the local variables are swapped; the fields set above keep the order passed in.
        // With isReady set, the first cipher key and IV in the key block go to the layer passed as
        // readLayer.
        if (context.isReady())
        {
            RecordLayer tmpRecordLayer = writeLayer; writeLayer = readLayer; readLayer = tmpRecordLayer;
        }

        // The key block holds the write MAC key, the read MAC key, two cipher keys, then two IVs
        // when legacyVersion is not set; for 16-byte keys, 20-byte MAC keys and 16-byte IVs that
        // is 32 + 40 + 32 = 104 bytes.
        int keyBlockSize = (2 * cipherKeySize) + writeMac.getKeyLength() + readMac.getKeyLength();
        if (!legacyVersion)
        {
            keyBlockSize += writeLayer.getIvLength() + readLayer.getIvLength();
        }

        byte[] keyBlock = CipherUtils.calculateKeyBlock(context, keyBlockSize);
        int offset = 0;

        // Mac write secret
        writeMac.setKey(keyBlock, offset, writeMac.getKeyLength());
        offset += writeMac.getKeyLength();

        // Mac read secret
        readMac.setKey(keyBlock, offset, readMac.getKeyLength());
        offset += readMac.getKeyLength();

        // Add the encryption key
        writeLayer.setKey(keyBlock, offset, cipherKeySize);
        offset += cipherKeySize;
        readLayer.setKey(keyBlock, offset, cipherKeySize);
        offset += cipherKeySize;

        int ivLength_ClientWrite = writeLayer.getIvLength();
        int ivLength_ServerWrite = readLayer.getIvLength();

        if (legacyVersion)
        {
            // No so-called "implicit IVs", they will both be random
            writeLayer.setIv(new byte[ivLength_ClientWrite], 0, ivLength_ClientWrite);
            readLayer.setIv(new byte[ivLength_ServerWrite], 0, ivLength_ServerWrite);
        }
        else
        {
            writeLayer.setIv(keyBlock, offset, ivLength_ClientWrite);
            offset += ivLength_ClientWrite;
            readLayer.setIv(keyBlock, offset, ivLength_ServerWrite);
            offset += ivLength_ServerWrite;
        }

        // Checks that every derived byte was used exactly once; if the size sum and the slicing
        // order disagree, construction fails with an alert.
        if (offset != keyBlockSize)
        {
            throw new AlertException((short)80, null, null);
        }

        // The MAC wrappers follow the same isReady swap as the layers, so with isReady set the
        // field writeMac wraps the key loaded as the read MAC secret.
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
        return computeRecordLength(readLayer.getIvLength(), readMac.macLength, 256, plaintextSize);
    }

    @Override
    public int getPlaintextSize(int ciphertextSize)
    {
        int blockSize = writeLayer.getIvLength();
        int macSize = this.writeMac.macLength;

        // Works back from a ciphertext size. With 16-byte blocks, a 20-byte MAC and 100 bytes, the
        // explicitIv path gives 100 - 20 = 80, which is already aligned, then 79 after the
        // padding-length byte and 63 after the legacy block. The other path aligns first to 96,
        // then gives 76, 75 and 59.
        int plaintextLimit = ciphertextSize;

        // Leave room for the MAC, and require block-alignment
        if (explicitIv)
        {
            plaintextLimit -= macSize;
            plaintextLimit -= plaintextLimit % blockSize;
        }
        else
        {
            plaintextLimit -= plaintextLimit % blockSize;
            plaintextLimit -= macSize;
        }

        // An empty padding_length byte
        --plaintextLimit;

        if (legacyVersion)
        {
            // Explicit IV block
            plaintextLimit -= blockSize;
        }

        return plaintextLimit;
    }

    @Override
    public CipherResult encryptRecord(long seqNum, short contentType, PlaceholderUtils recordVersion, int headerAllocation,
        byte[] plaintext, int plaintextOffset, int plaintextLength)
        throws IOException
    {
        int blockSize = writeLayer.getIvLength();
        int macSize = this.writeMac.macLength;

        // finalPad ends up between 1 and blockSize, so the padded part is block-aligned and always
        // has room for the padding-length byte. For 16-byte blocks, a 20-byte MAC and 10 plaintext
        // bytes, the MAC-inside case gives 16 - 30 % 16 = 2, while the explicitIv case gives 16 -
        // 10 = 6.
        int finalPad = blockSize;
        if (!explicitIv)
        {
            // Leave room for the MAC, and require block-alignment
            finalPad -= (plaintextLength + macSize) % blockSize;
        }
        else
        {
            finalPad -= plaintextLength % blockSize;
        }
        if (randomPadding)
        {
            int randPad = ByteConversion.toInt(this.context.getContext().nextBytes(4), 0);
            int iter = (256 - finalPad) / blockSize;
            int ff = 0;
            if (randPad == 0)
            {
                ff = 32;
            }
            else
            {
                while ((randPad & 1) == 0)
                {
                    ++ff;
                    randPad >>= 1;
                }
            }

            int randomMac = Math.min(ff, iter);
            finalPad += (blockSize * randomMac);
        }

        // The buffer holds the caller's header room, the optional random block, the data, the MAC
        // and the padding; the header bytes are left zero.
        int ciphertextLimit = headerAllocation + macSize + plaintextLength + finalPad;
        if (legacyVersion)
        {
            ciphertextLimit += blockSize;
        }

        byte[] ciphertext = new byte[ciphertextLimit];
        int ciphertextOffset = headerAllocation;

        if (legacyVersion)
        {
            // A fresh random block is written first and encrypted with the record; decryptRecord
            // drops the first decrypted block when legacyVersion is set.
            byte[] iv = this.context.getContext().nextBytes(blockSize);
            System.arraycopy(iv, 0, ciphertext, ciphertextOffset, blockSize);
            ciphertextOffset += blockSize;
        }

        System.arraycopy(plaintext, plaintextOffset, ciphertext, ciphertextOffset, plaintextLength);
        ciphertextOffset += plaintextLength;

        if (!explicitIv)
        {
            byte[] mac = writeMac.calculateMac(seqNum, contentType, plaintext, plaintextOffset, plaintextLength);
            System.arraycopy(mac, 0, ciphertext, ciphertextOffset, mac.length);
            ciphertextOffset += mac.length;
        }

        {
            // Every padding byte, including the final padding-length byte, holds finalPad - 1, for
            // example 2 bytes of value 1.
            byte padByte = (byte)(finalPad - 1);
            for (int i = 0; i < finalPad; ++i)
            {
                ciphertext[ciphertextOffset++] = padByte;
            }
        }

        // Encrypts in place starting after the header allocation; with explicitIv this covers only
        // the data and padding, otherwise it covers the MAC too.
        writeLayer.doFinal(ciphertext, headerAllocation, ciphertextOffset - headerAllocation,
            ciphertext, headerAllocation);

        if (explicitIv)
        {
            // The MAC is taken over the encrypted bytes and appended in clear after them, so it
            // lies outside ciphertextLimit's padded block part.
            byte[] mac = writeMac.calculateMac(seqNum, contentType, ciphertext, headerAllocation, ciphertextOffset - headerAllocation);
            System.arraycopy(mac, 0, ciphertext, ciphertextOffset, mac.length);
            ciphertextOffset += mac.length;
        }

        if (ciphertextOffset != ciphertextLimit)
        {
            throw new AlertException((short)80, null, null);
        }

        return new CipherResult(ciphertext, 0, ciphertextLimit, contentType, 1);
    }

    @Override
    public int getEncryptedSizeBound(int plaintextLengthLimit, int headerAllocation)
    {
        int blockSize = writeLayer.getIvLength();

        int maxFixedPadding = randomPadding ? 256 : blockSize;

        // headerAllocation is not added to the bound.
        return computeRecordLength(blockSize, writeMac.macLength, maxFixedPadding, plaintextLengthLimit);
    }

    @Override
    public CipherResult decryptRecord(long seqNum, short contentType, PlaceholderUtils recordVersion,
        byte[] ciphertext, int ciphertextOffset, int ciphertextLength)
        throws IOException
    {
        int blockSize = readLayer.getIvLength();
        int macSize = this.readMac.macLength;

        // The shortest valid record is one block plus the MAC with explicitIv; otherwise it is
        // room for the MAC and the padding-length byte, but never less than one block. For 16-byte
        // blocks and a 20-byte MAC that is 36 or 21 bytes, plus 16 more when legacyVersion is set.
        int minimum = explicitIv
            ?   blockSize + macSize
            :   Math.max(blockSize, macSize + 1);

        if (legacyVersion)
        {
            minimum += blockSize;
        }

        if (ciphertextLength < minimum)
        {
            throw new AlertException((short)50, null, null);
        }

        int plaintextLength = ciphertextLength;

        if (explicitIv)
        {
            plaintextLength -= macSize;
        }

        // Only the encrypted part has to be block-aligned, so with explicitIv the trailing MAC is
        // taken off first.
        if (plaintextLength % blockSize != 0)
        {
            throw new AlertException((short)21, null, null);
        }

        // With explicitIv the MAC covers the ciphertext and is checked before decrypting
        if (explicitIv)
        {
            int macInputLen = ciphertextLength - macSize;
            byte[] mac1 = this.readMac.calculateMac(seqNum, contentType, ciphertext, ciphertextOffset, macInputLen);
            int macOff = ciphertextOffset + macInputLen;
            if (!CryptoUtils.constantTimeEquals(macSize, mac1, 0, ciphertext, macOff))
            {
                throw new AlertException((short)20, null, null);
            }
        }

        // Decrypts in place, overwriting the ciphertext in the caller's buffer; the returned
        // result points into that buffer.
        readLayer.doFinal(ciphertext, ciphertextOffset, plaintextLength, ciphertext, ciphertextOffset);

        if (legacyVersion)
        {
            // Skips the random leading block written by encryptRecord.
            ciphertextOffset += blockSize;
            plaintextLength -= blockSize;
        }

        final int plaintextLength2 = plaintextLength;

        // Padding longer than one block is only accepted where the version allows it
        final int maxPadding = fixedPadding ? 256 : blockSize;

        // plaintextLimit is the most padding the record can hold once any MAC inside the encrypted
        // part is set aside.
        int plaintextLimit = plaintextLength;

        if (!explicitIv)
        {
            plaintextLimit -= macSize;
        }

        // A last byte of value p announces p + 1 padding bytes, counting itself; dummyPad keeps p
        // so each padding byte can be compared with it.
        int padding = ciphertext[ciphertextOffset + plaintextLength - 1] & 0xff;
        byte dummyPad = (byte)padding; 

        padding++;

        final int ret;
        byte diff0 = 0;

        // Padding that cannot fit counts as bad, and padding is reset to 0 so that the filler loop
        // below makes all 256 comparisons.
        if (padding > Math.min(maxPadding, plaintextLimit))
        {
            ret = 0;
            padding = 0;
        }
        else
        {
            // ORs the difference between each padding byte and p into diff0, which stays zero only
            // if every byte matches; for example, 32 bytes ending in 3, 3, 3, 3 give padding 4 and
            // ret 4.
            for (int i = plaintextLength - padding; i < plaintextLength; ++i)
            {
                diff0 |= (byte)(ciphertext[ciphertextOffset + i] ^ dummyPad);
            }

            if (diff0 != 0)
            {
                ret = 0;
            }
            else
            {
                ret = padding;
            }
        }

        // Extra comparisons keep the number of checks independent of the padding
        for (int i = padding; i < 256; ++i)
        {
            diff0 |= (byte)(randomPool[i] ^ dummyPad);
        }
        // Folding diff0 into randomPool keeps the result of the filler comparisons in use.
        randomPool[0] ^= diff0;

        // A padding failure is carried as a MAC failure, so both end in the same alert below.
        boolean badMac = (ret == 0);

        // For example, 32 decrypted bytes with 4 padding bytes and a 20-byte MAC leave 8 bytes of
        // data, with the MAC read from offset 8.
        int checkedPlaintextLength = plaintextLength2 - ret;

        if (!explicitIv)
        {
            checkedPlaintextLength -= macSize;
            // macInputLen is the data length the record would have with no padding, which is the
            // longest input the MAC could have covered.
            int macInputLen = plaintextLength - macSize;

            byte[] checkMac = this.readMac.calculateMac(seqNum, contentType, ciphertext, ciphertextOffset,
                checkedPlaintextLength);

            // Feed dummy blocks so the MAC work does not depend on the padding length
            int headerLength;
            if (CipherUtils.isSsl((LocationProviderHolder) readMac.cryptoContext))
            {
                headerLength = 11;
            }
            else
            {
                headerLength = 13;
            }
            int fullLength = macInputLen + headerLength;
            int overhead = readMac.overhead;
            int macBlockSize = readMac.blockSize;
            // Counts how many more MAC blocks the longest input would need than the real one; with
            // a 64-byte block, an overhead of 9, a header of 13, a macInputLen of 200 and 60
            // checked bytes, that is 222 / 64 - 82 / 64 = 3 - 1 = 2. That many dummy blocks and
            // one more byte from randomPool are fed in, then the MAC is reset.
            int extraBlocks = (fullLength + overhead) / macBlockSize
                - (headerLength + checkedPlaintextLength + overhead) / macBlockSize;
            while (--extraBlocks >= 0)
            {
                ((BaseViewModel2) readMac.hmac).update(randomPool, 0, readMac.blockSize);
            }
            ((BaseViewModel2) readMac.hmac).update(randomPool, 0, 1);
            ((BaseViewModel2) readMac.hmac).reset();

            int macOff = ciphertextOffset + checkedPlaintextLength;

            // Always use constant time mac check
            badMac |= !CryptoUtils.constantTimeEquals(macSize, checkMac, 0, ciphertext, macOff);
        }

        // This is reached only after both the padding work and the MAC work are done.
        if (badMac)
        {
            throw new AlertException((short)20, null, null);
        }

        return new CipherResult(ciphertext, ciphertextOffset, checkedPlaintextLength,
            contentType, 0);
    }

    @Override
    public void rejectKeyUpdate()
        throws IOException
    {
        // Every key update request is refused with an alert.
        throw new AlertException((short)80, null, null);
    }

    @Override
    public void rejectRekey()
        throws IOException
    {
        // Every rekey request is refused the same way.
        throw new AlertException((short)80, null, null);
    }

    @Override
    public boolean isAead()
    {
        return false;
    }

    /**
     * Gives the largest record for a plaintext length. It adds the legacy block and the full
     * padding allowance, then rounds down to a block multiple either before or after adding the
     * MAC, depending on explicitIv. For example, a 16-byte IV, a 20-byte MAC, 16 bytes of padding,
     * 100 bytes and legacyVersion give 132, then 148 with explicitIv or 144 without.
     */
    public int computeRecordLength(int ivLength, int macSize, int maxFixedPadding,
                                      int plaintextLength)
    {
        int innerPlaintextLength = legacyVersion
            ? plaintextLength + ivLength
            : plaintextLength;

        int encryptedBlockLimit = innerPlaintextLength + maxFixedPadding;

        int encryptedLength = explicitIv
            ? encryptedBlockLimit - (encryptedBlockLimit % ivLength) + macSize
            : (encryptedBlockLimit + macSize) - ((encryptedBlockLimit + macSize) % ivLength);

        return encryptedLength;
    }
}
