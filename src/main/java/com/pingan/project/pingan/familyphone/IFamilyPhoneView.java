/*
 * View callbacks beyond list refreshing: deal takes the parsed records, and hideDistance hides the
 * header divider.
 */
package com.pingan.project.pingan.familyphone;

import com.pingan.project.lib_comm.base.IBaseRefreshView;
import com.pingan.project.pingan.bean.FamilyPhoneBean;

import java.util.List;

public interface IFamilyPhoneView extends IBaseRefreshView<FamilyPhoneBean> {
    void deal(List<FamilyPhoneBean> data);

    void hideDistance();
}
