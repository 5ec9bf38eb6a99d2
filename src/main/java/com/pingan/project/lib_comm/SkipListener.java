package com.pingan.project.lib_comm;

/**
 * Called when the user taps skip on a guide page.
 */
public interface SkipListener {

    void skip();
}
