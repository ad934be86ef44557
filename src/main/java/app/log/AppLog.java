/*
 * Gates Android logging for each message. The flags are read once at class load with
 * Log.isLoggable for tag COUI; error tests level 4 (INFO) and info tests level 5 (WARN). Because
 * logLevel stays 4, error, info and warn always log. Debug and verbose log only when the tag or
 * the matching COUI flag allows it.
 */
package app.log;

import android.util.Log;

public abstract class AppLog {
    public static final boolean assertEnabled = isLoggable("COUI", 7);
    public static final boolean debug = isLoggable("COUI", 2);
    public static final boolean debugEnabled = isLoggable("COUI", 3);
    public static final boolean error = isLoggable("COUI", 4);
    public static final boolean errorEnabled = isLoggable("COUI", 6);
    public static final boolean info = isLoggable("COUI", 5);
    /**
     * True only when none of the six COUI levels is loggable.
     */
    public static final boolean noneEnabled = (!debug && !debugEnabled && !error && !info && !errorEnabled && !assertEnabled);
    private static Boolean value =  null;
    private static int logLevel = 4;

    public static void debug(String tag, String msg){
        if(logLevel <= 3 || Log.isLoggable(tag,3) || debugEnabled)
            Log.d(tag, msg);

    }

    /**
     * Logs unconditionally, unlike the other methods.
     */
    public static void debugWithThrowable(String tag, String msg, Throwable tr){
        Log.d(tag, msg, tr);

    }

    public static void error(String tag, String msg){
        if(logLevel <= 6 || Log.isLoggable(tag, 6) || errorEnabled)
            Log.e(tag, msg);

    }

    public static void info(String tag, String msg){
        if(logLevel <= 4 || Log.isLoggable(tag, 4) || error)
            Log.i(tag, msg);

    }

    public static boolean isLoggable(String s, int level){
        return Log.isLoggable(s,level);
    }

    public static void verbose(String tag, String msg){
        if(logLevel <= 2 || Log.isLoggable(tag, 2) || debug)
            Log.v(tag, msg);

    }

    public static void warn(String tag, String msg){
        if(logLevel <= 5 || Log.isLoggable(tag, 5) || info)
            Log.w(tag, msg);

    }

}
