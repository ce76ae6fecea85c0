// Part of the backend stand-in for the app (stubs/): one area of the backend registers its routes here.
package stubs.server;

/**
 * An area of the backend (launch, sign-in, profile, utilities ...). Each lives in its own file and is
 * listed once in {@link StubServer#AREAS}.
 */
public interface Area {
    void register(Router router, Store store);
}
