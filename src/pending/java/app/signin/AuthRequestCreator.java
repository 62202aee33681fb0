/*
 * Rebuilds an AuthRequest from a field-tagged parcel, looping over headers while the position is
 * below end. Field id 1 is kept as the version code and id 2 as the AccountRequest, the same ids
 * AuthRequest.writeToParcel writes.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import app.account.AccountRequest;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AuthRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.y(parcel);
        // A missing field leaves version 0 or a null request, and a field seen twice keeps its
        // last value.
        int versionCode = 0;
        AccountRequest request = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.q(parcel);
            int fieldId = SafeParcelReader.i(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    // Any id other than 1 or 2 is passed to SafeParcelReader.x and the loop
                    // continues.
                    SafeParcelReader.x(parcel, header);
                    continue;
                }
                request = SafeParcelReader.c(parcel, header, AccountRequest.CREATOR);
                continue;
            }
            versionCode = SafeParcelReader.s(parcel, header);
        }
        SafeParcelReader.h(parcel, end);
        return new AuthRequest(versionCode, request);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AuthRequest[size];
    }
}
