/*
 * Rebuilds a StringListResult from a field-tagged parcel, taking field 1 as the string list and
 * field 2 as the message, the ids StringListResult.writeToParcel writes.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class StringListResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.y(parcel);
        // Both stay null when their field is absent, so an object with no fields has a null
        // message and reports Status.B.
        ArrayList<String> arrayList = null;
        String string = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.q(parcel);
            int fieldId = SafeParcelReader.i(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    // Other field ids go to SafeParcelReader.x, and the loop continues.
                    SafeParcelReader.x(parcel, header);
                    continue;
                }
                string = SafeParcelReader.d(parcel, header);
                continue;
            }
            arrayList = SafeParcelReader.e(parcel, header);
        }
        SafeParcelReader.h(parcel, end);
        return new StringListResult(arrayList, string);
    }

    @Override
    public final Object[] newArray(int size) {
        return new StringListResult[size];
    }
}
