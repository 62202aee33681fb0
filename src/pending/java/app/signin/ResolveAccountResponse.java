/*
 * Parcelable reply to an account-resolution request, holding a version code, a ConnectionResult
 * and a ResolvedAccount. writeToParcel writes them as fields 1, 2 and 3.
 * ResolveAccountResponseCreator reads the same ids back into the package-private constructor, so
 * the ids must change together in both files.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import app.account.ResolvedAccount;
import app.parcel.ParcelWriter;
import app.parcel.ParcelableBase;

import com.google.android.gms.common.ConnectionResult;

/**
 * Delivered to {@link SignInCallbacks#onResolveAccount}.
 */
public final class ResolveAccountResponse extends ParcelableBase {
    public static final Parcelable.Creator<ResolveAccountResponse> CREATOR = new ResolveAccountResponseCreator();
    final int versionCode;
    private final ConnectionResult connectionResult;
    private final ResolvedAccount resolveAccount;

    /**
     * Arguments are stored as given; either object is null when its field was absent from the
     * parcel the creator read.
     */
    ResolveAccountResponse(int versionCode, ConnectionResult connectionResult, ResolvedAccount resolveAccount) {
        this.versionCode = versionCode;
        this.connectionResult = connectionResult;
        this.resolveAccount = resolveAccount;
    }

    /**
     * Null if field 2 was missing when this object was read.
     */
    public final ConnectionResult getConnectionResult() {
        return this.connectionResult;
    }

    /**
     * Null if field 3 was missing when this object was read.
     */
    public final ResolvedAccount getResolveAccount() {
        return this.resolveAccount;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerStart = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, this.versionCode);
        ParcelWriter.writeParcelable(parcel, 2, this.connectionResult, flags, false);
        ParcelWriter.writeParcelable(parcel, 3, this.resolveAccount, flags, false);
        ParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
