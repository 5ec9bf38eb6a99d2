/*
 * A parents-class tab whose equality and hash depend only on its id.
 */
package com.pingan.project.pingan.three.data.bean;

/**
 * 家长课堂分类 (a tab): the same id is the same tab.
 */
public class ParentsClassViewBean {
    private String id;
    private String cname;

    public String getId() {
        return id;
    }

    public String getCname() {
        return cname;
    }

    @Override
    public boolean equals(Object o) {
        // String.valueOf maps a null id to "null", so two null-id tabs count as equal instead of
        // throwing.
        return o instanceof ParentsClassViewBean && String.valueOf(id).equals(String.valueOf(((ParentsClassViewBean) o).id));
    }

    @Override
    public int hashCode() {
        return String.valueOf(id).hashCode();
    }
}
