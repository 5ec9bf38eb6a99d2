/*
 * Declares the interface that LogManager hands out: five methods, each overloaded to take a tag
 * and a message with or without a Throwable, and each returning an int.
 */
package com.pingan.project.pingan.view.photoview.log;

public interface Logger
{
    int v(String tag, String msg, Throwable tr);
    
    int v(String tag, String msg);
    
    int d(String tag, String msg, Throwable tr);
    
    int d(String tag, String msg);
    
    int i(String tag, String msg, Throwable tr);
    
    int i(String tag, String msg);
    
    int w(String tag, String msg, Throwable tr);
    
    int w(String tag, String msg);
    
    int e(String tag, String msg, Throwable tr);
    
    int e(String tag, String msg);
}
