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
 * Same slot layout as PhotoIndexMainBinding. Only the accepted tag differs: "layout/photo_main_0".
 */
public final class PhotoMainBinding extends k {
    private static final k.b sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final l appBarStub;
    public final ImageView backgroundImage;
    public final FrameLayout bannerAdStaticContainer;
    public final View bannerDivider;
    public final View bannerScrim;
    public final Space bannerScrimStart;
    public final LinearLayout contentAdLayout;
    public final DrawerLayout drawerLayout;
    public final CoordinatorLayout coordinatorLayout;
    public final l musicControlsStub;

    /**
     * Starts nonzero, so e() reports dirty from construction until c() runs.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;

        // Slot numbers 2 to 9 must agree with the indices cast in the constructor. 10 is the slot
        // count, one past the highest.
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

    private PhotoMainBinding(d bindingComponent,
                             View root) {
        super(bindingComponent, root, 0);
        // A layout change that moves or retypes a view must update both this map and the matching
        // cast.
        Object[] bindings = a(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        appBarStub = new l((ViewStub) bindings[3]);
        appBarStub.e_3 = this;
        backgroundImage = (ImageView) bindings[2];
        bannerAdStaticContainer = (FrameLayout) bindings[8];
        bannerDivider = (View) bindings[7];
        bannerScrim = (View) bindings[6];
        bannerScrimStart = (Space) bindings[5];
        contentAdLayout = (LinearLayout) bindings[9];
        drawerLayout = (DrawerLayout) bindings[0];
        drawerLayout.setTag(null);
        coordinatorLayout = (CoordinatorLayout) bindings[1];
        coordinatorLayout.setTag(null);
        musicControlsStub = new l((ViewStub) bindings[4]);
        musicControlsStub.e_3 = this;
        b_(root);
        d();
    }

    @Override
    public boolean e() {
        synchronized (this) {
            // Returning inside synchronized still releases the lock.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void d() {
        synchronized (this) {
            // Any nonzero value counts as dirty. g() runs outside the lock.
            mDirtyFlags = 0x1L;
        }
        g();
    }

    @Override
    protected void c() {
        synchronized (this) {
            // Reset happens before the stub checks, so a d() that overlaps them marks the binding
            // dirty again.
            mDirtyFlags = 0;
        }
        if (this.appBarStub.b != null) {
            a(this.appBarStub.b);
        }

        if (this.musicControlsStub.b != null) {
            a(this.musicControlsStub.b);
        }
    }
    @Override
    protected boolean a(int localFieldId, int fieldId
            ) {
        return false;
    }

    @Override
    public boolean a(int variableId, Object variable) {

        return true;
    }


    public static PhotoMainBinding bind(View view, d bindingComponent) {
        // With the literal on the left, a null tag fails the check instead of throwing
        // NullPointerException.
        if (!"layout/photo_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PhotoMainBinding(bindingComponent, view);
    }


}
