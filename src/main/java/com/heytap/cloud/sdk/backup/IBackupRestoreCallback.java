/*
 * Defines the progress callback that the service calls into the client process, with both ends of
 * the Binder exchange. The proxy writes the interface token, type, module and an optional Bundle
 * behind an int flag, then sends transaction 1 and waits for a reply. The stub, extended on the
 * client side, calls onProgress and returns the boolean as an int. asInterface picks the local
 * object or a proxy for a remote binder.
 */
package com.heytap.cloud.sdk.backup;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 回调给调用者的接口
 */
public interface IBackupRestoreCallback extends IInterface {
    boolean onProgress(String type, String module, Bundle process) throws RemoteException;

    abstract class BackupRestoreCallbackStub extends Binder implements IBackupRestoreCallback {
        private static final String DESCRIPTOR = "com.heytap.cloud.sdk.backup.IBackupRestoreCallback";
        static final int TRANSACTION_onProgress = 1;

        public BackupRestoreCallbackStub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Reads the arguments in the order the proxy writes them.
            if (code == TRANSACTION_onProgress) {
                data.enforceInterface(DESCRIPTOR);
                String type = data.readString();
                String module = data.readString();
                Bundle process = null;
                if (data.readInt() != 0) {
                    process = (Bundle) Bundle.CREATOR.createFromParcel(data);
                }
                boolean res = onProgress(type, module, process);
                reply.writeNoException();
                reply.writeInt(res ? 1 : 0);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Null yields null; a binder living in this process returns the stub itself, so calls are
         * direct; any other binder is wrapped in a proxy.
         */
        public static IBackupRestoreCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IBackupRestoreCallback) {
                return (IBackupRestoreCallback) iin;
            }
            return new IBackupRestoreCallback.BackupRestoreCallbackStub.BackupRestoreCallbackProxy(obj);
        }

        private static class BackupRestoreCallbackProxy implements IBackupRestoreCallback {
            /**
             * Static fallback read by getDefaultImpl and used only when transact returns false.
             */
            public static IBackupRestoreCallback sDefaultImpl;
            private IBinder remote;

            BackupRestoreCallbackProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public boolean onProgress(String type, String module, Bundle process)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(type);
                    data.writeString(module);
                    if (process != null) {
                        data.writeInt(1);
                        // Flag 0 stands for a null Bundle, matching the stub's readInt check.
                        process.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    boolean res;
                    // Flags 0 make the call synchronous; if the remote side reports the code as
                    // unhandled and a fallback exists, the fallback answers instead.
                    if (!this.remote.transact(BackupRestoreCallbackStub.TRANSACTION_onProgress, data, reply, 0)
                            && BackupRestoreCallbackStub.getDefaultImpl() != null) {
                        res = BackupRestoreCallbackStub.getDefaultImpl().onProgress(type, module, process);
                    } else {
                        // Rethrows an exception the remote side wrote before its result.
                        reply.readException();
                        res = reply.readInt() != 0;
                    }

                    return res;
                } finally {
                    // Recycling in finally returns both Parcels to the pool even when transact
                    // throws RemoteException.
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public static IBackupRestoreCallback getDefaultImpl() {
            return BackupRestoreCallbackProxy.sDefaultImpl;
        }
    }
}
