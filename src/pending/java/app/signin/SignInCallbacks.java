/*
 * Binder interface for the sign-in reply that carries a resolved account.
 */
package app.signin;

import android.os.IInterface;

public interface SignInCallbacks extends IInterface {
    public void onResolveAccount(ResolveAccountResponse resolveAccountResponse);
}
