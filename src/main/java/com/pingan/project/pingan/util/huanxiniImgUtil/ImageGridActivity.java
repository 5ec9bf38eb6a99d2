/*
 * Hosts ImageGridFragment inside the activity's content frame and passes results through to the
 * base class.
 */
package com.pingan.project.pingan.util.huanxiniImgUtil;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

@SuppressLint("Registered")
public class ImageGridActivity extends FragmentActivity {

	private static final String FRAGMENT_TAG = "ImageGridActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A recreated activity already has the fragment restored under this tag, so the check
		// stops a second copy from being added.
		if (getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG) == null) {
			final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.add(android.R.id.content, new ImageGridFragment(), FRAGMENT_TAG);
			ft.commit();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// FragmentActivity's implementation sends results to the fragments that started the
		// requests.
		super.onActivityResult(requestCode, resultCode, data);
	}

}
