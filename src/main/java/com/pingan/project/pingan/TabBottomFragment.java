/*
 * Draws a bottom bar of four text tabs, each with an icon above its label, highlights the chosen
 * tab and reports every tab click to the host activity through OnBottomItemSelectedListener.
 * onAttach binds the host as listener and onDetach drops it, so ids reach the host only while the
 * fragment is attached. The chosen view id lives in selectedId and is saved under "CurrentId" in
 * the bundle. onCreateView reads it back, so a recreated bar shows the same tab. The found tab
 * only reports its id, because neither the clearing step nor the highlighting step touches that
 * tab.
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

public class TabBottomFragment extends Fragment {

    /**
     * Bound in onCreateView; every drawing helper below relies on these being set, so the helpers
     * only work once the view exists.
     */
    private TextView mTabHome, mTabForum, mTabFound, mTabMine;

    /**
     * View id of the highlighted tab, or -1 before any choice; -1 is turned into the home tab on
     * first draw.
     */
    int selectedId = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A saved bundle means the fragment is being recreated, so the saved tab replaces the -1
        // default.
        if (savedInstanceState != null) {
            selectedId = savedInstanceState.getInt("CurrentId", -1);
        }
        View v = inflater.inflate(R.layout.fragment_tab_bottom, container, false);
        mTabHome = (TextView) v.findViewById(R.id.tab_home);
        mTabForum = (TextView) v.findViewById(R.id.tab_forum);
        mTabFound = (TextView) v.findViewById(R.id.tab_found);
        mTabMine = (TextView) v.findViewById(R.id.tab_mine);
        setOnClick(mTabHome);
        setOnClick(mTabForum);
        setOnClick(mTabMine);
        mTabFound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSelected(v.getId());
            }
        });
        // No saved tab, e.g. on first launch: home is drawn selected, but the listener is not
        // told, since setSelected does not call onSelected.
        if (selectedId == -1) {
            selectedId = R.id.tab_home;
        }
        setSelected(selectedId);

        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("CurrentId", selectedId);
    }

    /**
     * 设置全部为未选中状态
     */
    private void setAllNormal() {
        // Covers home, forum and mine only; the found tab keeps whatever look it has.
        setSelectDrawable(mTabHome, R.color.grey6, R.drawable.ic_tab_home_normal);
        setSelectDrawable(mTabForum, R.color.grey6, R.drawable.ic_tab_forum_normal);
        setSelectDrawable(mTabMine, R.color.grey6, R.drawable.ic_tab_mine_normal);
    }

    /**
     * 根据id设置选中tab
     */
    private void setSelected(int id) {
        // Only a matching id is stored and drawn highlighted; an id with no case, such as
        // tab_found, leaves selectedId and all tabs untouched, so callers clear the others first.
        switch (id) {
            case R.id.tab_home:
                selectedId = id;
                setSelectDrawable(mTabHome, R.color.colorPrimary, R.drawable.ic_tab_home_selected);
                break;
            case R.id.tab_forum:
                selectedId = id;
                setSelectDrawable(mTabForum, R.color.colorPrimary, R.drawable.ic_tab_forum_selected);
                break;
            case R.id.tab_mine:
                selectedId = id;
                setSelectDrawable(mTabMine, R.color.colorPrimary, R.drawable.ic_tab_mine_selected);
                break;
        }
    }

    /**
     * setBounds to the drawable's minimum size is needed because setCompoundDrawables, unlike the
     * WithIntrinsicBounds variant, uses the bounds already on the drawable.
     */
    private void setSelectDrawable(TextView tv, int colorId, int resId) {
        tv.setTextColor(getResources().getColor(colorId));
        Drawable topDrawable = getResources().getDrawable(resId);
        topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
        tv.setCompoundDrawables(null, topDrawable, null, null);
    }

    /**
     * Each click clears all highlights before marking the clicked tab, then reports its id.
     */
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
     * With isSelect false the previous highlight is not cleared before the new tab is drawn
     * selected; the listener is told in both cases.
     */
    public void select(int id, boolean isSelect) {
        if (isSelect) {
            setAllNormal();
        }
        setSelected(id);
        onSelected(id);
    }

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
        // The host must implement the listener, otherwise attaching fails at once with a
        // RuntimeException.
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
