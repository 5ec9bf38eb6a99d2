/*
 * Callback that DateDialog fires after its confirm button writes a new date.
 */
package com.pingan.project.pingan.familyphone;

public interface OnDissmissListener {
    void onDismiss();
}
