/*
 * Forwards run to one stored callback; UrlCheckRunnable posts it with the failure callback when
 * its request throws.
 */
package com.welrovio.app;

class DelegatingRunnable implements Runnable {
    final UrlCheckRunnable parent;
    private final Runnable callback;

    DelegatingRunnable(UrlCheckRunnable p, Runnable f) { parent = p; callback = f; }
    @Override public void run() { callback.run(); }
}
