/*
 * Stand-in for the phone maker's framework extension com.oplus.app.OplusAppSwitchManager (not served
 * by any registry): observers told when watched apps come to or leave the front.
 *
 * APP_SWITCH_VERSION is read once from the system property "persist.sys.oplus.app_switch_version"
 * (through the com.oplus.wrapper.os.SystemProperties replacement); 0 when unset, which makes the
 * app use its broadcast fallback. When a version is set, observers are driven by the framework's
 * task-stack listener (ActivityTaskManager): each change of the front task's top activity gives
 * onAppExit/onActivityExit for a watched app leaving and onAppEnter/onActivityEnter for a watched
 * app arriving (the activity calls on every top-activity change, the app calls only when the
 * package changes).
 */
package com.oplus.app;

import android.app.ActivityManager;
import android.app.ActivityTaskManager;
import android.app.TaskStackListener;
import android.content.ComponentName;
import android.content.Context;
import android.util.Log;

import com.oplus.wrapper.os.SystemProperties;

import java.util.LinkedHashMap;
import java.util.Map;

public class OplusAppSwitchManager {
    private static final String TAG = "OplusAppSwitchManager";
    public static final String PROP_APP_SWITCH_VERSION = "persist.sys.oplus.app_switch_version";
    public static final int APP_SWITCH_VERSION = SystemProperties.getInt(PROP_APP_SWITCH_VERSION, 0);

    private static final OplusAppSwitchManager INSTANCE = new OplusAppSwitchManager();

    private final Map<OnAppSwitchObserver, OplusAppSwitchConfig> mObservers = new LinkedHashMap<>();
    private ComponentName mTop;
    private TaskStackListener mListener;

    private OplusAppSwitchManager() {
    }

    public static OplusAppSwitchManager getInstance() {
        return INSTANCE;
    }

    public boolean registerAppSwitchObserver(Context context, OnAppSwitchObserver observer, OplusAppSwitchConfig config) {
        if (observer == null || config == null) {
            return false;
        }
        synchronized (mObservers) {
            if (mListener == null) {
                TaskStackListener listener = new TaskStackListener() {
                    @Override
                    public void onTaskMovedToFront(ActivityManager.RunningTaskInfo taskInfo) {
                        onTopActivity(taskInfo == null ? null : taskInfo.topActivity);
                    }
                };
                try {
                    ActivityTaskManager.getInstance().registerTaskStackListener(listener);
                } catch (RuntimeException e) {
                    Log.w(TAG, "registerAppSwitchObserver, no task stack: " + e);
                    return false;
                }
                mListener = listener;
            }
            mObservers.put(observer, config);
        }
        return true;
    }

    public boolean unregisterAppSwitchObserver(Context context, OnAppSwitchObserver observer) {
        synchronized (mObservers) {
            boolean removed = mObservers.remove(observer) != null;
            if (mObservers.isEmpty() && mListener != null) {
                try {
                    ActivityTaskManager.getInstance().unregisterTaskStackListener(mListener);
                } catch (RuntimeException e) {
                    Log.w(TAG, "unregisterAppSwitchObserver: " + e);
                }
                mListener = null;
                mTop = null;
            }
            return removed;
        }
    }

    private void onTopActivity(ComponentName top) {
        Map<OnAppSwitchObserver, OplusAppSwitchConfig> observers;
        ComponentName previous;
        synchronized (mObservers) {
            if (top == null || top.equals(mTop)) {
                return;
            }
            previous = mTop;
            mTop = top;
            observers = new LinkedHashMap<>(mObservers);
        }
        String prevPackage = previous == null ? null : previous.getPackageName();
        String prevClass = previous == null ? null : previous.getClassName();
        boolean packageChanged = !top.getPackageName().equals(prevPackage);
        for (Map.Entry<OnAppSwitchObserver, OplusAppSwitchConfig> entry : observers.entrySet()) {
            OnAppSwitchObserver observer = entry.getKey();
            OplusAppSwitchConfig config = entry.getValue();
            if (config.matches(prevPackage, prevClass)) {
                OplusAppExitInfo exit = new OplusAppExitInfo();
                exit.resumingPackageName = top.getPackageName();
                exit.targetName = top.getClassName();
                observer.onActivityExit(exit);
                if (packageChanged) {
                    observer.onAppExit(exit);
                }
            }
            if (config.matches(top.getPackageName(), top.getClassName())) {
                OplusAppEnterInfo enter = new OplusAppEnterInfo();
                enter.launchedFromPackage = prevPackage;
                enter.targetName = top.getClassName();
                observer.onActivityEnter(enter);
                if (packageChanged) {
                    observer.onAppEnter(enter);
                }
            }
        }
    }

    public interface OnAppSwitchObserver {
        void onAppEnter(OplusAppEnterInfo info);

        void onAppExit(OplusAppExitInfo info);

        void onActivityEnter(OplusAppEnterInfo info);

        void onActivityExit(OplusAppExitInfo info);
    }
}
