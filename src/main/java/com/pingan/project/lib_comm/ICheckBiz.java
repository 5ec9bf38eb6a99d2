package com.pingan.project.lib_comm;

/**
 * Result of a module permission check: isSuccess tells whether the module may be opened, msg why.
 */
public interface ICheckBiz {

    void check(boolean isSuccess, String msg);
}
