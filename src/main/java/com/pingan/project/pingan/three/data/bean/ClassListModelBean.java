/*
 * A school's grades, each with its classes, as Gson reads them from the reply: gra_list holds the
 * grades, and each grade's cls_list holds its classes.
 */
package com.pingan.project.pingan.three.data.bean;

import java.util.List;

/**
 * 学校的年级和班级
 */
public class ClassListModelBean {

    /**
     * Gson leaves this null when the reply has no gra_list key, so callers need a null check
     * before iterating.
     */
    private List<GraListBean> gra_list;

    public List<GraListBean> getGra_list() {
        return gra_list;
    }

    public static class GraListBean {
        private String gra_id;
        private String gra_show_name;
        private List<ClsListEntity> cls_list;

        public String getGra_id() {
            return gra_id;
        }

        public String getGra_show_name() {
            return gra_show_name;
        }

        public List<ClsListEntity> getCls_list() {
            return cls_list;
        }

        /**
         * Static nested so that Gson can build it without an enclosing grade instance.
         */
        public static class ClsListEntity {
            private String cls_id;
            private String cls_show_name;

            public String getCls_id() {
                return cls_id;
            }

            public String getCls_show_name() {
                return cls_show_name;
            }
        }
    }
}
