/*
 * Parcelable sign-in request holding a version code and an AccountRequest. writeToParcel writes
 * them as fields 1 and 2, and AuthRequestCreator, installed as CREATOR, reads those same ids back.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import app.account.AccountRequest;
import app.parcel.ParcelWriter;
import app.parcel.ParcelableBase;

public final class AuthRequest extends ParcelableBase {
    public static final Parcelable.Creator<AuthRequest> CREATOR = new AuthRequestCreator();
    final int versionCode;
    final AccountRequest request;

    /**
     * Package-private, so instances are made inside this package, for example by
     * AuthRequestCreator.
     */
    AuthRequest(int versionCode, AccountRequest request) {
        this.versionCode = versionCode;
        this.request = request;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerStart = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, this.versionCode);
        ParcelWriter.writeParcelable(parcel, 2, this.request, flags, false);
        ParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
