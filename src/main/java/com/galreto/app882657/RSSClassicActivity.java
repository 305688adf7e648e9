package com.galreto.app882657;
// PLACEHOLDER (section 5)
public final class RSSClassicActivity extends com.actionbarsherlock.app.SherlockActivity {
}
