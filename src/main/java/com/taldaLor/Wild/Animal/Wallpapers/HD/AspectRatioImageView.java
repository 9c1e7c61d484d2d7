/*
 * ImageView that sizes itself from its drawable's intrinsic aspect ratio. Styled attributes choose
 * the driving side: width-driven derives the height, height-driven derives the width, and both
 * together fit the drawable inside the available box. The available space can also be capped at a
 * fraction of a chosen ancestor's size. onMeasure removes padding, applies the cap, then hands
 * EXACTLY specs to ImageView.onMeasure, or the original specs when no ratio applies.
 */
package com.taldaLor.Wild.Animal.Wallpapers.HD;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class AspectRatioImageView extends ImageView {
    /**
     * Both flags may be true at once; then the drawable is scaled to fit both available sides
     * instead of following one.
     */
    private final boolean widthDriven;
    private final boolean heightDriven;

    /**
     * Id of the ancestor whose size caps the measurement; View.NO_ID turns the cap off.
     */
    private final int parentId;

    /**
     * Fractions of the ancestor's width and height; both default to 1.0, and the cap is applied
     * only when at least one differs from 1.0.
     */
    private final double widthRatio;
    private final double heightRatio;


    public AspectRatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView, defStyle, 0);
        // Flags: bit 1 sizes the height from the width, bit 2 the width from the height
        widthDriven = (a.getInt(R.styleable.AspectRatioImageView_drivenBy, 0) & 1) == 1;
        // For example, drivenBy 3 sets both flags, and 0 (the default) sets neither.
        heightDriven = (a.getInt(R.styleable.AspectRatioImageView_drivenBy, 0) & 2) == 2;
        parentId = a.getResourceId(R.styleable.AspectRatioImageView_ratioParent, View.NO_ID);
        widthRatio = a.getFloat(R.styleable.AspectRatioImageView_widthRatio, 1.0f);
        heightRatio = a.getFloat(R.styleable.AspectRatioImageView_heightRatio, 1.0f);
        // Returns the TypedArray to its pool, so it must come after every read above.
        a.recycle();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // The ratio applies to the content area; the padding is added back into each EXACTLY spec.
        final int paddingWidth = getPaddingLeft() + getPaddingRight();
        final int paddingHeight = getPaddingTop() + getPaddingBottom();

        double dWidthSize = MeasureSpec.getSize(widthMeasureSpec) - paddingWidth;
        double dHeightSize = MeasureSpec.getSize(heightMeasureSpec) - paddingHeight;
        // With both sides driven, an UNSPECIFIED side (as in a scrolling container) sets no limit
        // of its own; only the ancestor cap below may bound it.
        if (widthDriven && heightDriven) {
            if (widthMode == MeasureSpec.UNSPECIFIED) {
                dWidthSize = Double.POSITIVE_INFINITY;
            }
            if (heightMode == MeasureSpec.UNSPECIFIED) {
                dHeightSize = Double.POSITIVE_INFINITY;
            }
        }
        // Limit the available size to a fraction of the ancestor with the given id
        if (parentId != View.NO_ID && (widthRatio != 1.0 || heightRatio != 1.0)) {
            // Walks up the parents and stops at the first one with the matching id; if none
            // matches, no cap is applied.
            View prevParent = (View) this.getParent();
            while (prevParent != null) {
                if (prevParent.getId() == parentId) {
                    ViewGroup.LayoutParams lp = prevParent.getLayoutParams();
                    if (lp != null) {
                        double pWidth, pHeight;
                        // Only a fixed pixel size is positive; MATCH_PARENT, WRAP_CONTENT and 0
                        // fall back to the ancestor's last measured size. Example: lp.width 600,
                        // widthRatio 0.5 and padding 20 give pWidth 280.
                        if (lp.width > 0) {
                            pWidth = (lp.width * widthRatio) - paddingWidth;
                        } else {
                            pWidth = (prevParent.getMeasuredWidth() * widthRatio) - paddingWidth;
                        }
                        if (lp.height > 0) {
                            pHeight = (lp.height * heightRatio) - paddingHeight;
                        } else {
                            pHeight = (prevParent.getMeasuredHeight() * heightRatio) - paddingHeight;
                        }
                        // The cap only shrinks the space, and it also replaces an infinite side; a
                        // non-positive cap is ignored.
                        if (pWidth > 0 && dWidthSize > pWidth) {
                            dWidthSize = pWidth;
                        }
                        if (pHeight > 0 && dHeightSize > pHeight) {
                            dHeightSize = pHeight;
                        }
                    }
                    break;
                }
                prevParent = (View) prevParent.getParent();
            }
        }

        final Drawable d = getDrawable();
        if (d != null) {
            if (widthDriven && heightDriven) {
                final double iw = d.getIntrinsicWidth();
                final double ih = d.getIntrinsicHeight();
                // Drawables without an intrinsic size report -1, and with neither side bounded
                // there is nothing to fit, so both fall back to normal measuring.
                if (iw > 0 && ih > 0 && !(Double.isInfinite(dWidthSize) && Double.isInfinite(dHeightSize))) {
                    // The smaller scale keeps both sides inside the box. Example: space 400x300
                    // and drawable 200x100 give min(2, 3) = 2, so the content is 400x200.
                    final double ratio = Math.min(Math.abs(dWidthSize / iw), Math.abs(dHeightSize / ih));
                    // Adding 0.5 before the int cast rounds a non-negative size to the nearest
                    // pixel.
                    super.onMeasure(MeasureSpec.makeMeasureSpec(((int) (iw * ratio + 0.5)) + paddingWidth, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(((int) (ih * ratio + 0.5)) + paddingHeight, MeasureSpec.EXACTLY));
                } else {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            } else if (widthDriven) {
                // Height = width * ih / iw, taken from the spec size whatever its mode. Example:
                // width 300 and drawable 200x100 give 150; the width spec passes through
                // unchanged.
                final double iw = d.getIntrinsicWidth();
                if (iw > 0) {
                    final double ih = d.getIntrinsicHeight();
                    super.onMeasure(widthMeasureSpec,
                            MeasureSpec.makeMeasureSpec(((int) (dWidthSize * ih / iw + 0.5)) + paddingHeight, MeasureSpec.EXACTLY));
                } else {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            } else if (heightDriven) {
                final double ih = d.getIntrinsicHeight();
                if (ih > 0) {
                    final double iw = d.getIntrinsicWidth();
                    // Mirror of the width-driven case. Example: height 150 and drawable 200x100
                    // give width 300.
                    super.onMeasure(
                            MeasureSpec.makeMeasureSpec(((int) (iw * dHeightSize / ih + 0.5)) + paddingWidth,
                                    MeasureSpec.EXACTLY), heightMeasureSpec);
                } else {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            } else {
                // No driving flag set, so plain ImageView measuring applies.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            //Drawable对象为空的默认情况
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}
