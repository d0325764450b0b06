/*
 * A Runnable that starts the stored animation on its view when run, unless the view was collected,
 * is GONE, or the animation is null.
 */
package com.mivorio.dev649829.app731293;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class AnimationStarter implements Runnable
{
   /**
    * Weak, so a queued runnable does not keep the view alive.
    */
   private final WeakReference<View> viewRef;
   private final Animation animation;

   public AnimationStarter(View view, Animation animation)
   {
      this.viewRef = new WeakReference<View>(view);
      this.animation = animation;
   }

   @Override
   public void run()
   {
      final View view = this.viewRef.get();

      if (view != null && this.animation != null)
      {
         if(view.getVisibility() != View.GONE){
            view.startAnimation(this.animation);
         }
      }
   }
}
