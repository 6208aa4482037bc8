/*
 * Watchdog posted by PageReloader. When it fires and neither flag is set, it starts the threaded
 * check again. Its done array is given to both callbacks as their cancelled flag, so once done is
 * set, any result still in flight is ignored. The callbacks share its result slot and completion
 * task.
 */
package com.welrovio.app;

import android.os.Handler;

    class ReloadGuard implements Runnable {
        final PageReloader reloader;
        private final boolean[] done;
        private final boolean[] stopped;
        private final ThreadedCheckLauncher checker;
        private final Handler handler;
        private final String[] resultUrl;
        private final Runnable[] onFinish;
        private final boolean[] failed;


        ReloadGuard(PageReloader reloader, 
                boolean[] done, 
                boolean[] stopped, 
                ThreadedCheckLauncher checker, 
                Handler handler, 
                String[] resultUrl, 
                Runnable[] onFinish, 
                boolean[] failed) {
            this.reloader = reloader;
            this.done = done;
            this.stopped = stopped;
            this.checker = checker;
            this.handler = handler;
            this.resultUrl = resultUrl;
            this.onFinish = onFinish;
            this.failed = failed;
        }

        @Override
        public void run() {
            // An early return launches nothing and posts nothing, because the guard never
            // reschedules itself.
            if (done[0] || stopped[0])
                return;
            // Only the failure callback receives the failed array.
            checker.launch(handler, new LoadSuccessCallback(this, done, resultUrl, onFinish), new LoadFailureCallback(this, done, failed, resultUrl, onFinish));
        }
    }
