/*
 * Builds one viewer page from its arguments (asset path, title, caption, captions flag). It loads
 * the photo through PhotoHelper, either at once from the cache or later through an AsyncDrawable.
 * The captions flag is saved with the fragment, so it survives recreation. setCaptionsVisible is
 * how the viewer toggles every live page.
 */
package com.mivorio.dev649829.app731293;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of the viewer: a photo from the assets with its title and caption.
 */
public class PhotoViewerFragment extends Fragment {
  private static final String PATH = "path";
  private static final String TITLE = "title";
  private static final String CAPTION = "caption";
  private static final String CAPTIONS_SHOWN = "captions_shown";

  private PhotoHelper photoHelper;
  private boolean captionsShown;
  private TextView captionView;

  public static PhotoViewerFragment newInstance(String path, String title, String caption,
      boolean captionsShown, PhotoHelper photoHelper) {
    PhotoViewerFragment fragment = new PhotoViewerFragment();
    Bundle args = new Bundle();
    args.putString(PATH, path);
    args.putString(TITLE, title);
    args.putString(CAPTION, caption);
    args.putBoolean(CAPTIONS_SHOWN, captionsShown);
    fragment.setArguments(args);
    // The helper is kept in a field, not in the arguments, so it does not survive recreation;
    // onCreate makes a new one then.
    fragment.photoHelper = photoHelper;
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Saved state wins over the arguments, so a toggle made after creation is kept across
    // recreation.
    captionsShown = (savedInstanceState != null ? savedInstanceState : getArguments())
        .getBoolean(CAPTIONS_SHOWN);
    // A page restored with a recreated screen has lost the viewer's helper.
    if (photoHelper == null) {
      photoHelper = PhotoHelper.create(getActivity());
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View page = inflater.inflate(R.layout.photo_page, container, false);
    Bundle args = getArguments();
    String path = args.getString(PATH);
    ImageView photo = (ImageView) page.findViewById(R.id.photo);
    // The tag names the path this view waits for; AsyncDrawable delivers only while it still
    // matches.
    photo.setTag(path);
    BitmapDrawable image = photoHelper.load(path, new AsyncDrawable(photo, path));
    // A non-null result came from the cache. Clearing the tag makes any later delivery for this
    // path be ignored.
    if (image != null) {
      photo.setImageDrawable(image);
      photo.setTag(null);
    }
    // The long-press menu is attached to the photo itself.
    registerForContextMenu(photo);
    ((TextView) page.findViewById(R.id.title)).setText(args.getString(TITLE));
    captionView = (TextView) page.findViewById(R.id.caption);
    captionView.setText(args.getString(CAPTION));
    // No fade while building the page; captionView was just set, so the stored flag takes effect.
    setCaptionsVisible(captionsShown, false);
    return page;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putBoolean(CAPTIONS_SHOWN, captionsShown);
  }

  /**
   * A hidden caption stays INVISIBLE rather than GONE, so its fade out still runs.
   */
  public void setCaptionsVisible(boolean show, boolean animate) {
    captionsShown = show;
    // Called before onCreateView, this stores the flag only, and the view picks it up when built.
    if (captionView != null) {
      captionView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
      if (animate) {
        // Example: hiding fades from alpha 1 to 0 over the platform's short animation time.
        Animation fade = new AlphaAnimation(show ? 0f : 1f, show ? 1f : 0f);
        fade.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
        // Started through a post, after the visibility change has been applied.
        captionView.post(new AnimationStarter(captionView, fade));
      }
    }
  }
}
