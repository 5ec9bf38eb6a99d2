// Stands in for the AgentWeb library (com.just.agentweb, 4.x), written for this project from its
// callers.
package com.just.agentweb;

/**
 * The chrome client callers subclass. AgentWeb sets it on its WebView as it is.
 */
public class WebChromeClient extends android.webkit.WebChromeClient {
}
