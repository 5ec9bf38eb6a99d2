/*
 * Holds the homework-detail data; the nested comment item adds the writer's name to the fields
 * CommentBean already carries.
 */
package com.pingan.project.pingan.three.data.bean;

import com.pingan.project.pingan.bean.CommentBean;

/**
 * 作业详情的数据
 */
public class HomeWorkModelBean {

    /**
     * 作业的一条点评: CommentBean with the writer's name.
     */
    public static class HomeWorkCommentItemBean extends CommentBean {
        private String create_oper_name;

        public String getCreate_oper_name() {
            return create_oper_name;
        }
    }
}
