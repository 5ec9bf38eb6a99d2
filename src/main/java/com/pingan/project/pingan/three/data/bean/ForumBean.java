/*
 * One page of forum posts read from the server reply: list holds the posts, and each ForumItemBean
 * carries author, text, counts and picture urls as strings. Counts and the two yes/no flags have
 * setters, so whoever holds an item can change them in place without reloading the page.
 */
package com.pingan.project.pingan.three.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 论坛帖子列表: a post, its pictures (pic_url; imgs when already loaded), likes and comments.
 * is_supported / is_favored are "1" for yes.
 */
public class ForumBean {

    private List<ForumItemBean> list;

    public List<ForumItemBean> getList() {
        return list;
    }

    /**
     * Serializable so that a single post can travel in an Intent or Bundle; ForumBean itself is
     * not, so pass items rather than the whole page.
     */
    public static class ForumItemBean implements Serializable {
        private String id;
        private String avatar_url;
        private String nick_name;
        private String create_time;
        private String content;
        private String support_num;
        private String comment_num;
        /**
         * Compare with "1".equals(...), so that a null left by a missing key counts as no instead
         * of throwing.
         */
        private String is_supported;
        private String is_favored;
        private List<String> pic_url;
        /**
         * Public, and set by no method here; Gson fills it only when the reply has an imgs key,
         * and it is serialized along with the item.
         */
        public List<String> imgs;

        public String getId() {
            return id;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getContent() {
            return content;
        }

        public String getSupport_num() {
            return support_num;
        }

        /**
         * The count is a string, so a new like means parsing it, e.g. "4" to 5, and storing "5"
         * back here together with setIs_supported("1").
         */
        public void setSupport_num(String support_num) {
            this.support_num = support_num;
        }

        public String getComment_num() {
            return comment_num;
        }

        public String getIs_supported() {
            return is_supported;
        }

        public void setIs_supported(String is_supported) {
            this.is_supported = is_supported;
        }

        public void setIs_favored(String is_favored) {
            this.is_favored = is_favored;
        }

        public void setComment_num(String comment_num) {
            this.comment_num = comment_num;
        }

        public String getIs_favored() {
            return is_favored;
        }

        public List<String> getPic_url() {
            return pic_url;
        }
    }
}
