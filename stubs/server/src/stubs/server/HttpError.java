// Part of the backend stand-in for the app (stubs/): a handler throws this to answer with an error body.
package stubs.server;

/** Ends a handler with {@code {"error": code, "error_description": description}} and the given status. */
public final class HttpError extends RuntimeException {
    private static final long serialVersionUID = 1L;
    final int status;
    final String code;

    public HttpError(int status, String code, String description) {
        super(description);
        this.status = status;
        this.code = code;
    }
}
