/*
 * Adds a post's latest comments to the fields inherited from DetailBean. setComment_list replaces
 * the whole list rather than appending to it.
 */
package com.pingan.project.lib_circle.list.bean;

import com.pingan.project.lib_circle.bean.DetailBean;

import java.util.List;

/**
 * Description：圈子列表的一条动态，带最新的几条评论
 */
public class CircleItem extends DetailBean {
    private List<CommentItem> comment_list;//最新评论

    public List<CommentItem> getComment_list() {
        return comment_list;
    }

    public void setComment_list(List<CommentItem> comment_list) {
        this.comment_list = comment_list;
    }
}
