/*
 * Applies a font taken from another package's assets, or restores the default font. For a package,
 * applyFont copies its first .ttf asset to Customized-Regular.ttf in the directory FontFileWriter
 * picks. It then sets a random flip-font value and pushes the configuration through the activity
 * manager. Next it records the package in the current_typeface system setting, and on versions at
 * or above v3, or with no version, it starts a FontRefresher on a new thread. The default path
 * deletes the customized files instead of copying.
 */
package app.font;

import android.app.ActivityManager;
import android.app.IActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Process;
import android.os.RemoteException;
import android.os.SystemProperties;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import app.fontsettings.FontConfigurationCompat;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Random;

public class FontManager {
    private Context context;
    private static final boolean assertPanicEnabled = SystemProperties.getBoolean("persist.sys.assert.panic", false);
    /**
     * Read once at class load; it is empty when the property is unset, and applyFont treats that
     * like a version at or above v3.
     */
    public static final String opporomVersion = SystemProperties.get("ro.build.version.opporom");

    public FontManager(Context ctx , String path){
        context = ctx;

    }

    /**
     * Returns the first name ending in .ttf, in the order AssetManager.list gives; returns null
     * when there is none or listing fails.
     */
    private static String findFontFile(AssetManager am) {
        try {
            String[] fileList = am.list("fonts");
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].endsWith(".ttf")) {
                    return fileList[i];
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void logDebug(String message){
        if (assertPanicEnabled) {
            Log.d("Theme_JAR", message);
        }
    }

    private static void logError(String message,Throwable e){
        if (assertPanicEnabled) {
            Log.e("Theme_JAR", message + ":" + e.getMessage(), e);
        }
    }

    /**
     * Takes the digits after an optional leading v as the major number. With no digits, or too
     * many digits for an int, it falls back to comparing strings. For example, "v99999999999"
     * overflows parseInt and then passes because '9' sorts after '3', while "beta" fails because
     * 'b' sorts before 'v'.
     */
    private static boolean isAtLeastV3(String version) {
        String v = version.toLowerCase();
        int start = v.startsWith("v") ? 1 : 0;
        int end = start;
        while (end < v.length() && Character.isDigit(v.charAt(end))) {
            end++;
        }
        try {
            if (end > start) {
                return Integer.parseInt(v.substring(start, end)) >= 3;
            }
        } catch (NumberFormatException e) {
            // fall through to the plain comparison
        }
        return v.compareTo("v3.0") >= 0;
    }

    public static void refreshConfiguration(Context context){
        try {
            // 休眠100毫秒
            Thread.sleep(100);
        } catch(InterruptedException ex){

        }

        try {
            // nextInt(10001) gives a value from 0 to 10000 inclusive, seeded from the clock; an
            // interrupted sleep simply continues.
            int flip = new Random(System.currentTimeMillis()).nextInt(10001);
            IActivityManager am = ActivityManager.getService();
            Configuration config = am.getConfiguration();
            FontConfigurationCompat.setFlipFont(config, flip);
            am.updateConfiguration(config);
        } catch(RemoteException e){
            logError("RemoteException: ",e);

        }
    }

    /**
     * Like refreshConfiguration, except that an Error escaping setFlipFont, which catches only
     * Exception, triggers a reflective write to any declared field named FlipFont in any letter
     * case.
     */
    private static void refreshConfigurationFallback(){
        IActivityManager am = ActivityManager.getService();
        try {
            // 休眠100毫秒
            Thread.sleep(100);
        } catch(InterruptedException e){
            e.printStackTrace();
        }
        try {
            Configuration config = am.getConfiguration();
            Random random = new Random(System.currentTimeMillis());
            try {

                FontConfigurationCompat.setFlipFont(config, random.nextInt(10001));

            } catch(Error e){
                try {
                    Field[] f = config.getClass().getDeclaredFields();
                    for (int i = 0, size = f.length; i < size; i++) {
                        if ("FlipFont".equalsIgnoreCase(f[i].getName())) {
                            // setInt fails on an inaccessible or non-int field; that exception is
                            // only printed.
                            f[i].setInt(config, random.nextInt(10001));
                        }
                    }
                }catch(Exception ex){
                    ex.printStackTrace();
                }
            } finally{
                // Runs in finally, so the configuration is pushed even when both ways of setting
                // the value failed.
                am.updateConfiguration(config);
            }
        }catch (RemoteException e){
            logError("RemoteException e=",e);
        }

    }

    /**
     * Under file-based encryption it removes the Regular and Medium files from the per-user
     * directory that createFontDirectory uses; otherwise it removes only the Regular file under
     * /data/system/font/.
     */
    public static void restoreSystemFont(Context context) {
        File fontFile = null;
        File mediumFile = null;
        if (FbeStateChecker.isFbeEnabled()) {
            int userId = Process.myUserHandle().hashCode();
            String filePathFbe = "/data/format_unclear/font/";
            if (userId > 0) {
                filePathFbe = "/data/format_unclear/font/"+userId+"/";
            }
            fontFile = new File(filePathFbe + "Customized-Regular.ttf");
            mediumFile = new File(filePathFbe + "Customized-Medium.ttf");
        }else{
            fontFile = new File("/data/system/font/Customized-Regular.ttf");
        }

        if (fontFile.exists()) {
            logDebug("fontFile: [" + fontFile.getAbsolutePath() + "] exist!");
            // Permissions are opened before the delete; paths outside the two font prefixes are
            // left as they are.
            FontFileWriter.changeFilePermission(fontFile);
            logDebug("setDefaultSystemFont: " + fontFile.delete());
        } else {
            logDebug("fontFile: [" + fontFile.getAbsolutePath() + "] not exist!");
        }

        if (mediumFile != null && mediumFile.exists()) {
            FontFileWriter.changeFilePermission(mediumFile);
            logDebug("setDefaultSystemFont: " + mediumFile.delete());
        }

        Settings.System.putString(context.getContentResolver(), "current_typeface",
                "com.monotype.android.font.system.default.font");

    }

    public boolean applyFont(Context ctx,String fontPkg){

        logDebug("FontManager setNewFormatFont packageName : " + fontPkg);
        if (fontPkg == null) {
            return false;
        }

        // Any package name containing system.default.font takes the restore path, and no assets
        // are read.
        if(fontPkg.contains("system.default.font")){
            restoreSystemFont(context);
            refreshConfiguration(ctx);
        }else{
            Resources resources;
            try {
                PackageManager packageManager = ctx.getPackageManager();
                resources = packageManager.getResourcesForApplication(fontPkg);
            }catch(PackageManager.NameNotFoundException e){
                logError("NameNotFoundException: ",e);
                return false;

            }
            AssetManager am = resources.getAssets();
            // With no .ttf asset, fontFile is null and the path becomes "fonts/null"; opening it
            // fails, so applyFont returns false.
            String fontFile = findFontFile(am);

            FontFileWriter fontUtil = new FontFileWriter();
            InputStream inputStream;
            File fontFileRoot = fontUtil.createFontDirectory();

            // A failed open or write returns false before the typeface setting is changed.
            try{
                inputStream = am.open("fonts/" + fontFile);
                // writeFontFile closes inputStream itself, so it is not closed here.
                fontUtil.writeFontFile(fontFileRoot, inputStream, "Customized-Regular.ttf");
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
            refreshConfigurationFallback();
        }

        // Both paths reach this line, so after a restore the setting holds fontPkg rather than the
        // default name that restoreSystemFont wrote.
        Settings.System.putString(ctx.getContentResolver(), "current_typeface",
                fontPkg);

        String currentOpporomVersion = opporomVersion;
        // The major version is compared numerically: "V3.2" and "V11.0" pass, "v2.1" does not.
        if(TextUtils.isEmpty(currentOpporomVersion) || isAtLeastV3(currentOpporomVersion)){

            final Context currentContext = ctx;
            // The refresh runs off the calling thread, and applyFont returns true without waiting
            // for it.
            Thread task = new Thread() {
                @Override
                public void run() {
                    FontRefresher reflesher = new FontRefresher(currentContext);
                    reflesher.refresh(currentContext);
                    reflesher.finish();
                    super.run();
                }
            };
            task.start();
        }

        return true;
    }
}
