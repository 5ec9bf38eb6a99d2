/*
 * A forum reply container whose item exposes id and comment as public fields.
 */
package com.pingan.project.pingan.three.data.bean;

/**
 * 论坛回复.
 */
public class ReplyBean {

    public static class ReplyItemBean {
        public String id;
        public String comment;
    }
}
