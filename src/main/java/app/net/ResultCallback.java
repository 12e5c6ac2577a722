package app.net;

/**
 * Receives the body of a server reply on the main thread; null when the request failed.
 */
public interface ResultCallback {
    void onResult(String result);
}
