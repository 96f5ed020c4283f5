/*
 * Opens this app's store listing in the store that fits the device: Amazon, then Samsung Apps,
 * otherwise Google Play. Each branch tries a native store URI with a fallback, and a successful
 * branch records the store in analytics. The "Market" event is logged and flushed on every path,
 * including an Amazon lookup that finds no ID.
 */
package com.mivorio.dev694692.app789559;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

public class Market244611 {
	public Market244611() { }
	
	public void runIntent(Context pContext) {
		Context appContext = pContext.getApplicationContext();
		Resources resources = appContext.getResources();
		
		String idString = resources.getString(R.string.Market244611_sublink);
		
		// Check the amazon marketplace first
		if (IntentUtils.isAmazonDevice()) {
			String itemId = IntentUtils.getAmazonAppId(idString);
			// An empty ID means the listing cannot be located, so only a toast is shown.
			if (itemId.length() >  0)
			{
				// Found it on Amazon
				final String uri = "amzn://apps/" + itemId;
				final String webUri = "http://www.amazon.com/gp/mas/dl/" + itemId;
											
				IntentUtils.openUriWithFallback(pContext, uri, webUri);		
				AnalyticsLogger.addParameter("Market", uri);
				AnalyticsLogger.addAttribute("Market", "Amazon");
				AnalyticsLogger.commit();
			} else {
				// Failed to find
				Toast.makeText(pContext, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
			}
		} else if (IntentUtils.isSamsungDevice()) {
			// Samsung devices use the Samsung Apps link
			final String uri = IntentUtils.getSamsungAppsUri(pContext, idString);
			// A null or empty Samsung URI opens nothing and shows no message.
			if (uri != null && !uri.equals("")) {
				IntentUtils.openUriWithFallback(pContext, uri, uri);
											
				AnalyticsLogger.addParameter("Market", uri);
				AnalyticsLogger.addAttribute("Market", "Samsung Apps");
				AnalyticsLogger.commit();
			}
		} else {
			// The rest will use the Google Play store
			final String uri = "market://" + idString;
			final String webUri;
			if (idString.startsWith("details?") || idString.startsWith("developer?")) {
				webUri = "http://play.google.com/store/apps/" + idString;
			} else if (idString.startsWith("dev?")) {
				webUri = "https://play.google.com/store/apps/" + idString;
			} else {
				webUri = "http://play.google.com/store/" + idString;
			}
			IntentUtils.openUriWithFallback(pContext, uri, webUri);
			
			AnalyticsLogger.addParameter("Market", uri);
			AnalyticsLogger.addAttribute("Market", "Google Play");
			AnalyticsLogger.commit();
		}
		AnalyticsLogger.logEvent("Market");		
		AnalyticsLogger.flush();
	}
}
