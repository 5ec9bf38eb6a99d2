// Stands in for the AgentWeb library (com.just.agentweb, 4.x), written for this project from its
// callers.
package com.just.agentweb;

/**
 * The page client callers subclass. AgentWeb hands its callbacks on through DefaultWebClient.
 */
public class WebViewClient extends android.webkit.WebViewClient {
}
