/*
 * Empty view contract for the splash screen; it declares no methods.
 */
package com.pingan.project.pingan.splash;

public interface ISplashView{

}
