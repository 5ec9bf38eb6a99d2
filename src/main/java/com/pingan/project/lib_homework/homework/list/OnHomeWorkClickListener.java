/*
 * Lets a homework row report taps on its parts to the screen; most methods carry the item and its
 * index t.
 */
package com.pingan.project.lib_homework.homework.list;

import com.pingan.project.lib_homework.bean.HomeworkBean;

import java.util.List;

/**
 * 作业列表一行上的点击回调
 */
public interface OnHomeWorkClickListener {
    //点击整行
    void onItemClick(HomeworkBean data, int t);

    //点击确认（标记已查阅）
    void confirmClick(HomeworkBean data, int t);

    //查看大图
    void showBigPic(List<String> list, int t);

    //点击老师头像
    void clickAvatar(String avatar_url);

    void onItemLongClick(HomeworkBean data, int t);

    //查阅情况
    void statusList(HomeworkBean data, int t);
}
