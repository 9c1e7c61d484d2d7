/*
 * GridLayoutManager that, once attached to a RecyclerView, can raise the span count so that the
 * column width on the view's actual width stays close to the screen width divided by the requested
 * count. The attached RecyclerView is held weakly between attach and detach. If it has no width
 * yet, a one-shot global layout listener redoes the calculation after layout. setSpanCount mirrors
 * every value into a field, so each recalculation starts from the last count set, which may
 * already be adjusted.
 */
package com.taldaLor.Wild.Animal.Wallpapers.HD;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public class ColumnGridLayoutManager extends GridLayoutManager {

    protected WeakReference<RecyclerView> recyclerRef = new WeakReference<RecyclerView>(null);
    protected int spanCount;

    public ColumnGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * Returns spanCount unchanged when no view is attached, when the width is 0 (a listener is
     * scheduled instead), or when ScreenUtils declines adjustment. Candidates run from spanCount
     * to spanCount + 8. The search stops once the difference grows without improving. Example:
     * screen 1080 and spanCount 2 give a reference width of 540; on a 1600 view, 2 gives 800 (diff
     * 260), 3 gives 533 (diff 7), and 4 gives 400 (diff 140, a rise), so the result is 3.
     */
    protected final int calculateSpanCount(int spanCount) {
        int maxCount = 10;
        RecyclerView recyclerView = recyclerRef.get();
        if (recyclerView == null)
            return spanCount;

        if (recyclerView.getWidth() == 0) {
            ViewTreeObserver vto = recyclerView.getViewTreeObserver();
            LayoutSpanUpdater globalLayoutListener = new LayoutSpanUpdater(recyclerView);
            vto.addOnGlobalLayoutListener(globalLayoutListener);

        } else {
            Context context = recyclerView.getContext();
            if (ScreenUtils.shouldAdjustColumns(context)) {
                int recyclerViewWidth = recyclerView.getWidth();
                int minColumnWidth = ScreenUtils.getScreenWidth(context) / spanCount;
                int bestSpanCount = spanCount;
                int bestSpanDifference = Integer.MAX_VALUE;
                int previousDifference = Integer.MAX_VALUE;

                // Pick the span count whose column width is closest to the reference width
                for (int offset = 0; offset < maxCount - 1; offset++) {
                    int calculatedSpanCount = spanCount + offset;
                    int calculatedColumnWidth = recyclerViewWidth / calculatedSpanCount;

                    int calculatedDifference = Math.abs(calculatedColumnWidth - minColumnWidth);

                    if (calculatedDifference < bestSpanDifference) {
                        bestSpanDifference = calculatedDifference;
                        bestSpanCount = spanCount + offset;
                    } else if (calculatedDifference > previousDifference) {
                        break;
                    }

                    previousDifference = calculatedDifference;
                }

                return bestSpanCount;
            }
        }
        return spanCount;
    }

    /**
     * One-shot listener that applies the outer manager's calculation once the RecyclerView has
     * been laid out.
     */
    protected final class LayoutSpanUpdater implements ViewTreeObserver.OnGlobalLayoutListener {
        private RecyclerView recyclerView;

        public LayoutSpanUpdater(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        @SuppressWarnings("deprecation")
        public final void onGlobalLayout() {
            // Removes itself first so it runs only once; removeOnGlobalLayoutListener exists only
            // from JELLY_BEAN on, so older releases use the deprecated name.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }

            GridLayoutManager layoutManager = (GridLayoutManager) this.recyclerView.getLayoutManager();

            // Uses the outer calculateSpanCount; if the width is still 0, it schedules another
            // listener.
            layoutManager.setSpanCount(calculateSpanCount(spanCount));
        }
    }

    @Override
    public void onAttachedToWindow(RecyclerView recyclerView) {
        super.onAttachedToWindow(recyclerView);

        // Must be set before calculateSpanCount, which reads the view from this reference.
        recyclerRef = new WeakReference<RecyclerView>(recyclerView);
        setSpanCount(calculateSpanCount(spanCount));
    }

    @Override
    public void onDetachedFromWindow(RecyclerView recyclerView, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(recyclerView, recycler);

        // Once cleared, later calculations return the given count, and this manager no longer
        // reaches the detached view.
        recyclerRef = new WeakReference<RecyclerView>(null);
    }

    @Override
    public void setSpanCount(int spanCount) {
        super.setSpanCount(spanCount);
        this.spanCount = spanCount;
    }
}
