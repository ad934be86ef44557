/*
 * Sets a flip-font value on a Configuration by reflectively calling setFlipFont(Configuration,
 * int) on ConfigurationWrapper, passing the class as receiver. Any Exception is logged and
 * swallowed, so callers can't tell whether the value was set; Errors propagate.
 */
package app.fontsettings;

import android.content.res.Configuration;
import android.util.Log;

import java.lang.reflect.Method;

public abstract class FontConfigurationCompat {

    private static void logDebug(String tag, String msg){
        Log.d(tag, msg);
    }

    public static void setFlipFont(Configuration config , int fontId){
        try{
            Class<?> clazz = Class.forName("com.color.inner.content.res.ConfigurationWrapper");
            Method method =  clazz.getMethod("setFlipFont",new Class[]{Configuration.class, int.class});
            method.setAccessible(true);

            method.invoke(clazz,new Object[]{config, fontId});
        }catch(Exception e){
            logDebug("FontSettingsBC", "set font flag : error");
        }
    }

}
