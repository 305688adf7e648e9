package com.galreto.app882657;
// PLACEHOLDER (section 3)
public final class DashboardActivity extends com.actionbarsherlock.app.SherlockActivity {
}
