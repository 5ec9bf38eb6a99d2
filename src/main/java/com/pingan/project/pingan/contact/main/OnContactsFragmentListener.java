/*
 * Callbacks through which a contacts screen reports a chosen group, a chosen contact or a back
 * step to its host.
 */
package com.pingan.project.pingan.contact.main;

import com.pingan.project.pingan.bean.contact.OAContactsBean;
import com.pingan.project.pingan.bean.contact.OAGroupBean;

public interface OnContactsFragmentListener {
    void onNext(OAGroupBean bean);

    void onBack(String backName);

    void onSelect(OAContactsBean mBean);
}
