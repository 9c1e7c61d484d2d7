package android.databinding;

/**
 * Stand-in for the data binding runtime's binding component (its AAR is not served by any
 * package registry). The app passes none.
 */
public interface DataBindingComponent {
}
