/*
 * Receiving side of the sign-in callback interface. dispatchTransaction reads the arguments for
 * each known code with ParcelCodec, checks the parcel and writes an empty no-exception reply.
 * Subclasses implement only onResolveAccount, as DefaultSignInCallbacks does with an empty body.
 */
package app.signin;

import android.os.Parcel;

import app.binder.BaseStub;
import app.binder.ParcelCodec;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

/**
 * Reads incoming sign-in callback transactions; only the resolve-account result is forwarded.
 */
public abstract class SignInCallbacksStub extends BaseStub implements SignInCallbacks {
    public SignInCallbacksStub() {
        // The interface descriptor is fixed here, so every subclass shares it.
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            default:
                return false;
            case 9:
                StringListResult stringListResult = (StringListResult) ParcelCodec.readParcelable(data, StringListResult.CREATOR);
                ParcelCodec.ensureFullyRead(data);
                break;
            case 8:
                ResolveAccountResponse resolveAccountResponse = (ResolveAccountResponse) ParcelCodec.readParcelable(data, ResolveAccountResponse.CREATOR);
                ParcelCodec.ensureFullyRead(data);
                // The response is fully read and checked before the callback runs.
                this.onResolveAccount(resolveAccountResponse);
                break;
            case 7:
                Status status = (Status) ParcelCodec.readParcelable(data, Status.CREATOR);
                // Reads must follow the write order in the parcel; for code 7, a Status comes
                // first and then a GoogleSignInAccount.
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) ParcelCodec.readParcelable(data, GoogleSignInAccount.CREATOR);
                ParcelCodec.ensureFullyRead(data);
                break;
            case 6:
                Status status2 = (Status) ParcelCodec.readParcelable(data, Status.CREATOR);
                ParcelCodec.ensureFullyRead(data);
                break;
            case 4:
                Status status3 = (Status) ParcelCodec.readParcelable(data, Status.CREATOR);
                ParcelCodec.ensureFullyRead(data);
                break;
            case 3:
                ConnectionResult connectionResult = (ConnectionResult) ParcelCodec.readParcelable(data, ConnectionResult.CREATOR);
                SignInResult signInResult = (SignInResult) ParcelCodec.readParcelable(data, SignInResult.CREATOR);
                ParcelCodec.ensureFullyRead(data);
        }
        reply.writeNoException();
        return true;
    }
}
