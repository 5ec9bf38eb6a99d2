// Plain stand-in for the Easemob 2.x chat SDK (com.easemob), a chat service that can't be had,
// written for this project from its callers: listeners get the chat manager's events.
package com.easemob;

public interface EMEventListener {
    void onEvent(EMNotifierEvent event);
}
