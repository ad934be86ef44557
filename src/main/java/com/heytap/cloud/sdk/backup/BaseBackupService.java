/*
 * Runs a bound Android service that lets another process drive backup and restore: the Binder stub
 * forwards start, pause, cancel, prepare and generic invoke calls to abstract methods that a
 * subclass implements. Clients register progress callbacks in a RemoteCallbackList created in
 * onCreate, and when a registered client's process dies, onClientDied is called. Progress goes as
 * messages to the static ProgressHandler, which reaches the service through a weak reference and
 * calls dispatchProgress to broadcast to every registered callback. onDestroy kills the list and
 * clears the handler, and all list access is synchronized on the service instance.
 */
package com.heytap.cloud.sdk.backup;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.heytap.cloud.sdk.base.CloudLogUtils;

import java.lang.ref.WeakReference;

public abstract class BaseBackupService extends Service {
    private static final String TAG = "BaseBackupService";

    /**
     * Returned from onBind; remote calls reach these methods on Binder threads, so the abstract
     * hooks they forward to can run off the main thread.
     */
    private final IBackupRestore.BackupRestoreStub binder =
            new IBackupRestore.BackupRestoreStub() {

                @Override
                public void pause(boolean pause) {
                    setPaused(pause);
                }

                @Override
                public Bundle invoke(String method, Bundle arg) {
                    if (arg != null) {
                        // Lets Parcelable values inside the unparcelled Bundle be resolved with
                        // the anonymous stub class's loader; reading app-defined Parcelables with
                        // the default loader can fail when the Bundle is unpacked.
                        arg.setClassLoader(getClass().getClassLoader());
                    }
                    return handleCall(method, arg);
                }

                @Override
                public void start(boolean start, Bundle arg) {
                    if (arg != null) {
                        arg.setClassLoader(getClass().getClassLoader());
                    }
                    startTask(start, arg);
                }

                @Override
                public void cancel(boolean forBackup) {
                    CloudLogUtils.d(TAG, "cancel");
                    doCancel(forBackup);
                }

                @Override
                public boolean prepare(Bundle arg) {
                    // A missing Bundle is answered with false without reaching the subclass, so
                    // prepare(Bundle) implementations never receive null.
                    if (arg == null) {
                        return false;
                    }
                    arg.setClassLoader(getClass().getClassLoader());
                    return BaseBackupService.this.prepare(arg);
                }

                @Override
                public boolean registerCallback(com.heytap.cloud.sdk.backup.IBackupRestoreCallback callback) {
                    // Uses the same lock as onDestroy and dispatchProgress, so a registration
                    // cannot interleave with kill or with an open broadcast.
                    synchronized (BaseBackupService.this) {
                        // After onDestroy the list is null; a null callback, such as one built
                        // from a null binder in transaction 5, is also refused.
                        if (callbackList == null || callback == null) {
                            return false;
                        }
                        // The cookie is handed back to onCallbackDied when this client's process
                        // dies.
                        boolean result = callbackList.register(callback, "cookie_cloud");
                        CloudLogUtils.d(TAG,
                                "register result: " + result + " size = " + callbackList.getRegisteredCallbackCount());
                        return result;
                    }
                }

                @Override
                public boolean unregisterCallback(com.heytap.cloud.sdk.backup.IBackupRestoreCallback callback) {
                    synchronized (BaseBackupService.this) {
                        if (callbackList == null) {
                            return false;
                        }
                        // RemoteCallbackList returns false when the callback was not registered.
                        return callbackList.unregister(callback);
                    }
                }

                @Override
                public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                    try {
                        return super.onTransact(code, data, reply, flags);
                    } catch (RuntimeException e) {
                        // Logs the message on the service side and rethrows, so Binder still
                        // handles the failure as it would without this override.
                        CloudLogUtils.e(TAG, "Unexpected remote exception: " + e.getMessage());
                        throw e;
                    }
                }
            };

    /**
     * Created in onCreate and set to null in onDestroy; each user checks for null under the
     * service lock.
     */
    private RemoteCallbackList callbackList;
    /**
     * A single static field, so it holds the handler of the most recently created service; cleared
     * in onDestroy.
     */
    public static ProgressHandler progressHandler;

    /**
     * Receives a possibly null Bundle from transaction 1; a null result is sent back as an absent
     * Bundle.
     */
    public abstract Bundle handleCall(String method, Bundle args);

    public abstract void doCancel(boolean forBackup);

    public abstract void setPaused(boolean paused);

    public abstract void startTask(boolean isBackup, Bundle args);

    public abstract boolean prepare(Bundle args);

    /**
     * Called from the callback list's death notification after a registered client's process dies.
     */
    public abstract void onClientDied();

    @Override
    public IBinder onBind(Intent intent) {
        CloudLogUtils.d(TAG, "onBind");
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CloudLogUtils.d(TAG, "onCreate");
        callbackList = new RemoteCallbackList<com.heytap.cloud.sdk.backup.IBackupRestoreCallback>() {

            /**
             * 记录 remote process 进程异常退出
             */
            public void handleCallbackDied(
                    com.heytap.cloud.sdk.backup.IBackupRestoreCallback callback, Object cookie) {
                // The base two-argument onCallbackDied forwards to the one-argument form; the
                // subclass hook runs afterwards.
                super.onCallbackDied(callback, cookie);
                onClientDied();
            }

            @Override
            public void onCallbackDied(
                    com.heytap.cloud.sdk.backup.IBackupRestoreCallback callback, Object cookie) {
                handleCallbackDied(callback, cookie);
            }
        };
        // A Handler made with no Looper binds to the thread running onCreate, so handleMessage and
        // dispatchProgress run on that thread.
        progressHandler = new ProgressHandler(this);
    }

    @Override
    public void onDestroy() {
        synchronized (this) {
            if (callbackList != null) {
                CloudLogUtils.i(TAG, "onDestroy kill remote callback");
                // kill unregisters every callback and makes later register calls return false;
                // clearing the field makes the other methods stop early.
                callbackList.kill();
                callbackList = null;
            }
        }
        if (progressHandler != null) {
            // Drops queued progress messages so none are dispatched after the service is
            // destroyed.
            progressHandler.removeCallbacksAndMessages(null);
            progressHandler = null;
        }
        super.onDestroy();
    }

    void dispatchProgress(String type, String module, Bundle process) {
        CloudLogUtils.d(TAG, "onProcess type: " + type + " module: " + module + " process: " + process);
        // Null arguments become empty values so callbacks always get non-null ones, e.g. (null,
        // "contacts", null) is sent as ("", "contacts", an empty Bundle).
        String finalType = type != null ? type : "";
        String finalModule = module != null ? module : "";
        Bundle finalProcess = process != null ? process : new Bundle();
        synchronized (this) {
            if (callbackList == null) {
                CloudLogUtils.e(TAG, "onProcess return by remoteCallbackList null");
                return;
            }

            // beginBroadcast must be paired with finishBroadcast before the next broadcast, which
            // the finally block guarantees even if a callback throws unchecked.
            final int n = callbackList.beginBroadcast();
            // Only logged; with n of 0 the loop does nothing and the broadcast is still finished.
            if (n <= 0) {
                CloudLogUtils.e(TAG, "onProcess can't broadcast by no register");
            }

            try {
                for (int i = 0; i < n; i++) {
                    try {
                        ((IBackupRestoreCallback) callbackList.getBroadcastItem(i))
                                .onProgress(finalType, finalModule, finalProcess);
                    } catch (RemoteException e) {
                        // Caught per callback so one dead client does not stop the rest: with
                        // three callbacks and the second failing, the first and third still get
                        // the progress.
                        CloudLogUtils.w(TAG, "Error invoking a remote callback", e);
                    }
                }
            } finally {
                callbackList.finishBroadcast();
            }
        }
    }

    public static class ProgressHandler extends Handler {
        private static final int ON_PROGRESS = 0;
        /**
         * Weak so a queued message does not keep a destroyed service alive; a cleared reference
         * drops the message.
         */
        private WeakReference serviceRef;

        public ProgressHandler(BaseBackupService service) {
            serviceRef = new WeakReference(service);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseBackupService service = (BaseBackupService) serviceRef.get();
            if (service == null) {
                CloudLogUtils.i(TAG, "handleMessage return by service null");
                return;
            }
            // Only what 0 is handled; its data Bundle carries "type" and "module" strings and a
            // "progress" Bundle.
            if (msg.what == ON_PROGRESS) {
                CloudLogUtils.d(TAG, "handleMessage deal progress");
                Bundle data = msg.getData();
                service.dispatchProgress(data.getString("type"), data.getString("module"),
                        data.getBundle("progress"));
            }
        }
    }
}
