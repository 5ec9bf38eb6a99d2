/*
 * Holder for a role's app entries. Gson fills each AppItemBean's private fields from reply keys of
 * the same names, so renaming a field breaks parsing.
 */
package com.pingan.project.pingan.three.data.bean;

/**
 * 角色的应用 (Pajx/get_app_functions).
 */
public class AppBean {

    public static class AppItemBean {
        private String af_code;
        private String af_name;
        private String af_pcode;

        public String getAf_code() {
            return af_code;
        }

        public String getAf_name() {
            return af_name;
        }

        public String getAf_pcode() {
            return af_pcode;
        }
    }
}
