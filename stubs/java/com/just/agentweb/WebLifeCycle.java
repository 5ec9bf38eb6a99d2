// Stands in for the AgentWeb library (com.just.agentweb, 4.x), written for this project from its
// callers.
package com.just.agentweb;

/**
 * Lets the hosting activity pass its lifecycle on to the WebView.
 */
public interface WebLifeCycle {
    void onResume();

    void onPause();

    void onDestroy();
}
