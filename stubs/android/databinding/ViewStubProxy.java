/*
 * Wraps nothing: getBinding always returns null and setContainingBinding ignores its argument.
 */
package android.databinding;

import android.view.ViewStub;

/**
 * Stand-in for the data binding runtime's ViewStub wrapper (its AAR is not served by any package
 * registry). The app's stubs are inflated by hand, never through a binding, so there is no
 * inflated binding to report and the containing binding is not needed.
 */
public class ViewStubProxy {
    public ViewStubProxy(ViewStub viewStub) {
    }

    public void setContainingBinding(ViewDataBinding containingBinding) {
    }

    public ViewDataBinding getBinding() {
        return null;
    }
}
