/*
 * Decodes a stream into a Bitmap with the platform decoder, applying no scaling or decode options.
 */
package com.mivorio.dev649829.app731293;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

final class BitmapUtil {
   private BitmapUtil() {
   }

   /**
    * Returns null when the data is no image.
    */
   static Bitmap decodeStream(InputStream input) {
      return BitmapFactory.decodeStream(input);
   }
}
