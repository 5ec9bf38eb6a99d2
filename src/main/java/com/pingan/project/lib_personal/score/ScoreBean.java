/*
 * Holds one score history entry parsed by Gson; the score change is kept as text.
 */
package com.pingan.project.lib_personal.score;

/**
 * 积分明细的一条（Gson 按字段名解析）
 */
public class ScoreBean {
    private String title;//积分来源
    private String time;//时间
    private String score;//积分变化

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getScore() {
        return score;
    }
}
