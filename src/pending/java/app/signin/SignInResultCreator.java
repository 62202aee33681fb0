/*
 * Rebuilds a SignInResult from a field-tagged parcel, reading headers until the position reaches
 * end. Field 1 is matched to the version code, field 2 to the result code and field 3 to the
 * Intent.
 */
package app.signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.y(parcel);
        int versionCode = 0;
        // Absent fields keep these defaults, so an object with no fields gets version 0, result
        // code 0 and a null Intent, unlike the public constructor's version 2.
        Intent intent = null;
        int resultCode = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.q(parcel);
            int fieldId = SafeParcelReader.i(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        // Field ids other than 1, 2 and 3 are passed to SafeParcelReader.x, and
                        // the loop continues.
                        SafeParcelReader.x(parcel, header);
                        continue;
                    }
                    intent = SafeParcelReader.c(parcel, header, Intent.CREATOR);
                    continue;
                }
                resultCode = SafeParcelReader.s(parcel, header);
                continue;
            }
            versionCode = SafeParcelReader.s(parcel, header);
        }
        SafeParcelReader.h(parcel, end);
        return new SignInResult(versionCode, resultCode, intent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInResult[size];
    }
}
