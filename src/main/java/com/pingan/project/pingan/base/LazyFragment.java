/*
 * Loads data each time setUserVisibleHint reports the fragment visible. isDataLoaded follows the
 * hint, onVisible calls loadData, and onInvisible does nothing by default.
 */
package com.pingan.project.pingan.base;

import androidx.fragment.app.Fragment;

/**
 * 懒加载
 *
 */
public abstract class LazyFragment extends Fragment {

	protected boolean isDataLoaded;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (getUserVisibleHint()) {
			isDataLoaded = true;
			onVisible();
		} else {
			isDataLoaded = false;
			onInvisible();
		}
	}

	protected void onVisible() {
		loadData();
	}

	protected void onInvisible() {
	}

	protected abstract void loadData();

}
