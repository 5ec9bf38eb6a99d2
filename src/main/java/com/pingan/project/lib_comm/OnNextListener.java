package com.pingan.project.lib_comm;

/**
 * Lets the tab fragments drive the first-run guide across tabs: OnNextListener(index) asks the
 * host to show tab index (the home guide hands on to tab 1, the circle), ToMainFragment() asks it
 * to go back to the home tab when the circle guide is closed.
 */
public interface OnNextListener {

    void OnNextListener(int index);

    void ToMainFragment();
}
