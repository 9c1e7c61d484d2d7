/*
 * Holds typed references to the views of the photo_index_main layout, looked up once by
 * mapBindings from a root that must carry the tag that bind() checks. The tagged DrawerLayout and
 * CoordinatorLayout take slots 0 and 1, and the views listed in sViewsWithIds take slots 2 to 9.
 * The only mutable state is the dirty flag: invalidateAll() sets it and requests a rebind,
 * hasPendingBindings() reads it, and executeBindings() clears it and then runs the binding of each
 * view stub that has been inflated.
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

public final class PhotoIndexMainBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array returned by mapBindings; the constructor casts by
     * these same indexes, so changing an index here means changing the matching cast too.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ViewStubProxy appBarStub;
    public final ImageView backgroundImage;
    public final FrameLayout bannerAdStaticContainer;
    public final View bannerDivider;
    public final View bannerScrim;
    public final Space bannerScrimStart;
    private long mDirtyFlags;
    public final CoordinatorLayout coordinatorLayout;
    public final LinearLayout contentAdLayout;
    public final DrawerLayout drawerLayout;
    public final ViewStubProxy musicControlsStub;

    static {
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

    private PhotoIndexMainBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields are registered, so onFieldChange has no field ids to react
        // to.
        super(bindingComponent, root, 0);
        // Any nonzero value reads as dirty in hasPendingBindings(), so -1 keeps the binding dirty until
        // executeBindings() clears it.
        this.mDirtyFlags = -1;
        // Ten slots: 0 and 1 for the two tagged container views, 2 to 9 for the id-mapped views
        // above.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        // The stub is wrapped so the binding of the layout it inflates can be reached later;
        // setContainingBinding links that binding back to this one.
        this.appBarStub = new ViewStubProxy((ViewStub) bindings[3]);
        this.appBarStub.setContainingBinding(this);
        this.backgroundImage = (ImageView) bindings[2];
        this.bannerAdStaticContainer = (FrameLayout) bindings[8];
        this.bannerDivider = (View) bindings[7];
        this.bannerScrim = (View) bindings[6];
        this.bannerScrimStart = (Space) bindings[5];
        this.contentAdLayout = (LinearLayout) bindings[9];
        this.drawerLayout = (DrawerLayout) bindings[0];
        // After the lookup, the tag no longer marks the view, so clearing it leaves the view
        // untagged.
        this.drawerLayout.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) bindings[1];
        this.coordinatorLayout.setTag(null);
        this.musicControlsStub = new ViewStubProxy((ViewStub) bindings[4]);
        this.musicControlsStub.setContainingBinding(this);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings().
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that executeBindings() and invalidateAll() write under.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // requestRebind() is called only after this lock is released.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // Cleared before the stub checks, so an invalidateAll() during them leaves the flag set again.
            this.mDirtyFlags = 0;
        }
        // A stub that has not been inflated has no binding, so it is skipped; after inflation, its
        // binding runs as part of this one.
        if (this.appBarStub.getBinding() != null) {
            executeBindingsOn(this.appBarStub.getBinding());
        }
        if (this.musicControlsStub.getBinding() != null) {
            executeBindingsOn(this.musicControlsStub.getBinding());
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public static PhotoIndexMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted. For example, a root tagged
        // "layout/photo_main_0" fails here, although PhotoMainBinding.bind accepts it.
        if ("layout/photo_index_main_0".equals(view.getTag())) {
            return new PhotoIndexMainBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
