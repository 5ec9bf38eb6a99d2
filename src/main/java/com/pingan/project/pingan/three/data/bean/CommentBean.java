/*
 * One page of album comments: list holds the entries, each with the commenter's name and avatar
 * url, the comment text and its time.
 */
package com.pingan.project.pingan.three.data.bean;

import java.util.List;

/**
 * 班级相册 comments, a page of them.
 */
public class CommentBean {

    private List<CommentItemBean> list;

    public List<CommentItemBean> getList() {
        return list;
    }

    public static class CommentItemBean {
        private String id;
        private String nick_name;
        private String avatar_url;
        private String comment;
        /**
         * Kept as the server's string; nothing here parses it as a date.
         */
        private String create_time;

        public String getId() {
            return id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public String getComment() {
            return comment;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
