package delegates

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property bound to its owner's lifecycle: setting a new value releases the previous one, and
 * the value is released when the owner is destroyed. Reading before the first set throws.
 */
class LifecycleBoundProperty<T : Any>(private val release: (T) -> Unit) : ReadWriteProperty<LifecycleOwner, T> {

    private var value: T? = null
    private var observing = false

    override fun getValue(thisRef: LifecycleOwner, property: KProperty<*>): T =
        value ?: throw IllegalStateException("${property.name} is not set")

    override fun setValue(thisRef: LifecycleOwner, property: KProperty<*>, value: T) {
        this.value?.let(release)
        this.value = value
        if (!observing) {
            observing = true
            thisRef.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    this@LifecycleBoundProperty.value?.let(release)
                    this@LifecycleBoundProperty.value = null
                }
            })
        }
    }
}
