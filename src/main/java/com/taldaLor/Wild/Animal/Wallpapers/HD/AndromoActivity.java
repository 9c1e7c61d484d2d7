/*
 * Base screen whose onCreate applies the detail style before super.onCreate, then lets the
 * subclass set its content. It then inflates the app_bar stub into a Toolbar, sets it as the
 * action bar and shows Up when the subclass says the parent is reachable. The layout-id
 * setContentView binds the two known layouts right after inflating them. onStart logs the page to
 * Analytics. Up in the action bar opens the first existing parent class from the subclass's list
 * with CLEAR_TOP and finishes this screen.
 */
package com.taldaLor.Wild.Animal.Wallpapers.HD;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.taldaLor.Wild.Animal.Wallpapers.HD.databinding.PhotoIndexMainBinding;
import com.taldaLor.Wild.Animal.Wallpapers.HD.databinding.PhotoMainBinding;

/**
 * Base of the app's screens: applies the detail style, sets and binds the content view, puts the
 * toolbar in place as the action bar with Up to the parent screen, and reports the screen to
 * analytics when it starts.
 */
public abstract class AndromoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (isDetailActivity()) {
            // Applied before super.onCreate and setContentView, so views inflated afterwards read
            // the overridden attributes.
            getTheme().applyStyle(getDetailOverridesResId(), true);
        }
        super.onCreate(savedInstanceState);

        setContentView();

        if (isToolbarEnabled()) {
            ViewStub appBar = findViewById(R.id.app_bar);
            // Layouts without the app_bar stub get no action bar.
            if (appBar != null) {
                setSupportActionBar((Toolbar) appBar.inflate());
                ActionBar actionBar = getSupportActionBar();
                // getSupportActionBar returns the toolbar just set, so it is not null here.
                actionBar.setDisplayHomeAsUpEnabled(isParentReachable());
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        // Binds the layout as the generated binding mapper would.
        View root = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        if (layoutResID == R.layout.photo_index_main) {
            PhotoIndexMainBinding.bind(root, null);
        } else if (layoutResID == R.layout.photo_main) {
            PhotoMainBinding.bind(root, null);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        Analytics.startSession();
        Analytics.logPageView(getActivityTypeForAnalytics());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            Class<?> parentClass = findParentClass(this);
            if (parentClass != null) {
                Intent intent = new Intent(this, parentClass);
                // CLEAR_TOP brings back an existing parent instance and drops the screens above
                // it, and finish removes this one, so Up does not stack screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    protected void setToolbarTitle(int titleResId) {
        setTitle(titleResId);
    }

    protected int getDetailOverridesResId() {
        return R.style.DetailOverrides_UnpinnedNoImage;
    }

    /**
     * The first class named in getParentClassNamesArray that exists and is not the activity itself,
     * or null.
     */
    private static Class<?> findParentClass(AndromoActivity activity) {
        for (String className : activity.getParentClassNamesArray()) {
            try {
                Class<?> parentClass = Class.forName(className);
                // Skipping the activity's own class keeps Up from reopening the current screen; a
                // list of [own class, Parent] yields Parent.
                if (parentClass != activity.getClass()) {
                    return parentClass;
                }
            } catch (ClassNotFoundException e) {
                // not part of this app
            }
        }
        return null;
    }

    protected abstract void setContentView();

    protected abstract String getActivityTitleForAnalytics();

    protected abstract String getActivityTypeForAnalytics();

    protected abstract boolean getHandleCustomWindowColor();

    public abstract String[] getParentClassNamesArray();

    protected abstract boolean isDetailActivity();

    protected abstract boolean isParentReachable();

    protected abstract boolean isToolbarEnabled();

    public static class ParentNavigationHelper {
        /**
         * Returns whether findParentClass finds a parent, which is the same test Up navigation
         * relies on.
         */
        public boolean canNavigateUp(AndromoActivity activity, String style) {
            return findParentClass(activity) != null;
        }
    }
}
