/*
 * Handles a successful check by storing a decoded string in the shared result slot and running the
 * shared completion task. Unlike the failure callback, it leaves the failed flag alone. It is
 * skipped once the cancelled flag is set.
 */
package com.welrovio.app;

import com.strings.crypto.runtime.decoder.StringDecrypter;

    class LoadSuccessCallback implements Runnable {
        final ReloadGuard guard;
        private final boolean[] cancelled;
        private final String[] resultUrl;
        private final Runnable[] onDone;


        LoadSuccessCallback(ReloadGuard guard, boolean[] cancelled, String[] resultUrl, Runnable[] onDone) {
            this.guard = guard;
            this.cancelled = cancelled;
            this.resultUrl = resultUrl;
            this.onDone = onDone;
        }

        @Override
        public void run() {
            if (cancelled[0])
                return;
            // The slot is written before onDone runs, because the completion task reads it.
            resultUrl[0] = StringDecrypter.decrypt("");
            onDone[0].run();
        }
    }
