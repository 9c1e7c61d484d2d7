/*
 * Holds typed references to the views of the photo_main layout, found by mapBindings from a root
 * whose tag bind() checks first. Slots 0 and 1 hold the tagged drawer and coordinator layouts, and
 * slots 2 to 9 hold the views looked up through sViewsWithIds. invalidateAll() sets the dirty flag
 * and requests a rebind. executeBindings() clears the flag and forwards to the binding of each
 * inflated view stub.
 */
package com.taldaLor.Wild.Animal.Wallpapers.HD.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.Space;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.taldaLor.Wild.Animal.Wallpapers.HD.R;

public final class PhotoMainBinding extends ViewDataBinding {
    /**
     * There are no included layouts, so mapBindings is given null and resolves views only through
     * sViewsWithIds and tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ViewStubProxy appBarStub;
    public final ImageView backgroundImage;
    public final FrameLayout bannerAdStaticContainer;
    public final View bannerDivider;
    public final View bannerScrim;
    public final Space bannerScrimStart;
    public final LinearLayout contentAdLayout;
    public final DrawerLayout drawerLayout;
    public final CoordinatorLayout coordinatorLayout;
    public final ViewStubProxy musicControlsStub;

    /**
     * Starts nonzero, so hasPendingBindings() reports dirty from construction until
     * executeBindings() runs.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;

        // Keys are view ids and values are array slots; for example R.id.music_controls sits in
        // slot 4, which the constructor wraps as musicControlsStub.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background_image, 2);
        sViewsWithIds.put(R.id.app_bar, 3);
        sViewsWithIds.put(R.id.music_controls, 4);
        sViewsWithIds.put(R.id.bannerScrimStart, 5);
        sViewsWithIds.put(R.id.bannerScrim, 6);
        sViewsWithIds.put(R.id.bannerDivider, 7);
        sViewsWithIds.put(R.id.bannerAdStaticContainer, 8);
        sViewsWithIds.put(R.id.contentAdLayout, 9);
    }

    private PhotoMainBinding(DataBindingComponent bindingComponent,
                             View root) {
        super(bindingComponent, root, 0);
        // Returns an array of ten, matching the highest slot used, 9, plus one.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        // setContainingBinding lets the stub's later binding refer back to this binding.
        appBarStub = new ViewStubProxy((ViewStub) bindings[3]);
        appBarStub.setContainingBinding(this);
        backgroundImage = (ImageView) bindings[2];
        bannerAdStaticContainer = (FrameLayout) bindings[8];
        bannerDivider = (View) bindings[7];
        bannerScrim = (View) bindings[6];
        bannerScrimStart = (Space) bindings[5];
        contentAdLayout = (LinearLayout) bindings[9];
        drawerLayout = (DrawerLayout) bindings[0];
        // Clears the tag that marked this view once it has been found.
        drawerLayout.setTag(null);
        coordinatorLayout = (CoordinatorLayout) bindings[1];
        coordinatorLayout.setTag(null);
        musicControlsStub = new ViewStubProxy((ViewStub) bindings[4]);
        musicControlsStub.setContainingBinding(this);
        setRootTag(root);
        // Runs after all fields are assigned, so the scheduled rebind sees every view in place.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as dirty. requestRebind() runs outside the lock.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reset happens before the stub checks, so an invalidateAll() that overlaps them marks
            // the binding dirty again.
            mDirtyFlags = 0;
        }
        // Before inflation the proxy has no binding, so nothing runs for it.
        if (this.appBarStub.getBinding() != null) {
            executeBindingsOn(this.appBarStub.getBinding());
        }

        if (this.musicControlsStub.getBinding() != null) {
            executeBindingsOn(this.musicControlsStub.getBinding());
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId
            ) {
        // No observable fields were registered with the superclass, since it was given a count of
        // zero, so no change is ever handled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        return true;
    }


    public static PhotoMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any root without this layout's tag before construction, so the casts in the
        // constructor only run on views laid out for photo_main.
        if (!"layout/photo_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PhotoMainBinding(bindingComponent, view);
    }


}
