/*
 * Plain data holder for one study record: a record id, the series it belongs to with its title and
 * cover image, a lesson id, the pay type and an update time. All fields are Strings, exposed
 * through getters and setters.
 */
package com.pingan.project.lib_teacher_class.bean;

public class StudyBean {
    private String study_id;

    private String series_id;
    private String series_title;
    private String series_title_img;

    private String les_id;

    /**
     * A String here, whereas SeriesBean and TeacherClassListBean hold pay_type as an int, so
     * values need converting when moved between them.
     */
    private String pay_type;
    private String update_time;

    public String getStudy_id() {
        return study_id;
    }

    public void setStudy_id(String study_id) {
        this.study_id = study_id;
    }

    public String getSeries_id() {
        return series_id;
    }

    public void setSeries_id(String series_id) {
        this.series_id = series_id;
    }

    public String getSeries_title() {
        return series_title;
    }

    public void setSeries_title(String series_title) {
        this.series_title = series_title;
    }

    public String getSeries_title_img() {
        return series_title_img;
    }

    public void setSeries_title_img(String series_title_img) {
        this.series_title_img = series_title_img;
    }

    public String getLes_id() {
        return les_id;
    }

    public void setLes_id(String les_id) {
        this.les_id = les_id;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
