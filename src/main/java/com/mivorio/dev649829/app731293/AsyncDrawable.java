/*
 * Receives a photo from PhotoHelper's load and sets it on the view only while the view's tag still
 * holds the requested url.
 */
package com.mivorio.dev649829.app731293;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Delivers a loaded photo to its view, unless the view was bound to another url meanwhile.
 */
final class AsyncDrawable implements PhotoHelper.Callback {
   /**
    * Weak, so a pending load keeps no view alive; a collected view simply gets nothing.
    */
   private final WeakReference<ImageView> viewRef;
   private final String url;

   AsyncDrawable(ImageView view, String url) {
      this.viewRef = new WeakReference<ImageView>(view);
      this.url = url;
   }

   @Override
   public void onLoaded(BitmapDrawable image) {
      ImageView view = viewRef.get();
      if (view != null && url.equals(view.getTag())) {
         view.setImageDrawable(image);
         // With the tag cleared, url.equals(null) is false, so any later delivery is ignored.
         view.setTag(null);
      }
   }
}
