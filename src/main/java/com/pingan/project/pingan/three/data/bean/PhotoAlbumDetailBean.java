/*
 * Holds a class album post's detail: the writer's avatar and name, creation time, description, the
 * post's pictures and its comment and like counts.
 */
package com.pingan.project.pingan.three.data.bean;

import java.util.List;

/**
 * 班级相册 post: its writer, pictures and counts.
 */
public class PhotoAlbumDetailBean {

    public static class ItemDetailBean {
        private String avatar_url;
        private String nick_name;
        private String create_time;
        /**
         * Counts arrive as strings, so any arithmetic on them needs parsing first.
         */
        private String comment_num;
        private String praise_num;
        private String photos_desc;
        /**
         * The post's pictures, one string each; the detail presenter passes the whole item to the
         * view's showDetail.
         */
        private List<String> pic;

        public String getAvatar_url() {
            return avatar_url;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getComment_num() {
            return comment_num;
        }

        public String getPraise_num() {
            return praise_num;
        }

        public String getPhotos_desc() {
            return photos_desc;
        }

        public List<String> getPic() {
            return pic;
        }
    }
}
