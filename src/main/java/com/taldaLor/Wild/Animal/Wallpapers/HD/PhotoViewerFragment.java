/*
 * Builds a detail page from its arguments bundle: title, caption, asset path and whether captions
 * show. onCreateView fills in the text, registers the photo for the activity's context menu, tags
 * the image with its asset path and asks AdManager for the cached drawable. When the photo is not
 * cached, the decode task sets it later. setCaptionsVisible records the state in the arguments
 * and, while the view exists, shows the caption panel or fades it in or out.
 */
package com.taldaLor.Wild.Animal.Wallpapers.HD;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of the detail screen: the photo with its title and caption.
 */
public class PhotoViewerFragment extends Fragment {
    private static final String ARG_ASSET_FILE = "asset_file";
    private static final String ARG_TITLE = "title";
    private static final String ARG_CAPTION = "caption";
    private static final String ARG_CAPTIONS_SHOWN = "captions_shown";

    private AdManager adManager;
    private View captionPanel;

    public static PhotoViewerFragment newInstance(String assetFile, String title, String caption,
                                                  boolean captionsShown, AdManager adManager) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ASSET_FILE, assetFile);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CAPTION, caption);
        args.putBoolean(ARG_CAPTIONS_SHOWN, captionsShown);
        fragment.setArguments(args);
        // The manager is kept only in a field, not in the bundle, so a fragment recreated by the
        // system has null here and onCreateView falls back to the singleton.
        fragment.adManager = adManager;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        View view = inflater.inflate(R.layout.photo_viewer, container, false);
        ((TextView) view.findViewById(R.id.photo_title)).setText(args.getString(ARG_TITLE));
        ((TextView) view.findViewById(R.id.photo_caption)).setText(args.getString(ARG_CAPTION));
        captionPanel = view.findViewById(R.id.caption_panel);
        // INVISIBLE rather than GONE keeps the panel's space in the layout.
        captionPanel.setVisibility(args.getBoolean(ARG_CAPTIONS_SHOWN) ? View.VISIBLE : View.INVISIBLE);

        ImageView photo = view.findViewById(R.id.photo);
        // The screen's long-press menu (wallpaper, share) opens on the photo.
        registerForContextMenu(photo);
        if (adManager == null) {
            adManager = AdManager.getInstance(getActivity());
        }
        String assetFile = args.getString(ARG_ASSET_FILE);
        // ThumbnailLoadTask compares this tag when it finishes; a view re-tagged to another path
        // ignores the older result.
        photo.setTag(assetFile);
        // The task reads the photo's layout size now, so the decode is sampled for this view.
        BitmapDrawable drawable = adManager.load(assetFile, new ThumbnailLoadTask(photo, assetFile));
        if (drawable != null) {
            photo.setImageDrawable(drawable);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that setCaptionsVisible, if called while the view is gone, only records the
        // state.
        captionPanel = null;
    }

    /**
     * Shows or hides the captions; at once when immediate, else faded when the state changes.
     */
    public void setCaptionsVisible(boolean visible, boolean immediate) {
        // Kept in the arguments, so a page rebuilt from its saved state keeps it.
        boolean changed = getArguments().getBoolean(ARG_CAPTIONS_SHOWN) != visible;
        getArguments().putBoolean(ARG_CAPTIONS_SHOWN, visible);
        if (captionPanel == null) {
            return;
        }
        captionPanel.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        // There is no fade when nothing changed, such as hiding captions that are already hidden,
        // or when immediate asks for a jump.
        if (!immediate && changed) {
            AlphaAnimation fade = visible ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
            fade.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
            // Posted to the panel's queue, so the fade starts on a later pass of the main thread
            // rather than inside this call.
            captionPanel.post(new AnimationStarter(captionPanel, fade));
        }
    }
}
