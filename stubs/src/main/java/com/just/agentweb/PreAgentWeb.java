// Stand-in for AgentWeb (com.just.agentweb): the created, not yet loading web view; go(url) loads.
package com.just.agentweb;

public class PreAgentWeb {
    private final AgentWeb agentWeb;

    PreAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    /**
     * An empty step here, since createAgentWeb already attached the view; in AgentWeb this is
     * where the view is set up.
     */
    public PreAgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        agentWeb.getWebView().loadUrl(url);
        return agentWeb;
    }
}
