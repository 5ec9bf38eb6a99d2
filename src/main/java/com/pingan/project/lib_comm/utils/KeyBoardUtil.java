/*
 * Both helpers fetch InputMethodManager from the given context and do nothing when it is null;
 * showing focuses the field first, hiding goes by the field's window token.
 */
package com.pingan.project.lib_comm.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Shows or hides the soft keyboard for an EditText.
 */
public class KeyBoardUtil {

    private KeyBoardUtil() {
    }

    public static void showSoftKeyboard(EditText editText, Context context) {
        // The field takes focus before the request, because the input method attaches to the
        // focused view.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void closeSoftKeyboard(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 asks for a plain hide with no extra conditions.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
