/*
 * Hosts a WebView that loads either an asset page named by an intent extra or a configured start
 * URL, and restores the saved WebView state when the activity is recreated without that extra.
 * WebClient routes each navigation through handleUrl, which turns app-specific URIs and the tel,
 * sms, mailto, geo, market and YouTube schemes into intents and leaves other URLs to the WebView.
 * ChromeClient answers geolocation prompts by requesting location permissions, parking the WebView
 * callback in pendingGeoCallback and pendingGeoOrigin until onRequestPermissionsResult replies to
 * it. Page start and finish set pageLoading and expand or collapse the refresh menu item. Pause
 * and resume are passed on to the WebView and to cookie syncing.
 */
package com.mivorio.dev694692.app789559;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Facebook64982 extends MivorioActivity {
	/**
	 * Requested together under request code 1, which onRequestPermissionsResult matches to route
	 * the answer back to the parked geolocation callback.
	 */
	private static String[] locationPermissions = {
		android.Manifest.permission.ACCESS_FINE_LOCATION,
		android.Manifest.permission.ACCESS_COARSE_LOCATION};
	/**
	 * Static, so every instance of this activity shares one helper.
	 */
	private static MivorioActivity.NavigationHelper activityHelper = new MivorioActivity.NavigationHelper();
	/**
	 * -1 marks the style as not yet resolved, so onCreate looks it up at most once per instance.
	 */
	int styleId = -1;
	WebView webView;
	MenuItem refreshItem;
	private int savedIndex = -1;
	/**
	 * Stays false in this class, so handleUrl takes its sms branch and never reaches its
	 * external-browser branch.
	 */
	private boolean externalSchemeHandling = false;
	/**
	 * Lets onCreateOptionsMenu expand the refresh item when a page began loading before the menu
	 * existed.
	 */
	private boolean pageLoading = false;
	/**
	 * Stays false here, so WebView geolocation is not switched on and every geolocation prompt is
	 * denied at once.
	 */
	private boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	/**
	 * Set together with pendingGeoOrigin while a permission request is outstanding, and cleared
	 * once the result has been delivered.
	 */
	private GeolocationPermissions.Callback pendingGeoCallback = null;
	private String pendingGeoOrigin = null;
	
	/**
	 * Looks up a public no-argument WebView method by name and calls it, so a method missing on
	 * the running platform becomes a no-op. Lookup failures and exceptions thrown by the method
	 * are swallowed, and nothing happens before webView is assigned.
	 */
	private void invokeWebViewMethod(String pName) {
		// Calls a no-argument WebView method by reflection
		if (webView != null) { 
			try {
				Method method = WebView.class.getMethod(pName);
			    method.invoke(webView);
			} catch (NoSuchMethodException nsme) {
			} catch (IllegalAccessException iae) {
			} catch (InvocationTargetException ite) {           	
			}
		}
	}
	
    @Override
    public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
    }

	@Override
	protected boolean isParentReachable() {
		// Asks the shared helper whether the parent named "material" can be reached from this
		// activity.
		return activityHelper.isReachable(this, "material");
	}
	
	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
	protected void onDestroy() { 
    	super.onDestroy();
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        if (styleId == -1) styleId = ThemeHelper.getStyleId(this);
		setToolbarTitle(R.string.Facebook64982_activity_title);

        // The sync manager instance must exist before onPause, onResume and onPageFinished call
        // CookieSyncManager.getInstance().
        CookieSyncManager.createInstance(this);
		
		webView = findViewById(R.id.webView1);
		
		// Create client to handle WebView events
		webView.setWebChromeClient(new ChromeClient());

		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}

		WebClient webClient = new WebClient();
        webView.setWebViewClient(webClient);
        
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
		// Stores WebView databases under the app's own data directory, built from the package
		// name.
		webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		// From Lollipop on, mixed HTTP content is allowed in compatibility mode and third-party
		// cookies are accepted for this WebView.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView,true);
		} 
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
        	webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        
		// Every zoom-related setting follows zoomEnabled; hiding the display controls allows pinch
		// zoom without on-screen buttons.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);        
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        
        // Downloads are handed to whatever app views the URL's MIME type; when no app can take it,
        // the URL opens in a browser instead.
        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), mimetype);
                try {
                	startActivity(i);
                } catch (ActivityNotFoundException anf) {
                	IntentUtils.openInBrowser(webView.getContext(), url);
                }
            }
        });        
        
		// Load the requested page
		String navigationPage = "";
		Intent intent = this.getIntent();
		if (intent != null) {
			navigationPage = intent.getStringExtra(IntentUtils.NAVIGATION_PAGE);
		}
		String url;		
		// A non-empty navigation page wins over saved state, so a recreated activity that still
		// has the extra reloads that page instead of restoring its history.
		if ((navigationPage != null) && (!navigationPage.equals(""))) {
			String uriPrefix = "file:///android_asset/";
			String startingAsset = "Facebook64982";
			// The extra is appended straight after the fixed folder name, so it must carry its own
			// leading separator: an extra of "/page.html" loads page.html inside that asset
			// folder.
			url = uriPrefix + startingAsset + navigationPage;
			
			webView.loadUrl(url);
		} else {
			// Restore the previous state
			if (savedInstanceState != null) {			
				webView.restoreState(savedInstanceState);
			} else {
		    	// With neither an extra nor saved state, the start URL comes from a string
		    	// resource.
		    	url = this.getString(R.string.Facebook64982_webview_content);
		    	
		    	webView.loadUrl(url);			
			}			
		}
		
	    AdManager.setupBanner(this, findViewById(R.id.contentAdLayout), Banners.Direction.NONE);
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return this.getString(R.string.Facebook64982_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Website";
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);

        // Save the menu item so it can be shown and hidden 
        refreshItem = menu.findItem(R.id.refresh);
		if (pageLoading) {
			refreshMenuItem();
		}
		
        return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back first steps through the WebView's history; the default back handling runs only when
	    // there is no page left to return to.
	    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
	        webView.goBack();
	        
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	    case R.id.refresh:
	    	if (webView != null) {
	    		webView.reload();
	    	}
	    	return true;
	    default:
	        return super.onOptionsItemSelected(item);
	    }
	}

	@Override
	protected void onPause() {
		super.onPause();

        // Pauses the WebView through reflection and stops cookie syncing; onResume undoes both in
        // the same order.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
		switch (requestCode) {
			case 1:
				if (pendingGeoCallback != null && pendingGeoOrigin != null) {
					// For locations, we'll grant permission for both COARSE and FINE if both were requested
					boolean granted = false;
					// An empty results array, as when the request is interrupted, leaves the
					// answer as denied.
					if (results.length > 0) {
						// If any one was denied, deny access
						granted = true;
						// Every result must be granted: results of GRANTED then DENIED give
						// granted = false.
						for (int result : results) {
							if (result != PackageManager.PERMISSION_GRANTED) {
								granted = false;
								break;
							}
						}
					}
					pendingGeoCallback.invoke(pendingGeoOrigin, granted, false);
					pendingGeoCallback = null;
					pendingGeoOrigin = null;
					break;
				}
				// Without a pending request the result goes to the superclass
			default:
				super.onRequestPermissionsResult(requestCode, permissions, results);
				break;
		}
	}

	@Override
    protected void onResume() {
        super.onResume();

        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
    }
	
    @Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Save the current state of the WebView
		webView.saveState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
		
	protected final void refreshMenuItem() {
		// Show the refresh item
	    if (refreshItem != null) {
	    	MenuItemCompat.expandActionView(refreshItem);
	    }
	}

	private final class ChromeClient extends WebChromeClient {
		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota,
			long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdator) {
			// Grants twice the size the page asked for: an estimated 3,000,000 bytes produces a
			// quota of 6,000,000.
			long newQuota = estimatedSize * 2;
			quotaUpdator.updateQuota(newQuota);
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			if (geolocationEnabled) {
				boolean fineGranted = ContextCompat.checkSelfPermission(Facebook64982.this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
				boolean coarseGranted = ContextCompat.checkSelfPermission(Facebook64982.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
				// Both fine and coarse permission must already be held for the origin to be
				// allowed without asking.
				if (fineGranted && coarseGranted) {
					// We already have permissions
					callback.invoke(origin, true, false);
				} else {
					// Request them from the user
					pendingGeoCallback = callback;
					pendingGeoOrigin = origin;
					// If either permission wants a rationale, a dialog explains it first; OK sends
					// the request, while Cancel or dismissing the dialog denies the parked origin
					// directly.
					if (ActivityCompat.shouldShowRequestPermissionRationale(Facebook64982.this, android.Manifest.permission.ACCESS_FINE_LOCATION) || ActivityCompat.shouldShowRequestPermissionRationale(Facebook64982.this, android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
						// Explain the request before asking again
						String message = getString(R.string.location_permission_request);
						DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								switch (which) {
								case DialogInterface.BUTTON_POSITIVE:
									ActivityCompat.requestPermissions(Facebook64982.this, locationPermissions, 1);
									break;

								case DialogInterface.BUTTON_NEGATIVE:
									pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
									break;
								}
							}
						};
						DialogInterface.OnCancelListener cancelListener=new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialogInterface) {
								pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
							}
						};
						new AlertDialog.Builder(Facebook64982.this)
								.setMessage(message)
								.setPositiveButton(android.R.string.ok, listener)
								.setNegativeButton(android.R.string.cancel, listener)
								.setOnCancelListener(cancelListener)
								.create().show();
					} else {
						// The answer arrives in onRequestPermissionsResult under request code 1.
						ActivityCompat.requestPermissions(Facebook64982.this, locationPermissions, 1);
					}
				}
			} else {
				callback.invoke(origin, false, false);
			}
		}
	}

	private final class WebClient extends WebViewClient {
        @Override
		public void onLoadResource(WebView view, String url) {
		}

		/**
		 * The last URL that was handled or passed to the WebView; the about:blank branch of
		 * handleUrl re-handles or reloads it.
		 */
		String lastUrl = "";

		@Override
		public void onPageFinished(WebView view, String url) {
	    	// Clears the loading flag, collapses the refresh item and flushes cookies to storage.
	    	pageLoading = false;
	    	if (refreshItem != null) {
	    		MenuItemCompat.collapseActionView(refreshItem);
	    	}
	    	
			CookieSyncManager.getInstance().sync();
		}

        @Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
	        pageLoading = true;
			refreshMenuItem();		
		}

        @Override
		public void onReceivedError(WebView view, int errorCode,
		        String description, String failingUrl) {
			// Load errors are ignored
		}

        @Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}

        @TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			Uri uri = request.getUrl();
			return handleUrl(view, uri);
		}

        @SuppressWarnings("deprecation")
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String pUrl) {
	        // A null or empty URL is consumed by returning true, so the WebView loads nothing.
	        if (pUrl == null || pUrl.equals("")) {
	        	lastUrl = pUrl;
	        	return true;
	        }
	        
	        Uri uri = Uri.parse(pUrl);
	        return handleUrl(view, uri);
		}

	    /**
	     * Returns true when the app has dealt with the URI and the WebView must not load it, and
	     * false to let the WebView load it. The order of checks matters: app URIs come first, tel
	     * is always turned into an intent, sms only while external handling is off, and when
	     * external handling is on its branch catches every remaining scheme before the asset and
	     * about:blank checks.
	     */
	    private boolean handleUrl(WebView view, Uri uri) {
            boolean result;

			String scheme = uri.getScheme();
			String url = uri.toString();
			// The number passed with each URI selects its conversion options
			if (UriUtils.isMivorioUri(uri)) {
				if (!IntentUtils.openMivorioUri(Facebook64982.this, uri)) {
					Toast.makeText(getApplicationContext(), Facebook64982.this.getString(R.string.failed_to_open_url, UriUtils.getDisplayString(uri)), Toast.LENGTH_SHORT).show();
				}
				
				lastUrl = uri.toString();
				result = true;
			} else if ("tel".equals(scheme)) {
				// The tel URI becomes a dial URI and is opened with ACTION_DIAL, which shows the
				// number in the dialer.
				Uri convertedUri = UriConverter.applyOptions(UriUtils.toDialUri(uri), 5432);
				startIntent(Intent.ACTION_DIAL, convertedUri, R.string.dialer_not_available);	
				result = true;
			} else if (!externalSchemeHandling
				&& ("sms".equals(scheme) || "smsto".equals(scheme))) { 
				Uri convertedUri = UriConverter.applyOptions(uri, 5432);
				launchIntent(convertedUri, scheme);	
				result = true;
			} else if ("mailto".equals(scheme)) {
				Uri convertedUri = UriConverter.applyOptions(uri, 5418);
				startIntent(Intent.ACTION_VIEW, convertedUri, R.string.no_email_clients_configured);
				result = true;
			} else if ("geo".equals(scheme)) {
				Uri convertedUri = UriConverter.applyOptions(uri, 5418);
				startIntent(Intent.ACTION_VIEW, convertedUri, R.string.no_app_found_to_open_map_location);
				result = true;
			} else if ("market".equals(scheme)) {
				Uri convertedUri = UriConverter.applyOptions(uri, 5432);
				startIntent(Intent.ACTION_VIEW, convertedUri, R.string.no_app_found_to_open_market_link);
				result = true;
			} else if ("vnd.youtube".equals(scheme)) {
				Uri convertedUri = UriConverter.applyOptions(uri, 5383);
				startIntent(Intent.ACTION_VIEW, convertedUri, R.string.no_app_found_to_open_url);			
				result = true;
			} else if (externalSchemeHandling) {
				Uri convertUri = null;
				String uriString = null;
				try {
					// URIs that should not load in the WebView are converted and opened in a
					// browser; the rest go back to the WebView with false.
					if (!UriUtils.shouldLoadInWebView(uri)) {
						convertUri = UriConverter.toExternalUri(uri);
						uriString = convertUri.toString();
						
    					// This will make the convert url the last one
						try {
							IntentUtils.openInBrowser(view.getContext(), uriString);
						} catch (ActivityNotFoundException anf) {
							Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
						}
						
						lastUrl = uriString;
						result = true;
					} else {					
						// We won't be able to handle this, so return false so WebView can handle it
						lastUrl = url;
						result = false;
					}
				} catch (Exception e) {
					// Every failure returns true and shows a toast naming the most specific URI
					// known: the original if it belongs in the WebView, otherwise the converted
					// one if conversion finished, otherwise the original.
					if (UriUtils.shouldLoadInWebView(uri)) {
						Toast.makeText(getApplicationContext(), Facebook64982.this.getString(R.string.failed_to_open_url, UriUtils.shortenForDisplay(UriUtils.getDisplayString(uri))), Toast.LENGTH_SHORT).show();
						lastUrl = url;
					} else if (convertUri != null) {
						Toast.makeText(getApplicationContext(), Facebook64982.this.getString(R.string.failed_to_open_url, UriUtils.getDisplayString(convertUri)), Toast.LENGTH_SHORT).show();
						lastUrl = uriString;						
					} else {					
						Toast.makeText(getApplicationContext(), Facebook64982.this.getString(R.string.failed_to_open_url, UriUtils.getDisplayString(uri)), Toast.LENGTH_SHORT).show();
						lastUrl = url;
					}
					
					result = true;
				}
			} else if ("file:///android_asset/webkit/".equals(url)) {
				// Let WebView handle the link without creating a new intent
				result = false;
			} else if ("about:blank".equalsIgnoreCase(url)) {
				// When the WebView loads about:blank, the last known URL is
				// handled again or reloaded.
				Uri lastUri = Uri.parse(lastUrl);
				boolean postponedLaunchExternal = false;
				if (lastUri != null) {
					// If lastUrl was "mailto:someone", its scheme is in this list, so the mail
					// intent is launched again; an ordinary page URL is reloaded instead.
					// about:blank itself is never shown because the branch returns true.
					scheme = lastUri.getScheme();
					if ("mivorio".equals(scheme)
						|| "tel".equals(scheme)
						|| "mailto".equals(scheme)
						|| "geo".equals(scheme)
						|| "market".equals(scheme)
						|| "vnd.youtube".equals(scheme)
						|| "sms".equals(scheme)
						|| "smsto".equals(scheme)) {
						postponedLaunchExternal = true;
					}
				}

				if (postponedLaunchExternal) {
					// This is an intent that we already handled so re-handle it
					handleUrl(view, lastUri);
				} else {
					view.loadUrl(lastUrl);		
				}
				result = true;
			} else {
				// Let the WebView try to handle it
				lastUrl = url;
				result = false;
			}
			
			return result;
		}

		/**
		 * lastUrl is recorded before the attempt, so a failed launch is still remembered. Returns
		 * whether an SMS activity started; any exception becomes a toast.
		 */
		private boolean launchIntent(Uri uri, String scheme) {
			boolean result = false;
			
			lastUrl = uri.toString();
			
			try {
				Intent intent = IntentUtils.createSmsIntent(uri, scheme);
				startActivity(intent);
			
				result = true;
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
			}
			
			return result;
		}

		/**
		 * Like launchIntent, but builds a plain intent from the action and URI; a noApp of 0
		 * suppresses the failure toast.
		 */
		private boolean startIntent(String action, Uri uri, int noApp) {
			boolean result = false;
			
			lastUrl = uri.toString();
			
			try {
				Intent intent = new Intent(action, uri);
				startActivity(intent);				        				
			
				result = true;
			} catch (Exception e) {
				if (noApp != 0) {
					Toast.makeText(getApplicationContext(), noApp, Toast.LENGTH_SHORT).show();
				}
			}
			
			return result;
		}				
	}

}
