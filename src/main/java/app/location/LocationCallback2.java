package app.location;

/**
 * Receives start, delay and stop notifications. onDelay gets the delay as a long.
 */
public interface LocationCallback2 {

    void onStart();

    void onDelay(long delay);

    void onStop();
}
