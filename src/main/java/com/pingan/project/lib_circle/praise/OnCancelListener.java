package com.pingan.project.lib_circle.praise;

import com.pingan.project.lib_circle.bean.PraiseBean;

/**
 * What a liked-post row reports: a tap on its text or body opens the post, a tap on its count
 * takes the like back.
 */
public interface OnCancelListener {
    void praiseToDetail(PraiseBean bean, int position);

    void toDetail(int position);

    void cancelPraise(int position);
}
