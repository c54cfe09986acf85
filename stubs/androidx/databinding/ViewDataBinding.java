// Stand-in for the data-binding runtime's ViewDataBinding (androidx.databinding), not the library: no registry serves
// that runtime. BaseRecyclerViewAdapterHelper's BaseViewHolder names it in the signature of getBinding(), which the JVM
// resolves when EventBus reads the methods of a holder that registers (the bill screens' amount panel); nothing calls it.
package androidx.databinding;

public abstract class ViewDataBinding {
}
