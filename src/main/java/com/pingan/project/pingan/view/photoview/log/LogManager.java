/*
 * Keeps one static Logger, a LoggerDefault until setLogger replaces it, which getLogger returns to
 * every caller.
 */
package com.pingan.project.pingan.view.photoview.log;

public final class LogManager
{
    private static Logger logger = new LoggerDefault();
    
    public static void setLogger(Logger logger)
    {
        LogManager.logger = logger;
    }
    
    public static Logger getLogger()
    {
        return logger;
    }
    
}
