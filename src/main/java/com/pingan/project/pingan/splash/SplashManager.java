/*
 * Holds a SplashRepository passed in by the caller; it has no other members.
 */
package com.pingan.project.pingan.splash;

/**
 * 闪屏模块
 */

public class SplashManager {

    private SplashRepository repository;

    public SplashManager(SplashRepository repository) {
        this.repository = repository;
    }
}
