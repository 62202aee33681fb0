/*
 * Handle to a resource value of type Z, with its class, size and recycle step.
 */
package app.cache;

import androidx.annotation.NonNull;

public interface Resource<Z>
{
    @NonNull Class<Z> getResourceClass();
    @NonNull Z get();
    int getSize();
    void recycle();
}
