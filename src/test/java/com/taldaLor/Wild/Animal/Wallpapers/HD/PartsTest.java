/*
 * Unit checks of smaller parts, each built directly with the app context or a bare activity so its
 * logic is observed without the full screens. They cover the aspect-ratio image view's measuring
 * and the column grid manager's choice of span count. They also cover the grid list dropping its
 * adapter when detached, the data bindings of both screens, when the interstitial helper runs its
 * action, the audio broadcast receiver's effect on shared static state, and Glide's decode format.
 */
package com.taldaLor.Wild.Animal.Wallpapers.HD;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ShapeDrawable;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.taldaLor.Wild.Animal.Wallpapers.HD.databinding.PhotoIndexMainBinding;
import com.taldaLor.Wild.Animal.Wallpapers.HD.databinding.PhotoMainBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static android.view.View.MeasureSpec.AT_MOST;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.UNSPECIFIED;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static com.taldaLor.Wild.Animal.Wallpapers.HD.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PartsTest {

    /** Measures an 800x600 drawable in a view made from XML attributes, inside a 1000x1000 frame. */
    private static String measure(AttributeSet attrs, int widthSpec, int heightSpec) {
        FrameLayout frame = new FrameLayout(app());
        // The frame takes the id that the ratioParent attribute refers to, so the capped case can
        // find it as the view's parent.
        frame.setId(R.id.photo_frame);
        AspectRatioImageView view = new AspectRatioImageView(app(), attrs);
        frame.addView(view);
        // Fixed 1000x1000 layout params give the parent a size to take ratios of without a layout
        // pass.
        frame.setLayoutParams(new ViewGroup.LayoutParams(1000, 1000));
        ShapeDrawable drawable = new ShapeDrawable();
        drawable.setIntrinsicWidth(800);
        drawable.setIntrinsicHeight(600);
        view.setImageDrawable(drawable);
        view.measure(widthSpec, heightSpec);
        // Returned as one "WxH" string, such as "400x300", so each case is a single comparison.
        return view.getMeasuredWidth() + "x" + view.getMeasuredHeight();
    }

    private static AttributeSet drivenBy(String flags) {
        // The flags are set as the drivenBy attribute just as if they came from XML.
        return Robolectric.buildAttributeSet().addAttribute(R.attr.drivenBy, flags).build();
    }

    @Test
    public void aspectRatioImageViewSizesFromItsAttributes() {
        // The drawable is 800x600, a 4:3 ratio. With the width fixed at 400, the height is
        // 400*600/800 = 300.
        assertEquals("400x300", measure(drivenBy("width"), makeMeasureSpec(400, EXACTLY), makeMeasureSpec(1000, AT_MOST)));
        // With the height fixed at 300, the width is 300*800/600 = 400.
        assertEquals("400x300", measure(drivenBy("height"), makeMeasureSpec(1000, AT_MOST), makeMeasureSpec(300, EXACTLY)));
        // Both sides are bounded at 300. Fitting the width gives 300x225, while fitting the height
        // would need 400 wide, over the bound, so the width limits.
        assertEquals("300x225", measure(drivenBy("width|height"), makeMeasureSpec(300, AT_MOST), makeMeasureSpec(300, AT_MOST)));
        // In a vertical scroller the height is unbounded: the width alone limits the image.
        assertEquals("300x225", measure(drivenBy("width|height"), makeMeasureSpec(300, EXACTLY), makeMeasureSpec(0, UNSPECIFIED)));

        // Caps the image at half the frame's width (500) and a quarter of its height (250). The
        // height is tighter: 250 tall needs 250*800/600 = 333 wide, under 500, so the result is
        // 333x250.
        AttributeSet capped = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.drivenBy, "width|height")
                .addAttribute(R.attr.ratioParent, "@id/photo_frame")
                .addAttribute(R.attr.widthRatio, "0.5")
                .addAttribute(R.attr.heightRatio, "0.25")
                .build();
        assertEquals("333x250", measure(capped, makeMeasureSpec(1000, AT_MOST), makeMeasureSpec(1000, AT_MOST)));
    }

    /** Lays out a list twice the screen's width under a manager of 4 columns. */
    private static int spanCountOfAWideList() {
        // A bare activity is enough, because the manager only needs a context and a list that has
        // been laid out.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        ColumnGridLayoutManager manager = new ColumnGridLayoutManager(activity, 4);
        list.setLayoutManager(manager);
        FrameLayout frame = new FrameLayout(activity);
        activity.setContentView(frame);
        // The list is twice the screen's width. Idling lets layout run, and only then has the
        // manager chosen its span count.
        frame.addView(list, new FrameLayout.LayoutParams(2 * ScreenUtils.getScreenWidth(activity), 100));
        shadowOf(Looper.getMainLooper()).idle();
        return manager.getSpanCount();
    }

    @Test
    public void columnGridTakesTheColumnsNearestTheScreensOnLargeScreensOnly() {
        // On a normal screen the requested 4 columns are kept.
        assertEquals(4, spanCountOfAWideList());
        // The large-screen qualifier applies to activities built afterwards, so the next call lays
        // out under it.
        RuntimeEnvironment.setQualifiers("sw600dp");
        // Half-width columns of the screen are a quarter of the list: 8 of them.
        assertEquals(8, spanCountOfAWideList());
    }

    @Test
    public void theGridsListLetsGoOfItsAdapterWhenDetached() {
        RecyclerView list = (RecyclerView) launchGrid().findViewById(R.id.recycler);
        assertNotNull(list.getAdapter());
        ((ViewGroup) list.getParent()).removeView(list);
        assertNull(list.getAdapter());
    }

    @Test
    public void bothScreensAreBoundToTheirLayouts() {
        Gallery151527 grid = launchGrid();
        // The layout root is the first child of the content frame, and its binding is stored as
        // the root's tag.
        ViewGroup root = (ViewGroup) ((ViewGroup) grid.findViewById(android.R.id.content)).getChildAt(0);
        PhotoIndexMainBinding index = (PhotoIndexMainBinding) root.getTag();
        assertSame(root, index.drawerLayout);
        assertSame(root.getChildAt(0), index.coordinatorLayout);
        // Only the root carries the binding tag; the inner coordinator's tag is left empty.
        assertNull(index.coordinatorLayout.getTag());
        assertSame(grid.findViewById(R.id.background_image), index.backgroundImage);
        assertSame(grid.findViewById(R.id.bannerScrimStart), index.bannerScrimStart);
        assertSame(grid.findViewById(R.id.contentAdLayout), index.contentAdLayout);
        // A fresh binding has nothing pending. invalidateAll marks it dirty, and running the main
        // looper executes the pending bindings.
        assertFalse(index.hasPendingBindings());
        index.invalidateAll();
        assertTrue(index.hasPendingBindings());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(index.hasPendingBindings());

        Gallery151527_Content detail = openDetail(0);
        root = (ViewGroup) ((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0);
        PhotoMainBinding photo = (PhotoMainBinding) root.getTag();
        assertSame(root, photo.drawerLayout);
        assertNull(photo.coordinatorLayout.getTag());
        assertSame(detail.findViewById(R.id.bannerAdStaticContainer), photo.bannerAdStaticContainer);
        assertSame(detail.findViewById(R.id.bannerDivider), photo.bannerDivider);
        assertFalse(photo.hasPendingBindings());
    }

    /**
     * Reports itself ready and loaded and allows showing from any activity, so showAd always goes
     * on to show; only the show state varies.
     */
    private static final class ReadyInterstitial extends InterstitialHelperBase {
        private final int state;

        ReadyInterstitial(int state) {
            this.state = state;
        }

        @Override protected int getShowState() { return state; }
        @Override protected boolean isReady() { return true; }
        @Override protected boolean isLoaded() { return true; }
        @Override protected void loadAd() { }
        @Override protected boolean canShowFrom(Activity context) { return true; }
    }

    /** How many times the action has run after the show, a failure, then two closes. */
    private static String runsAfterShowFailCloseClose(int state) {
        ReadyInterstitial helper = new ReadyInterstitial(state);
        // A one-element array lets the lambda change the count.
        int[] runs = new int[1];
        StringBuilder counts = new StringBuilder();
        // The count is appended after the show, the failure and each of two closes, giving four
        // digits such as "0111".
        helper.showAd(() -> runs[0]++);
        counts.append(runs[0]);
        helper.onAdFailed();
        counts.append(runs[0]);
        helper.onAdClosed();
        counts.append(runs[0]);
        helper.onAdClosed();
        return counts.append(runs[0]).toString();
    }

    @Test
    public void interstitialActionRunsOnceAtItsMoment() {
        // Before- and after-show states run the action during showAd and never again. On-close
        // waits for the first close and ignores both the failure and the second close.
        // On-close-or-fail runs at the failure and not again.
        assertEquals("1111", runsAfterShowFailCloseClose(AdShowState.RUN_BEFORE_SHOW));
        assertEquals("1111", runsAfterShowFailCloseClose(AdShowState.RUN_AFTER_SHOW));
        assertEquals("0011", runsAfterShowFailCloseClose(AdShowState.RUN_ON_CLOSE));
        assertEquals("0111", runsAfterShowFailCloseClose(AdShowState.RUN_ON_CLOSE_OR_FAIL));
    }

    @Test
    public void audioReceiverTakesAPausedBroadcastOnlyWhileAudioIsPaused() {
        // An item read from an empty parcel, held as the pending item before any broadcast
        // arrives.
        AudioItem earlier = AudioItem.CREATOR.createFromParcel(Parcel.obtain());
        Intent paused = new Intent("").putExtra("", "Paused");
        InterstitialHelperBase.AudioServiceReceiver receiver = new InterstitialHelperBase.AudioServiceReceiver();

        // pendingAudioItem and audioPaused are static and shared, so each is set explicitly before
        // the receiver runs.
        InterstitialHelperBase.pendingAudioItem = earlier;
        InterstitialHelperBase.audioPaused = false;
        receiver.onReceive(app(), paused);
        // While audio is not paused, a paused broadcast leaves the pending item untouched.
        assertSame(earlier, InterstitialHelperBase.pendingAudioItem);

        InterstitialHelperBase.audioPaused = true;
        receiver.onReceive(app(), new Intent("other"));
        // A broadcast without the paused state does not clear the flag.
        assertTrue(InterstitialHelperBase.audioPaused);
        receiver.onReceive(app(), paused);
        // With audio paused, the paused broadcast clears the flag and replaces the pending item.
        assertFalse(InterstitialHelperBase.audioPaused);
        // The state and the item share the extra name "", so the item read back is none.
        assertNull(InterstitialHelperBase.pendingAudioItem);
    }

    @Test
    public void glideStartsWithTheAppsModuleApplied() {
        Glide glide = Glide.get(app());
        // The decode format is read by reflection; PREFER_ARGB_8888 shows the app's own options
        // were in place when Glide was first built.
        assertEquals(DecodeFormat.PREFER_ARGB_8888, ReflectionHelpers.callInstanceMethod(glide, "getDecodeFormat"));
    }
}
