package com.pingan.project.lib_comm.utils.PermissionUtil;

/**
 * Callback for PermissionUtil. Success means every listed permission is held. Failure comes from
 * the settings dialog's cancel or from returning from settings still lacking one.
 */
public interface IApplyPermission {

    void applySuccess();

    void applyFailure();
}
