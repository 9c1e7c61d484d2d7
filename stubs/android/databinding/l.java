package android.databinding;

import android.view.ViewStub;

/**
 * Stand-in for the data binding runtime's ViewStub wrapper (its AAR is not served by any package
 * registry). e_3 is the binding that holds the stub, b the binding of what it inflated, if any.
 */
public class l {
    public k e_3;
    public k b;

    public l(ViewStub viewStub) {
    }
}
