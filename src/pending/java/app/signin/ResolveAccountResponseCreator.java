/*
 * Reads a ResolveAccountResponse from a field-tagged parcel. Each pass reads one header and takes
 * its field id: 1 becomes the version code, 2 a ConnectionResult and 3 a ResolvedAccount. Each
 * nested object is built through its own type's CREATOR, and the loop stops once the parcel
 * position reaches end.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import app.account.ResolvedAccount;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ResolveAccountResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.y(parcel);
        // Missing fields leave version 0 and null objects, which the getters then return
        // unchanged; a repeated field keeps its last value.
        int versionCode = 0;
        ConnectionResult connectionResult = null;
        ResolvedAccount resolveAccount = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.q(parcel);
            int fieldId = SafeParcelReader.i(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        // Ids other than 1, 2 and 3 go to SafeParcelReader.x, and the loop
                        // continues.
                        SafeParcelReader.x(parcel, header);
                        continue;
                    }
                    resolveAccount = SafeParcelReader.c(parcel, header, ResolvedAccount.CREATOR);
                    continue;
                }
                connectionResult = SafeParcelReader.c(parcel, header, ConnectionResult.CREATOR);
                continue;
            }
            versionCode = SafeParcelReader.s(parcel, header);
        }
        SafeParcelReader.h(parcel, end);
        return new ResolveAccountResponse(versionCode, connectionResult, resolveAccount);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ResolveAccountResponse[size];
    }
}
