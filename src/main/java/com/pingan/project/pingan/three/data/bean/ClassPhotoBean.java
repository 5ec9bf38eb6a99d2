/*
 * One page of a class album's posts as Gson reads them: list holds the posts, each with its
 * author, description, cover url and counts kept as strings.
 */
package com.pingan.project.pingan.three.data.bean;

import java.util.List;

/**
 * 班级相册: a page of the class's album posts.
 */
public class ClassPhotoBean {

    private List<ClassPhotoItemBean> list;

    public List<ClassPhotoItemBean> getList() {
        return list;
    }

    public static class ClassPhotoItemBean {
        private String id;
        private String uid;
        private String nick_name;
        private String photos_desc;
        private String cover_url;
        /**
         * pic_num, praise_num and comment_num arrive as strings, so counting code has to parse
         * them first, for example turning "3" into 3 before adding a like.
         */
        private String pic_num;
        private String praise_num;
        private String comment_num;

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getPhotos_desc() {
            return photos_desc;
        }

        public String getCover_url() {
            return cover_url;
        }

        public String getPic_num() {
            return pic_num;
        }

        public String getPraise_num() {
            return praise_num;
        }

        public String getComment_num() {
            return comment_num;
        }
    }
}
