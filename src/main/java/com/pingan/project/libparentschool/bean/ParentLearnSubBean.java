/*
 * Read-only pair of a category id and name; fields stay null if the response omits them.
 */
package com.pingan.project.libparentschool.bean;

/**
 * 家长课堂推荐分类（PaClass/get_recd_class_list 的一项）。id 作为分类列表请求的 cid。
 */
public class ParentLearnSubBean {
    private String id;
    private String cname;

    public String getId() {
        return id;
    }

    public String getCname() {
        return cname;
    }
}
