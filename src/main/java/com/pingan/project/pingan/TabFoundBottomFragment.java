/*
 * Bottom bar for the found screens with four tabs. The answer and living tabs are made visible
 * from stored preference flags, and this code makes at most one of the two visible. A tap or a
 * select call repaints every tab to normal, highlights the chosen one and passes its view id to
 * the host through OnBottomItemSelectedListener. The chosen id is kept in selectedId and saved
 * under "CurrentId", so recreation restores the highlight without notifying the host.
 */
package com.pingan.project.pingan;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pingan.project.lib_comm.utils.PreferencesUtils;

public class TabFoundBottomFragment extends Fragment {
    private TextView mTabParent, mTabTeacher, mTabAnswer, mTabLiving;

    int selectedId = -1;
    /**
     * Copies of the stored flags, read each time the view is created.
     */
    private boolean isShowAnswer;
    private boolean isShowliving;
    private Context context;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("CurrentId", selectedId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            selectedId = savedInstanceState.getInt("CurrentId", -1);
        }
        // Kept for the preference reads below.
        context = getContext();
        View v = inflater.inflate(R.layout.item_found_bottom, container, false);
        mTabParent = (TextView) v.findViewById(R.id.tab_parent);
        mTabTeacher = (TextView) v.findViewById(R.id.tab_teacher);
        mTabAnswer = (TextView) v.findViewById(R.id.tab_answer);
        mTabLiving = (TextView) v.findViewById(R.id.tab_living);
        setOnClick(mTabParent);
        setOnClick(mTabTeacher);
        setOnClick(mTabAnswer);
        setOnClick(mTabLiving);

        isShowAnswer = PreferencesUtils.getBoolean(context, "PREFERENCES_ONLINE_ANSWER");
        isShowliving = PreferencesUtils.getBoolean(context, "PREFERENCES_LEARN_LIVING");
        // The answer tab wins: with both flags on, only the answer tab is made visible here; with
        // neither, both tabs keep the visibility set in the layout.
        if (isShowAnswer) {
            mTabAnswer.setVisibility(View.VISIBLE);
        } else {
            if (isShowliving) {
                mTabLiving.setVisibility(View.VISIBLE);
            }
        }

        // First draw defaults to parent learning, the same screen the activity adds on a fresh
        // start.
        if (selectedId == -1) {
            selectedId = R.id.tab_parent;
        }
        setSelected(selectedId);

        return v;
    }

    /**
     * 设置全部为未选中状态
     */
    private void setAllNormal() {
        setSelectDrawable(mTabParent, R.color.grey6, R.drawable.tab_found_parent);
        setSelectDrawable(mTabTeacher, R.color.grey6, R.drawable.tab_found_teacher);
        setSelectDrawable(mTabAnswer, R.color.grey6, R.drawable.tab_found_answer);
        setSelectDrawable(mTabLiving, R.color.grey6, R.drawable.tab_found_live);
    }

    /**
     * 根据id设置选中tab
     */
    private void setSelected(int id) {
        // Stored before the switch, so even an id matching no tab becomes selectedId and is saved.
        selectedId = id;
        switch (id) {
            case R.id.tab_parent:
                setSelectDrawable(mTabParent, R.color.colorPrimary, R.drawable.tab_found_parent_select);
                break;
            case R.id.tab_teacher:
                setSelectDrawable(mTabTeacher, R.color.colorPrimary, R.drawable.tab_found_teacher_select);
                break;
            case R.id.tab_answer:
                setSelectDrawable(mTabAnswer, R.color.colorPrimary, R.drawable.tab_found_answer_select);
                break;
            case R.id.tab_living:
                setSelectDrawable(mTabLiving, R.color.colorPrimary, R.drawable.tab_found_live_select);
                break;
        }
    }

    /**
     * Bounds are set to the minimum size so that setCompoundDrawables has a size to draw.
     */
    private void setSelectDrawable(TextView tv, int colorId, int resId) {
        tv.setTextColor(getResources().getColor(colorId));
        Drawable topDrawable = getResources().getDrawable(resId);
        topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
        tv.setCompoundDrawables(null, topDrawable, null, null);
    }

    private void setOnClick(final View v) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View curView) {
                setAllNormal();
                setSelected(curView.getId());
                onSelected(curView.getId());
            }
        });
    }

    /**
     * Clears every tab, highlights the given one and reports it; e.g. select(R.id.tab_answer)
     * still reports the id while that tab is hidden, so the host shows the answer screen.
     */
    public void select(int id) {
        setAllNormal();
        setSelected(id);
        onSelected(id);
    }

    /**
     * Dropped while detached, since mListener is only set between onAttach and onDetach.
     */
    public void onSelected(int resId) {
        if (mListener != null) {
            mListener.onBottomItemSelected(resId);
        }
    }

    public interface OnBottomItemSelectedListener {
        void onBottomItemSelected(int resId);
    }

    private OnBottomItemSelectedListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener, or attaching throws a RuntimeException.
        if (context instanceof OnBottomItemSelectedListener) {
            mListener = (OnBottomItemSelectedListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnBottomItemSelectedListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}
