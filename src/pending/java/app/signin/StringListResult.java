/*
 * Parcelable result carrying a list of strings and a message. It writes the list as field 1 and
 * the message as field 2 for StringListResultCreator to read back, and derives its Status from
 * whether the message is present.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelWriter;
import app.parcel.ParcelableBase;
import app.result.Result;

import com.google.android.gms.common.api.Status;

import java.util.List;

public final class StringListResult extends ParcelableBase implements Result {
    public static final Parcelable.Creator<StringListResult> CREATOR = new StringListResultCreator();
    private final List values;
    private final String message;

    public StringListResult(List list, String string) {
        this.values = list;
        this.message = string;
    }

    @Override
    public final Status getStatus() {
        // A non-null message gives Status.x and null gives Status.B; the list plays no part.
        if (this.message != null) {
            return Status.x;
        }
        return Status.B;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerStart = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeStringList(parcel, 1, this.values, false);
        ParcelWriter.writeString(parcel, 2, this.message, false);
        ParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
