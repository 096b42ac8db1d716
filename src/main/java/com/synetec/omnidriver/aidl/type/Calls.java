package com.synetec.omnidriver.aidl.type;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Marshalling shared by the device interfaces' Proxy and Stub classes, in IOmniDriver's layout:
 * the interface token and the arguments; on the reply the exception header, the ResultWrapper and
 * then each out value, every nullable object preceded by an int flag of 1 or 0.
 */
public final class Calls {
    private Calls() {
    }

    /**
     * Writes one call's arguments, in the order the Stub reads them.
     */
    public interface Args {
        void write(Parcel data);
    }

    /**
     * An out parameter: the caller's object is filled in place from the reply.
     */
    public interface Out extends Parcelable {
        void readFromParcel(Parcel in);
    }

    /**
     * Proxy side: sends code with args and returns the service's result, filling outs.
     */
    public static ResultWrapper result(IBinder remote, String descriptor, int code, Args args, Out... outs) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            send(remote, descriptor, code, args, data, reply);
            ResultWrapper result = readTyped(reply, ResultWrapper.CREATOR);
            for (Out out : outs) {
                if (reply.readInt() != 0) {
                    out.readFromParcel(reply);
                }
            }
            return result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Proxy side of a callback without a result.
     */
    public static void call(IBinder remote, String descriptor, int code, Args args) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            send(remote, descriptor, code, args, data, reply);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Blocking transaction; rethrows an exception the service wrote before anything else is read.
     */
    public static void send(IBinder remote, String descriptor, int code, Args args, Parcel data, Parcel reply) throws RemoteException {
        data.writeInterfaceToken(descriptor);
        if (args != null) {
            args.write(data);
        }
        remote.transact(code, data, reply, 0);
        reply.readException();
    }

    /**
     * Stub side: the no-exception header, the result, then the out values the service filled.
     */
    public static boolean reply(Parcel reply, ResultWrapper result, Parcelable... outs) {
        reply.writeNoException();
        writeTyped(reply, result);
        for (Parcelable out : outs) {
            writeTyped(reply, out);
        }
        return true;
    }

    /**
     * Stub side of a callback without a result.
     */
    public static boolean done(Parcel reply) {
        reply.writeNoException();
        return true;
    }

    public static <T> T readTyped(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() != 0 ? creator.createFromParcel(parcel) : null;
    }

    public static void writeTyped(Parcel parcel, Parcelable value) {
        if (value != null) {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
    }

    public static IBinder binder(android.os.IInterface listener) {
        return listener != null ? listener.asBinder() : null;
    }
}
