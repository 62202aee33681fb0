/*
 * Client-side wrapper that sends sign-in requests over a binder under a fixed service descriptor.
 */
package app.signin;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.binder.BaseProxy;
import app.binder.ParcelCodec;

public final class SignInServiceProxy extends BaseProxy {
    SignInServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.signin.internal.ISignInService");
    }

    /**
     * Writes the request and then the callbacks into one parcel and sends it as transaction 12; a
     * RemoteException reaches the caller.
     */
    public final void signIn(AuthRequest authRequest, SignInCallbacks signInCallbacks) throws RemoteException {
        Parcel parcel = this.obtainParcel();
        ParcelCodec.writeParcelable(parcel, authRequest);
        ParcelCodec.writeStrongInterface(parcel, signInCallbacks);
        this.sendTransaction(12, parcel);
    }
}
