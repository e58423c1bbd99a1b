/*
 * Stand-in for the ad SDK's second web screen (com.hq.adsdk.maindafa), which can't be had here:
 * the same WebView screen as WebViewActivity, showing its "url" extra.
 */
package com.hq.adsdk.maindafa;

public class HqMWeb extends WebViewActivity {
}
