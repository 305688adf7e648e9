package com.galreto.app882657;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Activity that shows one WebView page. The page comes from the NAVIGATION_PAGE intent extra as a
 * bundled asset, or else from saved state, or else from the Website227226_webview_content string.
 */
public class Website227226 extends SherlockActivity {
	WebView view;
	private MenuItem refreshItem;
	/**
	 * -1 means not yet chosen. onCreate then asks ActionBarHelper for the mode, so a value set
	 * before onCreate is kept.
	 */
	int navigationMode = -1;
	
	// used for the action bar's home button
	private static HomeAsUpDecider homeAsUpDecider = new HomeAsUpDecider();
	
	private int customIcon = -1;
	
	boolean pageLoaded = false;
	
	// set the following boolean value to "true" in order to show a progress bar
	boolean showProgress = false;
	
	// set the following boolean value to "true" in order to enable Geolocation
	// for your webview implementation
	boolean geolocationEnabled = false;

	// set the following boolean value to "true" in order to enable webcontrols like zooming for your webview
	private boolean zoomEnabled = true;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.website227226);
        
        // initialize your android tracking
      	AnalyticsHelper.initTracking(this);
      	
      	// Only a still-unset mode is replaced. onStart reapplies whatever ends up here.
      	if (navigationMode == -1) {
			navigationMode = ActionBarHelper.getNavigationMode(this);
		}

		// get action bar and configure it
		ActionBar bar = getSupportActionBar();
		
		if (bar != null) {
			// configure the home button
			ActionBarHelper.setupHomeButton(bar, false, homeAsUpDecider.shouldUseHomeAsUp(this, "button_grid"));
			
	        // apply the navigation mode
			ActionBarHelper.applyNavigationMode(bar, navigationMode);
		}
        
      	// This must run before onResume and onPause. CookieSyncManager.getInstance throws
      	// IllegalStateException if createInstance was never called.
      	CookieSyncManager.createInstance(this);
      	
		view = (WebView) findViewById(R.id.webView1);
		view.setWebChromeClient(new Website227226ChromeClient(this, (byte) 0));
		
		// Geolocation for webview
		if (geolocationEnabled) {
			view.getSettings().setGeolocationEnabled(true);
		}

		view.setWebViewClient(new Website227226WebViewClient(this, (byte) 0));
		view.getSettings().setJavaScriptEnabled(true);
		view.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		view.getSettings().setLightTouchEnabled(true);		
		view.getSettings().setDatabaseEnabled(true);
		
		view.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
		view.getSettings().setDomStorageEnabled(true);
		
		// setPluginState exists only from API level 8, so older devices skip it.
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ECLAIR_MR1) {
			view.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		
		// options for webcontrols like zooming
		view.getSettings().setBuiltInZoomControls(zoomEnabled);
	    // One flag drives all four zoom and viewport settings, so they are always on or off
	    // together.
	    view.getSettings().setSupportZoom(zoomEnabled);
	    view.getSettings().setLoadWithOverviewMode(zoomEnabled);
	    view.getSettings().setUseWideViewPort(zoomEnabled);
						
		// handle downloads started from the webview
		view.setDownloadListener(new Website227226DownloadListener(this));
		
		String navigationPage = "";
		
		// check, if an internal navigation page is to be loaded
		Intent intent = getIntent();
		if (intent != null) {
			// getStringExtra returns null when the extra is absent, and the check below treats
			// null the same as "".
			navigationPage = intent.getStringExtra("com.galreto.app882657.NAVIGATION_PAGE");
		}

		// Saved WebView state is restored only when no navigation page was requested. An explicit
		// page always wins over the restored history.
		if (navigationPage == null || navigationPage.equals("")) {
			
			if ( savedInstanceState != null )
			{
				view.restoreState(savedInstanceState);
			} else {
				// load default URL from strings resource
				view.loadUrl(getString(R.string.Website227226_webview_content));
			}						
		} else {
			// load internal navigation page from app's assets 
			view.loadUrl("file:///android_asset/Website227226" + navigationPage);		}
	
		// show an ad banner
		AdManager.showBanner(this, (LinearLayout) findViewById(R.id.contentLayout), BannerPosition.NONE, false);

		// check startup dialog requirements
		StartupHelper.checkStartupDialogs(this);
    }

    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getSupportMenuInflater();
		menuInflater.inflate(R.menu.webview_options_menu, menu);
		ActionBarHelper.addMenuItems(menuInflater, menu);
		// This is null until the menu exists. showRefreshProgress and hideRefreshProgress then do
		// nothing.
		this.refreshItem = menu.findItem(R.id.refresh);
		
		if (showProgress) {
			showRefreshProgress();
		}
		
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Refresh is always reported as handled. Other items go first to ActionBarHelper, and only
		// unclaimed ones reach super.
		boolean handled = true;
		
		switch (item.getItemId()) {				
			case R.id.refresh:
				if (view != null) {
					view.reload();
				}
				break;
			default:					
				if (!ActionBarHelper.handleMenuItem(this, item)) {
					handled = super.onOptionsItemSelected(item);
				}
				break;
		}
		
		return handled;
	}
	
	// Overwrite onStart to track activities manually
	@Override
	protected void onStart() {
		super.onStart();
		
		AdManager.startAds(this);
		
		ActionBarHelper.updateNavigationMode(getSupportActionBar(), navigationMode);
		
		AnalyticsHelper.startActivityTracking(this, "Website");
	}

	// Overwrite onStop to stop tracking activities manually
	@Override
	protected void onStop() {
		super.onStop();
		
		AdManager.stopAds();
		
		AnalyticsHelper.stopActivityTracking(this);
	}
	
	@Override
	public void onBackPressed() {
		AdManager.handleBackPressed(this);
		
		super.onBackPressed();
	}
		
	/**
	 * This method can be used to set the current indeterminate progress
	 * indicator in the action bar into a loading state.
	 */
	protected final void showRefreshProgress() {
		if (this.refreshItem != null) {
			this.refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}

	/**
	 * This method can be used to reset the current indeterminate progress
	 * indicator in the action bar.
	 */
	protected final void hideRefreshProgress() {
		if (this.refreshItem != null) {
			this.refreshItem.setActionView(null);
		}
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id ) {
		// Only dialog id 0 is built here. Any other id falls through to the default handling.
		case 0:			
			return DialogHelper.createDialog(this);
		}
		
		return super.onCreateDialog(id);
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		
		switch (id) {
			case 0: DialogHelper.prepareDialog(dialog);	break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// call WebView.onResume via reflection, if available
		if (this.view != null) {
			try {
				// WebView.onResume is looked up at run time. Where it cannot be found or called,
				// the exception is ignored and the page keeps running.
				Method method = WebView.class.getMethod("onResume");
				method.invoke(this.view);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}

		// Cookie syncing runs only while the activity is in the foreground. onPause stops it.
		CookieSyncManager.getInstance().startSync();
		
		AdManager.resumeAds(this);
	}
	
	// allow going back within the WebView history
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history. Only when there is none does the key reach super,
        // and then onBackPressed and AdManager see it.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && view.canGoBack()) {
        	view.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
	
	@Override
	protected void onPause() {
	  	// pause the AdManager
		AdManager.pauseAds();
		
		AdManager.pauseActivity(this);
		
		super.onPause();

		// call WebView.onPause via reflection, if available
		if (this.view != null) {
			try {
				Method method = WebView.class.getMethod("onPause");
				method.invoke(this.view);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
		
		CookieSyncManager.getInstance().stopSync();
	}

    @Override
    protected void onDestroy() {  	
    	
    	AdManager.destroyAds(this);

    	super.onDestroy();
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
    	super.onSaveInstanceState(outState);
    	// onCreate reads this bundle back through restoreState, but only when no navigation page
    	// is given.
    	view.saveState(outState);
    }
}
