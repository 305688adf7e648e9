package com.galreto.app882657;

import android.content.ActivityNotFoundException;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * One page of the pager: an entry's title, its date and, in a WebView, its content or its link,
 * as its ContentAction says.
 */
public final class RSSContentFragment extends Fragment {

    private static final String ARG_TITLE = "title";
    private static final String ARG_LINK = "link";
    private static final String ARG_CONTENT = "content";
    private static final String ARG_DATE = "date";
    private static final String ARG_ACTION = "action";

    boolean pageLoading;

    private View progress;

    private WebView webView;

    /** Whether the pager shows this page; it also builds the pages beside it, unseen. */
    private boolean shown;

    /** Whether the browser has been opened since the page came into view. */
    private boolean linkOpened;

    static RSSContentFragment newInstance(final String title, final String link, final String content, final String date,
            final ContentAction action) {
        final Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_LINK, link);
        args.putString(ARG_CONTENT, content);
        args.putString(ARG_DATE, date);
        // The action is stored by name; onCreateView reads it back with valueOf, so a renamed
        // constant breaks pages restored from saved state.
        args.putString(ARG_ACTION, action.name());
        final RSSContentFragment fragment = new RSSContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final Bundle args = getArguments();
        final View view = inflater.inflate(R.layout.rss_content_page, container, false);
        ((TextView) view.findViewById(R.id.page_title)).setText(args.getString(ARG_TITLE));
        ((TextView) view.findViewById(R.id.page_date)).setText(args.getString(ARG_DATE));
        progress = view.findViewById(R.id.page_progress);
        webView = (WebView) view.findViewById(R.id.page_web_view);
        webView.setWebViewClient(new ContentWebViewClient(this, (byte) 0));
        final String link = args.getString(ARG_LINK);
        // valueOf throws for a missing or unknown name, so every page must come from newInstance.
        switch (ContentAction.valueOf(args.getString(ARG_ACTION))) {
        case SHOW_RSS_CONTENT:
            // Relative addresses in the content resolve against the entry's link.
            webView.loadDataWithBaseURL(link, args.getString(ARG_CONTENT), "text/html", "utf-8", null);
            break;
        case OPEN_LINK_IN_APP:
            webView.loadUrl(link);
            break;
        default:
            // OPEN_LINK_IN_BROWSER: see openLinkInBrowser.
            break;
        }
        return view;
    }

    /**
     * The pager makes the menu of the page it shows visible, and hides the others'.
     */
    @Override
    public void setMenuVisibility(final boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // This is set before openLinkInBrowser reads it.
        shown = menuVisible;
        if (!menuVisible) {
            // Leaving view clears the flag, so the browser opens again when the user pages back
            // here.
            linkOpened = false;
        }
        // A page shown before it is resumed is handled later by onResume.
        openLinkInBrowser();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from the browser lands here with linkOpened still true, so the link is not
        // opened twice.
        openLinkInBrowser();
    }

    /**
     * In OPEN_LINK_IN_BROWSER mode, opens the link in the browser each time the page comes into
     * view, not when the user comes back from the browser; without a browser the page loads it.
     */
    private void openLinkInBrowser() {
        final String action = getArguments().getString(ARG_ACTION);
        // isResumed guarantees the view and its webView exist and the activity is attached.
        if (!ContentAction.OPEN_LINK_IN_BROWSER.name().equals(action) || !shown || linkOpened || !isResumed()) {
            return;
        }
        // This is set before the launch, so a failed launch is not retried on every resume.
        linkOpened = true;
        final String link = getArguments().getString(ARG_LINK);
        try {
            LinkLauncher.openLink(getActivity(), link);
        } catch (final ActivityNotFoundException e) {
            // The fallback loads in this page's own WebView.
            webView.loadUrl(link);
        }
    }

    void onPageLoadStarted() {
        progress.setVisibility(View.VISIBLE);
    }

    void onPageLoadFinished() {
        progress.setVisibility(View.GONE);
    }
}
