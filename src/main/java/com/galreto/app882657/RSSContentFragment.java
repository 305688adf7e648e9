package com.galreto.app882657;
// PLACEHOLDER (section 6)
public final class RSSContentFragment extends android.support.v4.app.Fragment {
    boolean pageLoading;
    static RSSContentFragment newInstance(final String title, final String link, final String content, final String date, final ContentAction action) {
        return new RSSContentFragment();
    }
    void onPageLoadStarted() {
    }
    void onPageLoadFinished() {
    }
}
