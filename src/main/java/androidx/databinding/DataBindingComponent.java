package androidx.databinding;

/**
 * Written by hand in the shape the data-binding compiler gives it: the app declares no binding
 * adapters of its own, so the component has no getters.
 */
public interface DataBindingComponent {
}
