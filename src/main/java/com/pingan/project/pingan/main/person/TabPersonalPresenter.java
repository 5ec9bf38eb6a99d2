/*
 * Presenter for the personal tab view. Its constructor builds its manager on a
 * TabPersonalRepositoryImpl, and it adds no other behavior.
 */
package com.pingan.project.pingan.main.person;

import com.pingan.project.lib_comm.base.BasePresenter;

public class TabPersonalPresenter extends BasePresenter<ITabPersonalView> {
    private TabPersonalManager mManager;

   public TabPersonalPresenter() {
       mManager = new TabPersonalManager(new TabPersonalRepositoryImpl());
   }
}
