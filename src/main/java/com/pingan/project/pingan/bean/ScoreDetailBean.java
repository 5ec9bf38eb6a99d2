package com.pingan.project.pingan.bean;

/**
 * One subject of Exam/get_stu_report_card in the per-subject list form. score is summed into the
 * header total and, divided by the bar scale, drawn as a bar; max_score picks that scale.
 */
public class ScoreDetailBean {
    /*
    subject     科目
    score       分数
    max_score   满分
     */
    private String subject;
    private int score;
    private int max_score;

    public String getSubject() {
        return subject;
    }

    public int getScore() {
        return score;
    }

    public int getMax_score() {
        return max_score;
    }
}
