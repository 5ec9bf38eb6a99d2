/*
 * A LinearLayout that shows one circular image per string in a list and reuses its children
 * between calls. The two-argument constructor reads child size and spacing from XML attributes,
 * and onSizeChanged records the first size that is not 0 by 0. setDataList reloads existing
 * children, appends new CircleImageView children for extra items and hides leftover children,
 * loading each image through BaseImageUtils.
 */
package com.pingan.project.lib_comm.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.pingan.project.lib_comm.R;
import com.pingan.project.lib_comm.utils.BaseImageUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageLinearLayout extends LinearLayout {
    /**
     * 子控件的高度
     */
    private int mChildHeight = 0;
    /**
     * 子空间的距离
     */
    private int child_div = 0;
    /**
     * 控件的宽
     */
    private int mWidth = 0;
    /**
     * 控件的高
     */
    private int mHeight = 0;
    /**
     * Strings passed one per child to BaseImageUtils.setImage; the field is never null after
     * setDataList.
     */
    private List<String> mDataList;

    /**
     * 上下文对象
     */
    private Context mContext;

    public ImageLinearLayout(Context context) {
        super(context);
        init(context);
    }

    public ImageLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageLinearLayout);
        //自定义宽高尺寸
        mChildHeight = (int) a.getDimension(R.styleable.ImageLinearLayout_child_height, 0);
        child_div = (int) a.getDimension(R.styleable.ImageLinearLayout_child_div, 0);
        a.recycle();
        init(context);
    }

    public ImageLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // 获取测量大小
        super.onSizeChanged(w, h, oldw, oldh);

        // Only the first size that is not 0 by 0 is kept; later size changes are ignored.
        if (mWidth == 0 && mHeight == 0) {
            mWidth = w;
            mHeight = h;
        }
    }

    /**
     * 设置图标位置 评论头像特有
     */
    public void setDataList(List<String> list) {
        // A null list is treated as empty, which hides every existing child.
        if (list == null) {
            mDataList = new ArrayList<>();
        } else {
            mDataList = list;
        }
        initView();
    }


    /**
     * Child height and child_div are both 0 with the one- and three-argument constructors, and
     * num is then 0.
     */
    private void initView() {
        int padding = (mHeight - mChildHeight) / 2;
        //取出最多多少个
        int num = (mChildHeight + child_div * 2) == 0 ? 0 : mWidth / (mChildHeight + child_div * 2);
        //控制头像的高度
        LayoutParams layoutp = new LinearLayout.LayoutParams(mChildHeight, mChildHeight);
        layoutp.setMargins(child_div, 0, child_div, 0);
        int childNum = getChildCount();
        int imgLenth = mDataList.size();
        // Existing children are reused by index and new ones appended. With 3 children and 5
        // strings, indices 0 to 2 are made visible and reloaded, and 3 and 4 are created. With 5
        // children and 3 strings, 0 to 2 are reloaded and 3 and 4 are hidden below.
        for (int i = 0; i < imgLenth; i++) {
            if (childNum < imgLenth) {
                if (i + 1 > childNum) {
                    CircleImageView circleImageView = new CircleImageView(mContext);
                    circleImageView.setLayoutParams(layoutp);
                    addView(circleImageView);
                    //加载图片
                    BaseImageUtils.setImage(mContext, mDataList.get(i), circleImageView, R.mipmap.comment_headimg);
                } else {
                    //加载图片
                    getChildAt(i).setVisibility(VISIBLE);
                    // Existing children are cast to ImageView, so any child already in the layout
                    // must be one.
                    BaseImageUtils.setImage(mContext, mDataList.get(i), (ImageView) getChildAt(i), R.mipmap.comment_headimg);
                }

            } else {
                //加载图片 如果大于最多个头像
                getChildAt(i).setVisibility(VISIBLE);
                BaseImageUtils.setImage(mContext, mDataList.get(i), (ImageView) getChildAt(i), R.mipmap.comment_headimg);
            }
        }

        if (childNum > imgLenth) {
            //大于需要隐藏
            for (int i = imgLenth; i < childNum; i++) {
                View childView = getChildAt(i);
                childView.setVisibility(GONE);

            }
        }
        requestLayout();
    }
}
