package com.pingan.project.pingan.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.activity.login.LoginActivity;
import com.pingan.project.pingan.util.UserManager;

import java.util.List;

public class GuideAdapter extends PagerAdapter {

    private Context context;
    private Activity activity;
    private List<View> views;

    public GuideAdapter(Context context, List<View> views) {
        this.context = context;
        this.views = views;
        // The context must be an Activity, otherwise this cast throws ClassCastException.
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
        return views != null ? views.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position), 0);
        // Only the last page wires iv_start; findViewById searches every page already added to the
        // container.
        if (position == views.size() - 1) {
            ImageView startImg = (ImageView) container.findViewById(R.id.iv_start);
            startImg.setOnClickListener(new GuideStartClickListener(this));
        }
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Pages are keyed by their own view, matching what instantiateItem returns.
        return arg0 == arg1;
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {

    }

    @Override
    public Parcelable saveState() {
        // No state is saved, so restoreState has nothing to read.
        return null;
    }

    @Override
    public void startUpdate(ViewGroup container) {

    }

    final void markGuideShown() {
        UserManager.getInstance(context).setGuideShown(context, false);
    }

    final void enterLogin() {
        activity.startActivity(new Intent(context, LoginActivity.class));
        // The guide finishes, so back from login does not return to it.
        activity.finish();
    }

}
