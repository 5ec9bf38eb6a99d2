/*
 * Shows one lesson series: a header built from the list item passed in the intent, a lesson list
 * loaded page by page, and a bottom bar for rating, favoriting and joining. The intent bean is
 * read first and feeds the adapter, the header and every request, and SeriesDetailPresenter
 * answers through the ISeriesDetailView callbacks. The detail fetched on each pull-down is kept in
 * seriesBean and drives the pay checks in both the lesson tap and the join button. paySuccess and
 * storeSuccess update that same object in place instead of fetching it again.
 */
package com.pingan.project.lib_teacher_class.detail;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.pingan.project.lib_comm.base.BaseRecyclerAct;
import com.pingan.project.lib_comm.utils.BaseImageUtils;
import com.pingan.project.lib_comm.utils.PreferencesUtils;
import com.pingan.project.lib_comm.utils.ScreenUtils;
import com.pingan.project.lib_teacher_class.PayDialogFragment;
import com.pingan.project.lib_teacher_class.R;
import com.pingan.project.lib_teacher_class.ScoreDialogFragment;
import com.pingan.project.lib_teacher_class.bean.LessonListBean;
import com.pingan.project.lib_teacher_class.bean.ScoreBean;
import com.pingan.project.lib_teacher_class.bean.SeriesBean;
import com.pingan.project.lib_teacher_class.bean.TeacherClassListBean;

import java.util.List;

public class SeriesDetailActivity extends BaseRecyclerAct<LessonListBean, SeriesDetailPresenter, ISeriesDetailView>
        implements ISeriesDetailView {

    /**
     * Read in getIntentData and used by almost every method, so a launch without this extra throws
     * at the first access.
     */
    private TeacherClassListBean teacherClassListBean;

    private SeriesDetailAdapter mAdapter;

    private TextView mTvSeriesStudyNum;

    private TextView mTvSeriesTitle;

    private TextView mTvSeriesAuther;

    private TextView mTvSeriesStudyCoin;

    private ImageView mIvSeriesLogo;

    private RatingBar ratingBar;

    private TextView tv_series_rating;
    /**
     * Null until showDetail runs; the tap handler checks it, and the join button gets no listener
     * before it is set.
     */
    SeriesBean seriesBean;
    TextView storeButton;
    TextView joinButton;

    @Override
    protected SeriesDetailPresenter initPresenter() {
        // Goes through createPresenter so a subclass can supply another presenter.
        return createPresenter();
    }

    @Override
    public void showLoading() {
        // The loading view may not exist yet, so the call is skipped rather than throwing.
        if (mLoadingView != null) {
            mLoadingView.show();
        }
    }

    @Override
    protected BaseAdapter<LessonListBean> getRecyclerAdapter() {
        // A series with pay_type 0 counts as free, so its rows never show a lock; initView uses
        // mAdapter right after super.initView(), so it must be created by then.
        mAdapter = new SeriesDetailAdapter(mContext, mDataList, teacherClassListBean.getPay_type() == 0);
        return mAdapter;
    }

    @Override
    protected void pullDown() {
        super.pullDown();
        // The detail is refetched on every pull-down along with the list, so pay, favor and score
        // state refresh together.
        mPresenter.getDetail(teacherClassListBean.getSeries_id());
    }

    @Override
    protected View addHeadView() {
        View headView = LayoutInflater.from(this)
                .inflate(R.layout.head_series_detail, mRvList, false);

        ratingBar = (RatingBar) headView.findViewById(R.id.rb_score);
        tv_series_rating = (TextView) headView.findViewById(R.id.tv_series_rating);
        mIvSeriesLogo = (ImageView) headView.findViewById(R.id.iv_series_logo);
        mTvSeriesTitle = (TextView) headView.findViewById(R.id.tv_series_title);
        mTvSeriesStudyNum = (TextView) headView.findViewById(R.id.tv_series_study_num);
        mTvSeriesAuther = (TextView) headView.findViewById(R.id.tv_series_auther);
        mTvSeriesStudyCoin = (TextView) headView.findViewById(R.id.tv_series_study_coin);
        // Keeps the cover at 16:9 of the screen width, e.g. 1080 px wide gives 1080*9/16 = 607
        // after integer division.
        mIvSeriesLogo.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenWidth() * 9 / 16));
        // The header starts from the intent bean; author, price and rating stay empty until
        // showDetail fills them.
        BaseImageUtils.setImage(this, teacherClassListBean.getSeries_title_img(), mIvSeriesLogo);
        mTvSeriesTitle.setText(teacherClassListBean.getSeries_title());
        mTvSeriesStudyNum.setText(teacherClassListBean.getStudy_num() + "人正在学习");
        return headView;
    }

    @Override
    protected void getHttpData() {
        mPresenter.getData(teacherClassListBean.getSeries_id());
    }

    @Override
    public void showData(List<LessonListBean> data) {
        super.showData(data);
        try {
            // The current list is cached as JSON under a fixed preferences key; any error here is
            // only logged so the list still shows.
            PreferencesUtils.putString(this, "PREFERENCES_VIDEO_LIST", new Gson().toJson(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected SeriesDetailPresenter createPresenter() {
        return new SeriesDetailPresenter();
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Must run before the adapter and header are built, since both read this bean.
        teacherClassListBean = getIntent().getParcelableExtra("TeacherClassListBean");
    }

    @Override
    protected void initView() {
        super.initView();
        setHeadTitle(teacherClassListBean.getSeries_title());
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LessonListBean bean = mDataList.get(position);
                // Lessons with try_status "1" open at once, even for an unpaid series or before
                // the detail has loaded.
                if (TextUtils.equals(bean.getTry_status(), "1")) {
                    ARouter.getInstance().build("/tc/TcVideoAct")
                            .withString("SeriesId", teacherClassListBean.getSeries_id())
                            .withString("LessonId", bean.getLes_id())
                            .withString("img", teacherClassListBean.getSeries_title_img())
                            .navigation();
                    return;
                }
                // pay_type 1 with pay_status 0 means a paid series not yet bought. The tap asks
                // for payment instead of opening the lesson. Until the detail arrives, the pay
                // state is unknown and the tap is ignored.
                if (seriesBean == null) {
                    return;
                }
                if (seriesBean.getPay_type() == 1 && seriesBean.getPay_status() == 0) {
                    showPayDialog(new OnDialogClickListener() {
                        @Override
                        public void onConfirm() {
                            mPresenter.pay(teacherClassListBean.getSeries_id());
                        }
                    });
                    return;
                }
                // A free or bought series opens the tapped lesson.
                ARouter.getInstance().build("/tc/TcVideoAct")
                        .withString("SeriesId", teacherClassListBean.getSeries_id())
                        .withString("LessonId", bean.getLes_id())
                        .withString("img", teacherClassListBean.getSeries_title_img())
                        .navigation();
            }
        });
    }

    @Override
    public void showDetail(SeriesBean bean) {
        // Kept so the tap handler and join button read the latest state, including changes made by
        // paySuccess.
        seriesBean = bean;
        // setPayStatus also refreshes the rows, so locks clear once pay_status is 1.
        mAdapter.setPayStatus(bean.getPay_status());
        ratingBar.setRating((float) bean.getSeries_score());
        tv_series_rating.setText(String.valueOf(bean.getSeries_score()));
        mTvSeriesAuther.setText("讲师：" + bean.getSeries_author());
        if (bean.getPay_type() == 1) {
            mTvSeriesStudyCoin.setText(bean.getPay_price() + "学币");
        } else {
            mTvSeriesStudyCoin.setText("免费");
        }

        // Same unpaid test as the tap handler; the label changes again only in paySuccess.
        if (bean.getPay_type() == 1 && bean.getPay_status() == 0) {
            joinButton.setText("加入学习");
        } else {
            joinButton.setText("继续学习");
        }
        // The listener is replaced on each showDetail call, so repeated pull-downs do not stack
        // handlers.
        joinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field rather than bean, so a payment recorded by paySuccess is seen
                // without refetching.
                if (seriesBean.getPay_type() == 1 && seriesBean.getPay_status() == 0) {
                    showPayDialog(new OnDialogClickListener() {
                        @Override
                        public void onConfirm() {
                            mPresenter.pay(teacherClassListBean.getSeries_id());
                        }
                    });
                    return;
                }
                String les_id = SeriesDetailActivity.this.seriesBean.getLast_les_id();
                // With no last lesson (empty or "0") and no loaded rows there is nothing to open,
                // so a toast is shown instead.
                if ((TextUtils.isEmpty(les_id) || TextUtils.equals(les_id, "0")) && mDataList.size() == 0) {
                    T("无效课程");
                    return;
                }
                // Without a last lesson, falls back to the first row, e.g. last_les_id "0" with
                // three rows opens row 0.
                if ((TextUtils.isEmpty(les_id) || TextUtils.equals(les_id, "0")) && mDataList.size() > 0) {
                    les_id = mDataList.get(0).getLes_id();
                }
                ARouter.getInstance().build("/tc/TcVideoAct")
                        .withString("SeriesId", teacherClassListBean.getSeries_id())
                        .withString("LessonId", les_id)
                        .withString("img", teacherClassListBean.getSeries_title_img())
                        .navigation();
            }
        });
        // favor_status 1 means favorited; storeSuccess flips the same value later.
        if (bean.getFavor_status() == 1) {
            setDrawableLeft(R.drawable.ic_stored);
        } else {
            setDrawableLeft(R.drawable.ic_found_star);
        }
    }

    private void showPayDialog(final OnDialogClickListener listener) {
        // Needs seriesBean for the price; both callers reach this only after the detail has
        // loaded.
        PayDialogFragment dialogFragment = PayDialogFragment.newInstance(seriesBean.getPay_price());
        dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
        dialogFragment.show(getSupportFragmentManager(), "ScoreDialogFragment");
        // The pay request runs only when the user confirms in the dialog.
        dialogFragment.setOnScoreClickListener(new PayDialogFragment.OnScoreClickListener() {

            @Override
            public void onSure() {
                listener.onConfirm();
            }
        });
    }

    @Override
    public void paySuccess() {
        // Records the purchase locally so later taps and the join button skip the pay dialog
        // without a new detail request.
        seriesBean.setPay_status(1);
        joinButton.setText("继续学习");
        mAdapter.setPayStatus(1);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void storeSuccess() {
        // A favorite result that arrives before the detail has loaded changes nothing on screen.
        if (seriesBean != null) {
            // The same request toggles on the server, so the local state is flipped to match
            // rather than reloaded.
            if (seriesBean.getFavor_status() == 1) {
                setDrawableLeft(R.drawable.ic_found_star);
                seriesBean.setFavor_status(0);
            } else {
                setDrawableLeft(R.drawable.ic_stored);
                seriesBean.setFavor_status(1);
            }
        }
    }

    @Override
    public void gradeSuccess(ScoreBean score) {
        // Shows the score returned by the server, not the value the user picked.
        ratingBar.setRating((float) score.getSeries_score());
        tv_series_rating.setText(String.valueOf(score.getSeries_score()));
    }

    @Override
    protected void initBottom() {
        // Inflating the stub assigns storeButton and joinButton, which showDetail and
        // setDrawableLeft use, so this must run first.
        mVsBottom.setLayoutResource(R.layout.bottom_series_detail);
        View inflate = mVsBottom.inflate();
        storeButton = (TextView) inflate.findViewById(R.id.tv_store);
        FrameLayout mFlDetailGrade = (FrameLayout) inflate.findViewById(R.id.fl_detail_grade);
        FrameLayout mFlDetailStore = (FrameLayout) inflate.findViewById(R.id.fl_detail_store);
        joinButton = (TextView) inflate.findViewById(R.id.tv_join);
        //评分
        mFlDetailGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ScoreDialogFragment dialogFragment = new ScoreDialogFragment();
                dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
                dialogFragment.show(getSupportFragmentManager(), "ScoreDialogFragment");
                dialogFragment.setOnScoreClickListener(new ScoreDialogFragment.OnScoreClickListener() {
                    @Override
                    public void onScore(float score) {
                        // The header changes only when gradeSuccess receives the server's score.
                        mPresenter.grade(teacherClassListBean.getSeries_id(), score);
                    }
                });
            }
        });
        //收藏
        mFlDetailStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.store(teacherClassListBean.getSeries_id());
            }
        });
    }

    /**
     * 收藏状态
     */
    private void setDrawableLeft(int resource) {
        Drawable drawable = getResources().getDrawable(resource);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size; with empty bounds the icon would not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        storeButton.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Confirm callback for showPayDialog, shared by the lesson tap and the join button.
     */
    interface OnDialogClickListener {
        void onConfirm();
    }
}
