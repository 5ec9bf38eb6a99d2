/*
 * Sets HomeWorkCommentActivity.score from the position of the checked radio button inside its
 * group.
 */
package com.pingan.project.pingan.activity.main;

import android.widget.RadioGroup;

/**
 * The score is the checked button's place, 1 to 3.
 */
class ScoreChangeListener implements RadioGroup.OnCheckedChangeListener {

    private final HomeWorkCommentActivity activity;

    ScoreChangeListener(HomeWorkCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // indexOfChild counts from zero, so the second child gives 1 and a score of 2. A view that
        // is not a direct child gives -1, which makes the score 0.
        activity.score = group.indexOfChild(group.findViewById(checkedId)) + 1;
    }
}
