/*
 * Drives the photo detail activity under Robolectric with native graphics, so decoded photos have
 * real pixels whose colour can be compared with the colour of the asset. To find the page at a
 * position, the tests reach into the pager adapter's fragment references. They then check that
 * page's photo, title and caption against three parallel string arrays indexed by the same
 * position. The main looper is idled by hand after paging, menu actions and recreation, because
 * those effects are posted and not applied at once. The tests cover paging, the default position,
 * the theme override, up navigation, the options menu and caption visibility.
 */
package com.taldaLor.Wild.Animal.Wallpapers.HD;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

import static com.taldaLor.Wild.Animal.Wallpapers.HD.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetailTest {

    /**
     * Expects the adapter to already hold a live fragment for that position, so call it only for
     * the current page or one the pager has created after idling; otherwise the lookup or getView
     * fails.
     */
    private static View page(Gallery151527_Content detail, int position) {
        return detail.pagerAdapter.fragmentRefs.get(position).get().getView();
    }

    /**
     * The file, title and caption arrays are parallel: index 2 of each describes the third photo,
     * and that is what a page at position 2 must show.
     */
    private static void assertShows(Gallery151527_Content detail, int position) throws Exception {
        Resources res = detail.getResources();
        View page = page(detail, position);
        ImageView photo = (ImageView) page.findViewById(R.id.photo);
        // The photo loads asynchronously, so the test waits for a drawable before comparing
        // colours; comparing earlier would read an empty view.
        idleUntil(() -> photo.getDrawable() != null);
        // Comparing the shown colour with the asset's colour proves the right file was decoded,
        // not just that some image appeared.
        assertEquals(assetColour(res.getStringArray(R.array.Gallery151527_photo_files)[position]), shownColour(photo));
        assertEquals(res.getStringArray(R.array.Gallery151527_photo_titles)[position],
                ((TextView) page.findViewById(R.id.photo_title)).getText().toString());
        assertEquals(res.getStringArray(R.array.Gallery151527_photo_captions)[position],
                ((TextView) page.findViewById(R.id.photo_caption)).getText().toString());
    }

    @Test
    public void opensOnTheThirdPhotoPagesToTheFourthAndGoesUpToTheGrid() throws Exception {
        Gallery151527_Content detail = openDetail(2);
        assertEquals(2, detail.viewPager.getCurrentItem());
        assertShows(detail, 2);

        // Setting the item only takes effect once the main looper runs its queued work, so the new
        // page is checked only after idling.
        detail.viewPager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertShows(detail, 3);

        // The pinned detail style is applied over the app theme.
        TypedValue applied = new TypedValue();
        // Resolving colorPrimary in a fresh theme holding only the override style gives the
        // expected value; equal data shows the activity's theme ends up with the override on top.
        TypedValue pinned = new TypedValue();
        detail.getTheme().resolveAttribute(R.attr.colorPrimary, applied, true);
        Resources.Theme style = detail.getResources().newTheme();
        style.applyStyle(R.style.DetailOverrides_PinnedNoImage, true);
        style.resolveAttribute(R.attr.colorPrimary, pinned, true);
        assertEquals(pinned.data, applied.data);

        // The up arrow must be enabled. Clicking home must then start the grid activity and finish
        // this one, not merely go back.
        assertTrue((detail.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shadowOf(detail).clickMenuItem(android.R.id.home);
        Intent up = shadowOf(detail).getNextStartedActivity();
        assertEquals(Gallery151527.class.getName(), up.getComponent().getClassName());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void opensOnTheFirstPhotoWithoutAPosition() {
        // With a null position the intent carries no index, and the pager falls back to item 0.
        assertEquals(0, openDetail(null).viewPager.getCurrentItem());
    }

    @Test
    public void optionsMenuOffersShareAndWallpaperButNoCaptions() {
        Gallery151527_Content detail = openDetail(0);
        Menu menu = ((Toolbar) detail.findViewById(R.id.toolbar)).getMenu();
        // Only the share and wallpaper items belong to the toolbar menu; the captions item must be
        // absent from it.
        assertNull(menu.findItem(R.id.captions));
        assertNotNull(menu.findItem(R.id.set_as_wallpaper));
        assertNotNull(menu.findItem(R.id.share));
    }

    @Test
    public void captionsStartHiddenAndTheirStateSurvivesRecreation() {
        // Built through a controller so the same activity can later be recreated; the intent has
        // no position extra, so page 0 is shown.
        ActivityController<Gallery151527_Content> controller = Robolectric.buildActivity(
                Gallery151527_Content.class, new Intent(app(), Gallery151527_Content.class)).setup();
        View captions = page(controller.get(), 0).findViewById(R.id.caption_panel);
        assertEquals(View.INVISIBLE, captions.getVisibility());

        // The item is handed straight to onOptionsItemSelected, since the toolbar menu does not
        // contain it.
        controller.get().onOptionsItemSelected(new RoboMenuItem(R.id.captions));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, captions.getVisibility());
        // Toggled from the menu, the panel becomes visible with no animation attached.
        assertTrue(shadowOf(captions).getAnimations().isEmpty());

        // Recreation builds a new activity and new fragments, so the panel is looked up again on
        // the new page; it stays visible only if the state was carried through.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page(controller.get(), 0).findViewById(R.id.caption_panel).getVisibility());
    }

    @Test
    public void captionsChangedWithoutImmediateFade() {
        Gallery151527_Content detail = openDetail(0);
        PhotoViewerFragment fragment = (PhotoViewerFragment) detail.pagerAdapter.fragmentRefs.get(0).get();
        View captions = fragment.getView().findViewById(R.id.caption_panel);

        // Passing false as the second argument means nothing is animated at the call itself. After
        // idling, the panel is visible and carries an alpha animation, so the fade runs from
        // posted work.
        fragment.setCaptionsVisible(true, false);
        assertTrue(shadowOf(captions).getAnimations().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, captions.getVisibility());
        assertTrue(shadowOf(captions).getAnimations().get(0) instanceof AlphaAnimation);
    }
}
