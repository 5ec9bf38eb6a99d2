// Stands in for the AgentWeb library (com.just.agentweb, 4.x), written for this project from its
// callers.
package com.just.agentweb;

/**
 * A built AgentWeb whose WebView is in place but has loaded nothing yet.
 */
public class PreAgentWeb {
    private final AgentWeb mAgentWeb;

    PreAgentWeb(AgentWeb agentWeb) {
        this.mAgentWeb = agentWeb;
    }

    public PreAgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        mAgentWeb.getWebView().loadUrl(url);
        return mAgentWeb;
    }
}
