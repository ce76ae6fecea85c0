package app.security;

import javax.net.ssl.SSLSession;

/**
 * Provides access to the current SSL session.
 */
public interface SslSessionProvider {

    /**
     * @return The {@link SSLSession} for the current connection.
     */
    SSLSession getSslSession();
}
