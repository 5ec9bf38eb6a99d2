/*
 * Pages through a fixed list of guide views in a ViewPager. instantiateItem attaches the view for
 * a position and returns that view as the page key, which isViewFromObject compares by identity;
 * destroyItem removes it again. On the last page, the start image gets a GuideStartClickListener.
 * markGuideShown and enterLogin are package-visible, so classes in this package such as that
 * listener can call them.
 */
package com.pingan.project.pingan.guide;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pingan.project.lib_comm.utils.PreferencesUtils;
import com.pingan.project.pingan.R;

import java.util.List;

public class GuideAdapter extends PagerAdapter {

    private Context context;
    private Activity activity;
    private List<View> views;

    public GuideAdapter(Context context, List<View> views) {
        this.context = context;
        this.views = views;
        // The context must be an Activity, or this cast throws ClassCastException. enterLogin uses
        // it to finish the guide.
        activity = (Activity) context;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public void finishUpdate(ViewGroup container) {

    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so instantiateItem is never called on it.
        return views != null ? views.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position), 0);
        // For three views this runs at position 2. findViewById searches the whole container, so
        // iv_start is looked up among every page currently attached.
        if (position == views.size() - 1) {
            ImageView startImg = (ImageView) container.findViewById(R.id.iv_start);
            startImg.setOnClickListener(new GuideStartClickListener(this));
        }
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {

    }

    @Override
    public Parcelable saveState() {
        // Returning null means the adapter saves no state of its own.
        return null;
    }

    @Override
    public void startUpdate(ViewGroup container) {

    }

    /**
     * The splash reads this flag (default true) and shows the guide while it is true.
     */
    final void markGuideShown() {
        PreferencesUtils.putBoolean(context, "500PREFERENCES_FIRST_VISIT_GUIDE", false);
    }

    /**
     * Goes on as the splash does without a stored user (the splash cleared it before the guide).
     */
    final void enterLogin() {
        ARouter.getInstance().build("/login/LoginAct").navigation();
        // Finishing removes the guide from the back stack, so pressing Back on the login screen
        // does not return to it.
        activity.finish();
    }

}
