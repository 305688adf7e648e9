package com.galreto.app882657;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Runnable that smoothly scrolls the header of a {@link PullToRefreshBase} to a target position.
 */
final class SmoothScrollRunnable implements Runnable {

    /**
     * View whose header scroll is driven on every frame.
     */
    final PullToRefreshBase target;

    private final int startY;
    private final int endY;

    private final Interpolator interpolator;
    private final Handler handler;

    private boolean running;
    private long startTime;
    private int currentScroll;

    public SmoothScrollRunnable(PullToRefreshBase target, Handler handler, int startY, int endY) {
        this.target = target;
        running = true;
        // -1 marks that the first frame has not run yet; run() only records the time on that
        // frame.
        startTime = -1;
        currentScroll = -1;

        this.handler = handler;

        this.startY = startY;
        this.endY = endY;

        interpolator = new AccelerateDecelerateInterpolator();
    }

    /**
     * Also removes any frame already queued, so no later setHeaderScroll call is made.
     */
    public final void stop() {
        running = false;
        handler.removeCallbacks(this);
    }

    @Override
    public final void run() {

        /**
         * Only set startTime if this is the first time we're starting, else actually calculate the Y delta
         */
        if (startTime == -1) {
            startTime = System.currentTimeMillis();
        } else {

            /**
             * Elapsed time normalized to the range 0..1000 over a 190 ms scroll
             */
            long normalizedTime = (1000 * (System.currentTimeMillis() - startTime)) / 190;
            // For example, 95 ms elapsed gives 500, and any time past 190 ms is clamped to 1000,
            // which yields exactly endY.
            normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);

            // The fraction runs from 0 to 1, so the result moves from startY at the start to endY
            // at the end.
            final int deltaY = Math.round((startY - endY) * interpolator.getInterpolation(normalizedTime / 1000f));
            currentScroll = startY - deltaY;

            target.setHeaderScroll(currentScroll);
        }

        // If we're not at the target Y, keep going...
        if (running && endY != currentScroll) {
            // Reposts about every 16 ms (roughly 60 fps) until the clamped end position is reached
            // or stop() is called.
            handler.postDelayed(this, 16);
        }
    }
}
