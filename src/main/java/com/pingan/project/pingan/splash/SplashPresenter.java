/*
 * Builds a SplashManager on a new SplashRepositoryImpl and keeps the given view. getData only
 * builds an empty parameter map from getMap.
 */
package com.pingan.project.pingan.splash;

import java.util.LinkedHashMap;

public class SplashPresenter {

    private ISplashView mView;
    private SplashManager mManager;

    public SplashPresenter(ISplashView view) {
        this.mView = view;
        mManager = new SplashManager(new SplashRepositoryImpl());
    }
    public void getData() {
        LinkedHashMap<String, String> posts = getMap();
    }

    public LinkedHashMap<String, String> getMap() {
        LinkedHashMap<String, String> posts = new LinkedHashMap<>();
        return posts;
    }
}
