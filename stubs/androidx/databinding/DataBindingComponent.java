package androidx.databinding;

/**
 * Stands in for the data-binding runtime's DataBindingComponent: the component handed to bindings.
 */
public interface DataBindingComponent {
}
