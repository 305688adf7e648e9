package com.galreto.app882657;
// PLACEHOLDER (section 3)
final class IconLoaderTask implements Runnable {
    IconLoaderTask(final ActivityIconCache cache, final byte ignored) {
    }
    @Override
    public final void run() {
    }
}
