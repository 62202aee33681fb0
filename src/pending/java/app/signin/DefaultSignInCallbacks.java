package app.signin;

/**
 * Empty implementation of {@link SignInCallbacks}; subclasses override what they need.
 */
public class DefaultSignInCallbacks extends SignInCallbacksStub {

    /**
     * Ignores the response; override this to act on it.
     */
    @Override
    public void onResolveAccount(ResolveAccountResponse resolveAccountResponse) {
    }
}
