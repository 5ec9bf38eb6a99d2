/*
 * Holds one double, the series score, which reads 0.0 until it is set.
 */
package com.pingan.project.lib_teacher_class.bean;

public class ScoreBean {
    private double series_score;

    public double getSeries_score() {
        return series_score;
    }

    public void setSeries_score(double series_score) {
        this.series_score = series_score;
    }
}
