/*
 * Callback that receives one non-null result of type R.
 */
package app.result;

import androidx.annotation.NonNull;

public interface ResultListener<R extends Result>
{
    void onResult( @NonNull R result );
}
