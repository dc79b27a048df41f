// Stand-in for the interface that Android's data binding compiler generates into every app; no
// such compiler runs here, and the app has no binding adapters, so it stays empty.
package androidx.databinding;

public interface DataBindingComponent {
}
