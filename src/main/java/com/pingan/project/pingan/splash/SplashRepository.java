/*
 * Empty repository contract for the splash module; it declares no methods.
 */
package com.pingan.project.pingan.splash;

public interface SplashRepository {

}
