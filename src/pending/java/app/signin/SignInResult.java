/*
 * Parcelable sign-in outcome holding a version code, an integer result code and an optional
 * Intent. It maps the result code to a Status for the Result interface and writes its three fields
 * as ids 1 to 3, which SignInResultCreator reads back.
 */
package app.signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelWriter;
import app.parcel.ParcelableBase;
import app.result.Result;

import com.google.android.gms.common.api.Status;

public final class SignInResult extends ParcelableBase implements Result {
    public static final Parcelable.Creator<SignInResult> CREATOR = new SignInResultCreator();
    final int versionCode;
    private int resultCode;
    private Intent data;

    /**
     * Defaults to version 2, result code 0 and no Intent, so getStatus returns Status.x.
     */
    public SignInResult() {
        this(2, 0, null);
    }

    @Override
    public final Status getStatus() {
        // Only resultCode 0 gives Status.x; any other value, such as 1 or -1, gives Status.B.
        if (this.resultCode == 0) {
            return Status.x;
        }
        return Status.B;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerStart = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, this.versionCode);
        ParcelWriter.writeInt(parcel, 2, this.resultCode);
        ParcelWriter.writeParcelable(parcel, 3, this.data, flags, false);
        ParcelWriter.finishObjectHeader(parcel, headerStart);
    }

    SignInResult(int versionCode, int resultCode, Intent data) {
        this.versionCode = versionCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
