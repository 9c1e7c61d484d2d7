package android.databinding;

import android.view.ViewStub;

/**
 * Stand-in for the data binding runtime's ViewStub wrapper (its AAR is not served by any package
 * registry). It knows the binding that holds the stub and the binding of what it inflated, if any.
 */
public class ViewStubProxy {
    private ViewDataBinding containingBinding;
    private ViewDataBinding binding;

    public ViewStubProxy(ViewStub viewStub) {
    }

    public void setContainingBinding(ViewDataBinding containingBinding) {
        this.containingBinding = containingBinding;
    }

    public ViewDataBinding getBinding() {
        return binding;
    }
}
