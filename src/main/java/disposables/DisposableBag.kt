package disposables

import io.reactivex.disposables.CompositeDisposable

/**
 * Holds the operations of a view model; dispose() ends them all.
 */
open class DisposableBag {

    private val bag = CompositeDisposable()

    fun add(disposable: io.reactivex.disposables.Disposable) {
        bag.add(disposable)
    }

    fun dispose() {
        bag.clear()
    }
}
