/*
 * Declares the cross-process contract for controlling backup and restore, together with the
 * server-side stub that decodes incoming Binder transactions. Each code maps to one method: 1
 * invoke, 2 start, 3 prepare, 4 pause, 5 registerCallback, 6 unregisterCallback, 7 cancel, so a
 * caller must use these codes and write arguments in the order the stub reads them. Booleans
 * travel as ints, and each Bundle is preceded by an int flag where nonzero means a Bundle follows.
 */
package com.heytap.cloud.sdk.backup;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 提供跨进程通信的 AIDL 接口
 */
public interface IBackupRestore extends IInterface {
    void start(boolean isBackup, Bundle args);

    void pause(boolean uiStart);

    void cancel(boolean forBackup);

    boolean prepare(Bundle args);

    boolean registerCallback(IBackupRestoreCallback callback);

    boolean unregisterCallback(IBackupRestoreCallback callback);

    Bundle invoke(String method, Bundle args);

    abstract class BackupRestoreStub extends Binder implements IBackupRestore {
        /**
         * Must match the token the caller writes; enforceInterface throws SecurityException on a
         * mismatch.
         */
        private static final String DESCRIPTOR = "com.heytap.cloud.sdk.backup.IBackupRestore";

        public BackupRestoreStub() {
            // Lets queryLocalInterface return this object to callers in the same process, so their
            // calls skip parceling.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Framework interface query, answered with the descriptor.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case 1:
                    data.enforceInterface(DESCRIPTOR);
                    String method = data.readString();
                    Bundle arg = null;
                    // Zero means the caller sent no Bundle, and invoke receives null.
                    if (data.readInt() != 0) {
                        arg = (Bundle) Bundle.CREATOR.createFromParcel(data);
                    }
                    Bundle res = invoke(method, arg);
                    reply.writeNoException();
                    // Result layout: 1 then the Bundle, or just 0 for null; the write flag 1 is
                    // PARCELABLE_WRITE_RETURN_VALUE.
                    if (res != null) {
                        reply.writeInt(1);
                        res.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    boolean isBackup;
                    if (data.readInt() != 0) {
                        isBackup = true;
                    } else {
                        isBackup = false;
                    }

                    Bundle bundle = null;
                    if (data.readInt() != 0) {
                        bundle = (Bundle) Bundle.CREATOR.createFromParcel(data);
                    }
                    start(isBackup, bundle);
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface(DESCRIPTOR);
                    Bundle arg2 = null;
                    if (data.readInt() != 0) {
                        arg2 = (Bundle) Bundle.CREATOR.createFromParcel(data);
                    }
                    boolean res2 = prepare(arg2);
                    reply.writeNoException();
                    // The boolean result is returned as 1 or 0 after the no-exception header.
                    reply.writeInt(res2 ? 1 : 0);
                    return true;
                case 4:
                    data.enforceInterface(DESCRIPTOR);
                    boolean pause;
                    if (data.readInt() != 0) {
                        pause = true;
                    } else {
                        pause = false;
                    }

                    pause(pause);
                    reply.writeNoException();
                    return true;
                case 5:
                    data.enforceInterface(DESCRIPTOR);
                    // asInterface turns a null binder into null, which registerCallback then has
                    // to refuse.
                    boolean res3 = registerCallback(com.heytap.cloud.sdk.backup.IBackupRestoreCallback.BackupRestoreCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeInt(res3 ? 1 : 0);
                    return true;
                case 6:
                    data.enforceInterface(DESCRIPTOR);
                    boolean res4 = unregisterCallback(com.heytap.cloud.sdk.backup.IBackupRestoreCallback.BackupRestoreCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeInt(res4 ? 1 : 0);
                    return true;
                case 7:
                    data.enforceInterface(DESCRIPTOR);
                    boolean forBackup;
                    if (data.readInt() != 0) {
                        forBackup = true;
                    } else {
                        forBackup = false;
                    }

                    cancel(forBackup);
                    reply.writeNoException();
                    return true;
                // Unknown codes go to Binder, which handles framework codes and returns false for
                // the rest.
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
