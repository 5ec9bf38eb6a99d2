/*
 * Carries a group of calendar events: a type code, its description and a list of DetailEntity
 * items, each an id with its content. All values are strings set through setters, and both
 * toString methods print every field for logging.
 */
package com.pingan.project.pingan.bean;

import java.util.List;

/**
 * 事件信息
 */
public class CalendarEventBean {

    private String type;
    private String type_desc;
    /**
     * Null until setDetail is called; the getter returns this same list, so changes made through
     * it show in the bean.
     */
    private List<DetailEntity> detail;

    public void setType(String type) {
        this.type = type;
    }

    public void setType_desc(String type_desc) {
        this.type_desc = type_desc;
    }

    public void setDetail(List<DetailEntity> detail) {
        this.detail = detail;
    }

    public String getType() {
        return type;
    }

    public String getType_desc() {
        return type_desc;
    }

    public List<DetailEntity> getDetail() {
        return detail;
    }

    @Override
    public String toString() {
        // detail is printed through List.toString, which calls toString on each DetailEntity.
        return "CalendarEventBean{" +
                "type='" + type + '\'' +
                ", type_desc='" + type_desc + '\'' +
                ", detail=" + detail +
                '}';
    }

    /**
     * A static nested class, so entries can be built without an outer instance.
     */
    public static class DetailEntity {

        private String id;
        private String content;

        @Override
        public String toString() {
            return "DetailEntity{" +
                    "id='" + id + '\'' +
                    ", content='" + content + '\'' +
                    '}';
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }
    }
}
