package androidx.databinding;

/**
 * The component interface the data-binding compiler generates for an app; it has no adapter
 * getters here because the app declares no instance binding adapters.
 */
public interface DataBindingComponent {
}
