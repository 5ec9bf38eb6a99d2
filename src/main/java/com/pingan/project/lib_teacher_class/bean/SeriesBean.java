/*
 * Plain data holder for one course series: its ids, title, author, cover image, score, lesson and
 * study counts, pricing, and the caller's score, favourite and payment states. It has only getters
 * and setters and no other behaviour.
 */
package com.pingan.project.lib_teacher_class.bean;

public class SeriesBean {
    /**
     * Kept as a String, like the series id and both counts below, so any numeric handling is left
     * to callers.
     */
    private String last_les_id;
    private String series_id;
    private String series_title;
    private String series_author;
    private String series_title_img;
    /**
     * A primitive double, so it reads 0.0 rather than null when never set.
     */
    private double series_score;
    private String series_lesson_num;
    private String study_num;
    /**
     * Held as an int here while pay_price is a String; a series with no value set reports 0.
     */
    private int pay_type;

    private String pay_price;
    /**
     * score_status is a String, but favor_status and pay_status are ints that default to 0, so
     * checks on those two compare numbers, not text.
     */
    private String score_status;
    private int favor_status;
    private int pay_status;

    public String getLast_les_id() {
        return last_les_id;
    }

    public void setLast_les_id(String last_les_id) {
        this.last_les_id = last_les_id;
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

    public String getSeries_author() {
        return series_author;
    }

    public void setSeries_author(String series_author) {
        this.series_author = series_author;
    }

    public String getSeries_title_img() {
        return series_title_img;
    }

    public void setSeries_title_img(String series_title_img) {
        this.series_title_img = series_title_img;
    }

    public double getSeries_score() {
        return series_score;
    }

    public void setSeries_score(double series_score) {
        this.series_score = series_score;
    }

    public String getSeries_lesson_num() {
        return series_lesson_num;
    }

    public void setSeries_lesson_num(String series_lesson_num) {
        this.series_lesson_num = series_lesson_num;
    }

    public String getStudy_num() {
        return study_num;
    }

    public void setStudy_num(String study_num) {
        this.study_num = study_num;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public String getPay_price() {
        return pay_price;
    }

    public void setPay_price(String pay_price) {
        this.pay_price = pay_price;
    }

    public String getScore_status() {
        return score_status;
    }

    public void setScore_status(String score_status) {
        this.score_status = score_status;
    }

    public int getFavor_status() {
        return favor_status;
    }

    public void setFavor_status(int favor_status) {
        this.favor_status = favor_status;
    }

    public int getPay_status() {
        return pay_status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }
}
