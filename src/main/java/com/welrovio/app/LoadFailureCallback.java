/*
 * Records a failed check and then hands off to the shared completion task. It does nothing once
 * the cancelled flag is set. ReloadGuard passes in its own done array as that flag.
 */
package com.welrovio.app;

import com.strings.crypto.runtime.decoder.StringDecrypter;

    class LoadFailureCallback implements Runnable {
        final ReloadGuard guard;
        private final boolean[] cancelled;
        private final boolean[] failed;
        private final String[] resultUrl;
        private final Runnable[] onDone;


        LoadFailureCallback(ReloadGuard guard, boolean[] cancelled, boolean[] failed, String[] resultUrl, Runnable[] onDone) {
            this.guard = guard;
            this.cancelled = cancelled;
            this.failed = failed;
            this.resultUrl = resultUrl;
            this.onDone = onDone;
        }

        @Override
        public void run() {
            // Stops a late result from changing state after loading has already finished.
            if (cancelled[0])
                return;
            // Set before onDone runs, so the completion task can tell this outcome from success.
            failed[0] = true;
            resultUrl[0] = StringDecrypter.decrypt("");
            onDone[0].run();
        }
    }
