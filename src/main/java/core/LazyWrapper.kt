package core

import app.base.BaseActivity
import app.base.ChanneledBaseViewModel

/**
 * Lazy view model delegates that register the view model with the hosting activity, so that its
 * view events are observed from onCreate on.
 */
object LazyWrapper {

    class Delegating<T : ChanneledBaseViewModel<*>>(lazy: Lazy<T>) : BaseActivity.ViewModelLazy<T>(lazy)
}
