/*
 * Read-only entry with getters only; a key missing from the response leaves its field null, so
 * either getter may return null.
 */
package com.pingan.project.lib_personal.service.fragment;

/**
 * @explain： 一条问答：标题和答案页面地址（Gson 按字段名解析）
 */
public class FaqBean {
    private String title;
    private String htmlpage;

    public String getTitle() {
        return title;
    }

    public String getHtmlpage() {
        return htmlpage;
    }
}
