package disposables

/**
 * Holds the operations of a screen; dispose() ends them all.
 */
class BaseOperationDisposable : DisposableBag()
