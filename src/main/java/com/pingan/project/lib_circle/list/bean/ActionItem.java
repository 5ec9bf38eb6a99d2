/*
 * Holds the title and optional icon of one popup menu entry. Constructors take either ready values
 * or resource ids resolved through the given Context's Resources. The title-only constructor
 * leaves the icon null, and setItemTv replaces only the title. Callers read the public fields
 * directly.
 */
package com.pingan.project.lib_circle.list.bean;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 动作项
 */
public class ActionItem {

    /**
     * PopupWindow Item的图标和名称
     **/
    public CharSequence mTitle;
    public Drawable mDrawable;

    public ActionItem(Drawable drawable, CharSequence title) {
        this.mDrawable = drawable;
        this.mTitle = title;
    }

    public ActionItem(CharSequence title) {
        this.mDrawable = null;
        this.mTitle = title;
    }

    // 根据资源初始化
    public ActionItem(Context ctx, int titleId, int drawableId) {
        mTitle = ctx.getResources().getText(titleId);
        mDrawable = ctx.getResources().getDrawable(drawableId);
    }

    /**
     * Despite its name, titleId is already the text and is stored as given; only the icon is
     * looked up from resources.
     */
    public ActionItem(Context ctx, CharSequence titleId, int drawableId) {
        mTitle = titleId;
        mDrawable = ctx.getResources().getDrawable(drawableId);
    }

    public void setItemTv(CharSequence titleId) {
        mTitle = titleId;
    }
}
