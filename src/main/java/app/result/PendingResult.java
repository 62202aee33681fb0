/*
 * Generic base typed by a Result that only declares a nested callback receiving a Status.
 */
package app.result;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

public abstract class PendingResult<R extends Result>
{
    public interface StatusCallback {
        void onResult(@NonNull Status status);
    }
}
