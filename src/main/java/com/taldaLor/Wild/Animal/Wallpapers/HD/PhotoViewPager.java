/*
 * ViewPager with both inflation constructors and a package-visible activePage field for code that
 * tracks the page being acted on; the pager itself never sets or reads that field.
 */
package com.taldaLor.Wild.Animal.Wallpapers.HD;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The detail screen's pager; activePage is the page being acted on, cleared when another page is
 * selected.
 */
public class PhotoViewPager extends ViewPager {
    View activePage;

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
