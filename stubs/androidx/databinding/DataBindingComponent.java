// Stand-in for androidx.databinding:databinding-runtime (DataBindingComponent), written from this
// project's callers: the generated bindings take one; this project supplies none.
package androidx.databinding;

/** Holder of instance binding adapters; the project's adapters are all static, so it is empty. */
public interface DataBindingComponent {
}
