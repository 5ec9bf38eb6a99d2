/*
 * Wrapper for the detail reply; getHomework returns null when the homework key is absent.
 */
package com.pingan.project.lib_homework.bean;

/**
 * Description：作业详情接口返回的 data：{"homework":{...}}
 */
public class HomeworkDetail {
    private HomeworkBean homework;

    public HomeworkBean getHomework() {
        return homework;
    }
}
