/*
 * Runs one of two callbacks, chosen by a connection flag fixed at construction; UrlCheckRunnable
 * posts it to the UI thread after its HTTP check.
 */
package com.welrovio.app;

class ConditionalRunnable implements Runnable {
    final UrlCheckRunnable parent;
    private final boolean connected;
    private final Runnable onSuccess;
    private final Runnable onFailure;

    ConditionalRunnable(UrlCheckRunnable p, boolean c, Runnable s, Runnable f) {
        parent = p; connected = c; onSuccess = s; onFailure = f;
    }

    @Override
    public void run() {
        (connected ? onSuccess : onFailure).run();
    }
}
