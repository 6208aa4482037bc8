/*
 * Loads a page into the activity's WebView and arms a 20-second watchdog for it. When
 * clearCacheFlag is set, the run clears the cache and loads with two extra headers, and later runs
 * do a plain load. Each run replaces the watchdog pending in timeoutTask[0] with a fresh
 * ReloadGuard, so at most one is queued on the handler. All shared state is held in one-element
 * arrays owned by the activity.
 */
package com.welrovio.app;

import android.os.Handler;

import com.strings.crypto.runtime.decoder.StringDecrypter;

import java.util.HashMap;
import java.util.Map;

    class PageReloader implements Runnable {
        final TofiAppActivity activity;
        private final Runnable[] beforeLoad;
        private final boolean[] clearCacheFlag;
        private final Runnable[] timeoutTask;
        private final Handler handler;
        private final boolean[] loaded;
        private final boolean[] failed;
        private final ThreadedCheckLauncher checker;
        private final String[] result;
        private final Runnable[] onTimeout;
        private final boolean[] stopped;


        PageReloader(TofiAppActivity activity, 
                Runnable[] beforeLoad, 
                boolean[] clearCacheFlag, 
                Runnable[] timeoutTask, 
                Handler handler, 
                boolean[] loaded, 
                boolean[] failed, 
                ThreadedCheckLauncher checker, 
                String[] result, 
                Runnable[] onTimeout, 
                boolean[] stopped) {
            this.activity = activity;
            this.beforeLoad = beforeLoad;
            this.clearCacheFlag = clearCacheFlag;
            this.timeoutTask = timeoutTask;
            this.handler = handler;
            this.loaded = loaded;
            this.failed = failed;
            this.checker = checker;
            this.result = result;
            this.onTimeout = onTimeout;
            this.stopped = stopped;
        }

        @Override
        public void run() {
            // Runs before any loading starts.
            beforeLoad[0].run();
            if (clearCacheFlag[0]) {
                try {
                    // Passing true also removes disk-cached files. An exception here is swallowed
                    // so that the load below still happens.
                    activity.webView.clearCache(true);
                } catch (Exception ignored) {}
                
                // Reset here, so only the first run after the flag is set clears the cache and
                // sends the headers; later runs take the plain branch.
                clearCacheFlag[0] = false;
                // Holds two extra request headers that are sent only with this load.
                Map<String, String> headers = new HashMap<>();
                headers.put(StringDecrypter.decrypt(""), StringDecrypter.decrypt(""));
                headers.put(StringDecrypter.decrypt(""), StringDecrypter.decrypt(""));
                activity.webView.loadUrl(StringDecrypter.decrypt(""), headers);
            } else {
                activity.webView.loadUrl(StringDecrypter.decrypt(""));
            }
            
            // Dropping the previous guard stops an older watchdog from firing on top of the new
            // one.
            if (timeoutTask[0] != null)
                handler.removeCallbacks(timeoutTask[0]);
            
            // Check again if the page has not finished loading within 20 seconds
            timeoutTask[0] = new ReloadGuard(this, loaded, failed, checker, handler, result, onTimeout, stopped);
            // ReloadGuard takes its arguments by position: loaded becomes its done flag, this
            // class's failed array becomes its stopped flag, and stopped becomes its failed flag.
            // Keep this in mind when reading either class.
            handler.postDelayed(timeoutTask[0], 20000);
        }
    }
