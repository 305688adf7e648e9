/*
 * Shows one WebView page, chosen in onCreate from a bundled asset named by an intent extra, the
 * history saved in the instance state, or a URL held in a string resource. The lifecycle callbacks
 * keep ads, analytics, cookie syncing and the WebView's own pause and resume in step with the
 * activity. The chrome client and onCreateOptionsMenu share progressVisible and refreshItem, so
 * the refresh spinner shows whichever of them runs first. Downloads are handed to another app
 * through an ACTION_VIEW intent.
 */
package com.galreto.app882657;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Website227192 extends SherlockActivity {

	/**
	 * Assigned from the layout in onCreate and null before that; invokeWebViewMethod and the
	 * refresh handler check for null, while onSaveInstanceState and onKeyDown expect onCreate to
	 * have run.
	 */
	WebView webView;

	private final static int F_PROGRESS_DIALOG = 0;
	
	/**
	 * The value -1 means unset; onCreate replaces it with ActionBarHelper.getNavigationMode, and
	 * onStart reapplies the result on every start.
	 */
	int navigationMode = -1;
	
	private int savedIndex = -1;

	boolean loadingFlag = false;
	
	/**
	 * Set by the chrome client while a load is under 100 percent on pre-Honeycomb platforms;
	 * onCreateOptionsMenu reads it so a menu built mid-load still shows the spinner.
	 */
	boolean progressVisible = false;
	
	boolean geolocationEnabled = false;

	// Actionbar Refresh Progress Hooks

	private com.actionbarsherlock.view.MenuItem refreshItem;

	/**
	 * Does nothing until onCreateOptionsMenu has found the item, which is why progressVisible is
	 * replayed there.
	 */
	protected final void showRefreshProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}

	protected final void hideRefreshProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(null);
		}
	}

	// Zoom controls

	private boolean zoomEnabled = true;

	// Home button

	private static HomeAsUpDecider homeAsUpDecider = new HomeAsUpDecider();
	
	@Override
	protected void onPause() {

		AdManager.pauseAds();
		AdManager.pauseActivity(this);

		super.onPause();

		invokeWebViewMethod("onPause");

		CookieSyncManager.getInstance().stopSync();
	}
	
	/**
	 * Looks up a public no-argument WebView method by name and calls it on webView; a null
	 * webView, a missing method, an access failure or an exception thrown inside the method all
	 * end quietly with nothing done.
	 */
	private void invokeWebViewMethod(final String methodName) {
		if(webView != null) {
			try {
				final Method m = WebView.class.getMethod(methodName);
				m.invoke(webView);
			} catch (final NoSuchMethodException e) {
			} catch (final IllegalAccessException e) {
			} catch (final InvocationTargetException e) {
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	
		invokeWebViewMethod("onResume");
		
		// getInstance relies on the createInstance call in onCreate, which always runs before
		// onResume.
		CookieSyncManager.getInstance().startSync();

		AdManager.resumeAds(this);

	}

	@Override
	protected void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		// The WebView history goes into the bundle too. onCreate restores it when no navigation
		// page arrives in the intent.
		webView.saveState(outState);
	}
	
	/**
	 * Only F_PROGRESS_DIALOG is built here; any other id goes to the base class, which returns
	 * null for ids it does not know.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case F_PROGRESS_DIALOG:
			dialog = DialogHelper.createDialog(this);
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;

	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		switch (id) {
		case F_PROGRESS_DIALOG: {
			DialogHelper.prepareDialog(dialog);
			break;
		}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		MenuInflater inflater = getSupportMenuInflater();

		inflater.inflate(R.menu.webview_options_menu, menu);

		ActionBarHelper.addMenuItems( inflater, menu );

		// Kept for the chrome client's spinner; findItem returns null if no item has the refresh
		// id, which the show and hide helpers tolerate.
		refreshItem = menu.findItem(R.id.refresh);

		// Show the progress spinner in the refresh action if a page is still loading
		if (progressVisible) {
			showRefreshProgress();
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		// Back key navigates back in the web view history first
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			handled = true;
		} else {
			// Without back history, or for any other key, the base class decides, so Back then
			// reaches onBackPressed.
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	public boolean onOptionsItemSelected(
			com.actionbarsherlock.view.MenuItem item) {

		// True for refresh and for items ActionBarHelper reports handling; only the rest reach the
		// base class, whose answer is returned.
		boolean result = true;

		switch (item.getItemId()) {
		case R.id.refresh: {
			if (webView != null) {
				webView.reload();
			}
			break;
		}
		// Navigation
		default:
			if( !ActionBarHelper.handleMenuItem(this, item) ) {
				result = super.onOptionsItemSelected(item);
			}
			break;
		}

		return result;

	}

	@Override
	protected void onStart() {
		super.onStart();

		AdManager.startAds(this);

		ActionBarHelper.updateNavigationMode( getSupportActionBar(), navigationMode );
		
		AnalyticsHelper.startActivityTracking(this, "Website");
	}

	@Override
	protected void onStop() {
		super.onStop();

		AdManager.stopAds();
		
		AnalyticsHelper.stopActivityTracking(this);
	}
	
	@Override
	public void onBackPressed() {

		// Reached only when onKeyDown did not consume Back for web history; the ad manager sees it
		// before the base class finishes the activity.
		AdManager.handleBackPressed(this);

		super.onBackPressed();

	}
	
	@Override
	protected void onDestroy() {

		AdManager.destroyAds(this);

		super.onDestroy();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.website227192);
		
		AnalyticsHelper.initTracking(this);

		// Fall back to the default navigation mode if none was set
		if (navigationMode == -1) {
			navigationMode = ActionBarHelper.getNavigationMode(this);
		}

		// Setup Actionbar
		ActionBar actionBar = getSupportActionBar();

		if(actionBar != null) {
			ActionBarHelper.setupHomeButton( actionBar, false, homeAsUpDecider.shouldUseHomeAsUp(this, "button_grid") );
			ActionBarHelper.applyNavigationMode( actionBar, navigationMode );
		}

		CookieSyncManager.createInstance(this);

		webView = (WebView) findViewById(R.id.webView1);
		
		webView.setWebChromeClient(new WebViewChromeClient());

		if(geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}

		// Any WebViewClient, even one with no overrides, makes link clicks load inside this
		// WebView instead of going to a browser.
		webView.setWebViewClient(new WebViewClientForm());

		webView.getSettings().setJavaScriptEnabled(true);

		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

		webView.getSettings().setLightTouchEnabled(true);

		webView.getSettings().setDatabaseEnabled(true);

		String databasePath = "/data/data/" + getPackageName() + "/databases/";	
		webView.getSettings().setDatabasePath(databasePath);
		webView.getSettings().setDomStorageEnabled(true);

		// Enable plugins
		if(android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ECLAIR_MR1)  {
			// PluginState exists from API 8, which the check above allows, since ECLAIR_MR1 is API
			// 7.
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		// Setup zoom controls
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		webView.setDownloadListener(new WebViewDownloadListener());

		// getStringExtra returns null when the extra is absent, so the check below treats null and
		// empty alike.
		String navigationPage = "";

		Intent intent = getIntent();

		if (intent != null) {
			navigationPage = intent.getStringExtra("com.galreto.app882657.NAVIGATION_PAGE");
		}

		if ((navigationPage != null) && (!navigationPage.equals("")) ) {
			String url = "file:///android_asset/Website227192" + navigationPage;
			webView.loadUrl(url);
		} else if( savedInstanceState != null ) {
			// Only reached without a navigation page, so a relaunch that carries one replaces the
			// saved history.
			webView.restoreState(savedInstanceState);
		} else {
			String content = getString(R.string.Website227192_webview_content);
			webView.loadUrl(content);
		}

		// Load the banner ad
		AdManager.showBanner(this, (LinearLayout) findViewById(R.id.contentLayout), BannerPosition.NONE, false);

		// Perform other startup actions
		StartupHelper.checkStartupDialogs(this);
	}

	
	class WebViewDownloadListener implements DownloadListener {

		public WebViewDownloadListener() {
		}

		@Override
		public void onDownloadStart(String url, String userAgent,
				String contentDisposition, String mimetype, long contentLength) {

			Uri uri = Uri.parse(url);

			Intent intent = new Intent(Intent.ACTION_VIEW, uri);

			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				// No installed app can view it: the download is dropped.
			}

		}

	}


	
	private final class WebViewClientForm extends WebViewClient {
		
		public WebViewClientForm() {
			
		}

	}

	
	final class WebViewChromeClient extends WebChromeClient {
		
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			// Only below API 11: progress 40 shows the spinner and 100 hides it; from Honeycomb on
			// neither happens and progressVisible stays false.
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				if(newProgress < 100) {
					progressVisible = true;
					showRefreshProgress();
				}
				else {
					progressVisible = false;
					hideRefreshProgress();
				}
			}

		}

		@Override
		public void onGeolocationPermissionsShowPrompt(
				String origin,
				android.webkit.GeolocationPermissions.Callback callback) {

			// The arguments are origin, allow and retain; allow follows geolocationEnabled and
			// retain false means the answer is not remembered, so the page is asked again next
			// time.
			callback.invoke(origin, geolocationEnabled, false);

		}

	}
	
}
