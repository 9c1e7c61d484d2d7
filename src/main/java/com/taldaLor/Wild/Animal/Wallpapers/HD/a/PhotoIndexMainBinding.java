package com.taldaLor.Wild.Animal.Wallpapers.HD.a;

import android.databinding.d;
import android.databinding.k;
import android.databinding.l;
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

/**
 * Binding for the layout tagged "layout/photo_index_main_0". It declares no variables, so its only
 * state is the dirty flag.
 */
public final class PhotoIndexMainBinding extends k {
    private static final k.b sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final l appBarStub;
    public final ImageView backgroundImage;
    public final FrameLayout bannerAdStaticContainer;
    public final View bannerDivider;
    public final View bannerScrim;
    public final Space bannerScrimStart;
    private long mDirtyFlags;
    public final CoordinatorLayout coordinatorLayout;
    public final LinearLayout contentAdLayout;
    public final DrawerLayout drawerLayout;
    public final l musicControlsStub;

    static {
        // Keys are view ids and values are slots in the array built in the constructor. Slots here
        // run 2 to 9. The constructor also reads slots 0 and 1, and the size it passes (10) must
        // stay one past the highest slot.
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

    private PhotoIndexMainBinding(d bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Any nonzero value reads as dirty in e(), so -1 keeps the binding dirty until c() clears
        // it.
        this.mDirtyFlags = -1;
        // Each cast below must match the view type at that slot, or construction throws
        // ClassCastException.
        Object[] bindings = a(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.appBarStub = new l((ViewStub) bindings[3]);
        this.appBarStub.e_3 = this;
        this.backgroundImage = (ImageView) bindings[2];
        this.bannerAdStaticContainer = (FrameLayout) bindings[8];
        this.bannerDivider = (View) bindings[7];
        this.bannerScrim = (View) bindings[6];
        this.bannerScrimStart = (Space) bindings[5];
        this.contentAdLayout = (LinearLayout) bindings[9];
        this.drawerLayout = (DrawerLayout) bindings[0];
        this.drawerLayout.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) bindings[1];
        this.coordinatorLayout.setTag(null);
        this.musicControlsStub = new l((ViewStub) bindings[4]);
        this.musicControlsStub.e_3 = this;
        b_(root);
        d();
    }

    @Override
    public final boolean e() {
        boolean z;
        synchronized (this) {
            // Read under the same lock that c() and d() write under.
            z = this.mDirtyFlags != 0;
        }
        return z;
    }

    @Override
    public final void d() {
        synchronized (this) {
            // g() is called only after this lock is released.
            this.mDirtyFlags = 1;
        }
        g();
    }

    @Override
    protected final void c() {
        synchronized (this) {
            // Cleared before the stub checks, so a d() during them leaves the flag set again.
            this.mDirtyFlags = 0;
        }
        if (this.appBarStub.b != null) {
            a(this.appBarStub.b);
        }
        if (this.musicControlsStub.b != null) {
            a(this.musicControlsStub.b);
        }
    }

    @Override
    protected final boolean a(int localFieldId, int fieldId) {
        return false;
    }

    @Override
    public final boolean a(int variableId, Object variable) {
        return true;
    }

    public static PhotoIndexMainBinding bind(View view, d bindingComponent) {
        // A null or different tag fails equals and falls through to the exception, whose message
        // then shows "null" or that tag.
        if ("layout/photo_index_main_0".equals(view.getTag())) {
            return new PhotoIndexMainBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
