// Stand-in for the AdMixer ad SDK (com.admixer; not served). Only the members the app calls.
package com.admixer.common;

public class Logger {
    public enum LogLevel { Verbose }

    public static void setLogLevel(LogLevel level) {
    }
}
