/*
 * Holds one photo entry from a JSON reply, with plain getters and setters; the block comment lists
 * what each field carries. Every field, including face_match_ratio and the pic_type and user_type
 * codes, is a string, so callers compare codes as text and parse the ratio themselves.
 */
package com.pingan.project.pingan.bean;

public class AttPhotoBean {
    /*
    输出参数：
            pic_type	照片类型: 1-用户照片，其它-考勤照片
            att_img_url	图片URL
            face_match_ratio	相似度
            user_type	用户类型: 0-教师，1-家长，2-学生
     */
    private String pic_type;
    private String att_img_url;
    private String face_match_ratio;
    private String user_type;

    public String getPic_type() {
        return pic_type;
    }

    public void setPic_type(String pic_type) {
        this.pic_type = pic_type;
    }

    public String getAtt_img_url() {
        return att_img_url;
    }

    public void setAtt_img_url(String att_img_url) {
        this.att_img_url = att_img_url;
    }

    public String getFace_match_ratio() {
        return face_match_ratio;
    }

    public void setFace_match_ratio(String face_match_ratio) {
        this.face_match_ratio = face_match_ratio;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }
}
