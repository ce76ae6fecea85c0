package app.crypto2;

import java.security.PublicKey;

import app.crypto.KeyInfo;

/**
 * A public key with identifying information (metadata)
 */
public interface KeyWithInfo extends PublicKey {

    /**
     * @return the key metadata (information)
     */
    KeyInfo getKeyInfo();

}
