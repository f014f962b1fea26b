// Stand-in for the data binding runtime's DataBindingComponent: the app's bindings only pass it
// along (always null here), so it declares nothing.
package android.databinding;

public interface DataBindingComponent {
}
