/*
 * Shows the sign-out prompt as a DialogFragment on a host activity rather than as a separate
 * activity. showExitDialog builds an ExitAlertDialogFragment with the message and a listener. That
 * listener clears the stored user and role, has ExitUtil clear the other activities and opens the
 * login route. There is a single instance, created by the holder class.
 */
package com.pingan.project.lib_comm.exit;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pingan.project.lib_comm.R;
import com.pingan.project.lib_comm.base.ExitUtil;
import com.pingan.project.lib_comm.utils.PreferencesUtils;
import com.pingan.project.lib_comm.view.ExitAlertDialogFragment;

public class ExitDialogUtil {

    /**
     * Private, so the only instance is the one the holder class creates on the first getInstance
     * call.
     */
    private ExitDialogUtil(){

    }

    public static ExitDialogUtil getInstance(){
        return InstanceHolder.Instance;
    }

    public void showExitDialog(FragmentActivity activity, String msg){
        ExitAlertDialogFragment fragment = ExitAlertDialogFragment.instance(msg);
        fragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ExitDialog);
        // The clicked button argument is ignored, and unlike ExitDialogActivity the host activity
        // is not finished here.
        fragment.setListener(btn -> {
            PreferencesUtils.putString(activity, "PREFERENCES_MAIN_USER", "");
            PreferencesUtils.putString(activity, "PREFERENCES_MAIN_USER_ROLE", "");
            ExitUtil.getInstant().clearOthers(activity);
            ARouter.getInstance().build("/login/LoginAct").navigation();
        });
        // The message doubles as the fragment tag, so two dialogs with the same message share one
        // tag.
        fragment.show(activity.getSupportFragmentManager(), msg);
    }

    private static class InstanceHolder{
        private static ExitDialogUtil Instance = new ExitDialogUtil();
    }

}
