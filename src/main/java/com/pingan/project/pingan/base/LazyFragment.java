package com.pingan.project.pingan.base;

import android.support.v4.app.Fragment;

/**
 * 懒加载
 *
 */
public abstract class LazyFragment extends Fragment {

	/**
	 * Set to true just before onVisible and to false just before onInvisible.
	 */
	protected boolean isDataLoaded;

	@Override
	public void h(boolean isVisibleToUser) {
		super.h(isVisibleToUser);
		if (H()) {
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
