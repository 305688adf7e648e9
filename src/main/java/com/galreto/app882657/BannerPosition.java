package com.galreto.app882657;

/**
 * Where a banner ad goes; the app shows none.
 */
public enum BannerPosition {
    /**
     * The only value; showBanner does not read the position.
     */
    NONE;
}
