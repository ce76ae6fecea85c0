/*
 * Adapts a SHA-256 engine to the standard MessageDigest contract. Each engine method forwards to
 * the HashFunction, and the digest length is fixed at 32 bytes. Cloning gives the copy its own
 * engine, so the two digests can continue independently.
 */
package digest;

import hashing.HashFunction;

import sha2.Sha256Core;

import java.security.DigestException;
import java.security.MessageDigest;

/**
 * {@link MessageDigest} backed by a SHA-256 engine.
 */
public class Sha256Digest extends MessageDigest implements Cloneable {

  public HashFunction engine;

  public int digestLength;

  public Sha256Digest() {
    super("SHA-256");

    this.engine = new Sha256Core();
    this.digestLength = 32;
  }

  @Override
  public int engineGetDigestLength() {
    return digestLength;
  }

  @Override
  public void engineUpdate(byte input) {
    engine.update(input);
  }

  @Override
  public void engineUpdate(byte[] input, int offset, int len) {
    engine.update(input, offset, len);
  }

  @Override
  public byte[] engineDigest() {
    byte[] digest = new byte[digestLength];

    engine.doFinal(digest, 0);

    return digest;
  }

  @Override
  public int engineDigest(byte[] buf, int offset, int len)
      throws DigestException {
    // Both checks run before doFinal, so a rejected call leaves the running hash untouched. For
    // example, len 20 fails even when buf has room for 32 bytes.
    if (len < digestLength) {
      throw new DigestException("partial digests not returned");
    }
    if (buf.length - offset < digestLength) {
      throw new DigestException("insufficient space in the output "
          + "buffer to store the digest");
    }

    engine.doFinal(buf, offset);

    return digestLength;
  }

  @Override
  public void engineReset() {
    engine.reset();
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    Sha256Digest d = (Sha256Digest) super.clone();
    // super.clone copies fields shallowly, so without this line the clone and the original would
    // share one engine state. The cast requires the engine to be a Sha256Core.
    d.engine = new Sha256Core((Sha256Core) engine);
    return d;
  }
}
