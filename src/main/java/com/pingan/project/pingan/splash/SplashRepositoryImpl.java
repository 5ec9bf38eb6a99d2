/*
 * Implements SplashRepository, which has no methods to fill in.
 */
package com.pingan.project.pingan.splash;

public class SplashRepositoryImpl implements SplashRepository {
}
