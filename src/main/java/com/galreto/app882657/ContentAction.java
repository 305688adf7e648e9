/*
 * Three constants naming choices for how an entry's content or link is shown.
 */
package com.galreto.app882657;

public enum ContentAction {
    SHOW_RSS_CONTENT, OPEN_LINK_IN_APP, OPEN_LINK_IN_BROWSER;
}
