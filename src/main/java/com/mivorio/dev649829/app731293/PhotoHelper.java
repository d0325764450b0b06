/*
 * Loads bitmap assets by path on a background thread, answering at once from an in-memory cache
 * when it can. load either returns a cached drawable or queues a Request and makes sure a loader
 * is running; LoaderRunnable drains the queue, decodes and caches each asset and posts its
 * Callback through handler. pending and loaderRunning are shared under pending's lock. A request
 * whose context is gone or whose asset cannot be opened or decoded gets no callback.
 */
package com.mivorio.dev649829.app731293;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class PhotoHelper {
   private static final String TAG = PhotoHelper.class.getName();

   final Cache cache;
   private final ArrayList<Request> pending;
   /**
    * Created with the object, so it binds to the Looper of the thread that calls create, and
    * callbacks run on that thread.
    */
   private final Handler handler = new Handler();
   private final LoaderRunnable loaderTask = new LoaderRunnable();
   /**
    * Weak, so queued work does not keep the Context alive; once it is collected, the remaining
    * requests are dropped without callbacks.
    */
   private WeakReference<Context> contextRef = null;
   private Thread loaderThread = new Thread(loaderTask);
   /**
    * Guarded by pending: true from a loader's start until it finds pending empty.
    */
   private boolean loaderRunning = false;

   private PhotoHelper(Cache cache, Context ctx){
      this.cache = cache;
      this.pending = new ArrayList<Request>();
      this.contextRef = new WeakReference<Context>(ctx);
   }

   /**
    * Returns a drawable only on a cache hit; otherwise it returns null, and the image reaches the
    * caller only through callback, if that is non-null.
    */
   public BitmapDrawable load(final String imageName, Callback callback){

      if(cache.contains(imageName)){
         Bitmap bitmap = cache.get(imageName);

         if(bitmap != null){
            return new BitmapDrawable(bitmap);
         }
      }

      Request req = new Request(imageName, callback);
      synchronized (pending){
         pending.add(req);

         // A Thread cannot be restarted, so an ending loader is replaced over the same runnable; a
         // running one takes the request from pending, as it ends only on finding pending empty.
         if(!loaderRunning){
            loaderRunning = true;
            if(loaderThread.getState() != Thread.State.NEW){
               loaderThread = new Thread(loaderTask);
            }
            loaderThread.start();
         }
      }

      return null;
   }

   public static PhotoHelper create(Context context){
      return new PhotoHelper(new MemoryCache(), context);
   }

   final class LoaderRunnable implements Runnable {

      @Override
      public void run() {
         // Locking the runnable keeps a replacement thread out of this loop until the old one,
         // which has already cleared loaderRunning, has left it.
         synchronized (this){
            while(true){
               final Request request;
               synchronized (pending){
                  if(pending.isEmpty()){
                     loaderRunning = false;
                     break;
                  }
                  // Taken from the front, so requests are served in the order load queued them.
                  request = pending.remove(0);
               }

               if(request == null){
                  break;
               }

               // Two loads of one path before it is decoded queue two requests; the second finds
               // the bitmap cached here and only posts its callback.
               if(cache.contains(request.path) && cache.get(request.path) != null){
                  handler.post(new Runnable() {
                     @Override
                     public void run() {
                        if(request.callback != null){
                           // Read again on the handler's thread, since the bitmap can be reclaimed
                           // after the check; if it is, no callback runs.
                           Bitmap bitmap = cache.get(request.path);
                           if (bitmap != null) {
                              request.callback.onLoaded(new BitmapDrawable(bitmap));
                           }
                        }
                     }
                  });
                  
                  continue;
               }

               Context ctx = null;
               if(contextRef != null){
                  ctx = contextRef.get();
               }

               if(ctx != null){
                  try
                  {
                     InputStream is = ctx.getResources().getAssets().open(request.path);
                     
                     try
                     {
                        Bitmap bmp = BitmapUtil.decodeStream(is);
                  
                        if(bmp != null){
                           cache.put(request.path, bmp);
                  
                           // Built here from the decoded bitmap, so the callback gets the image
                           // even if the cache later loses it.
                           final BitmapDrawable bd = new BitmapDrawable(ctx.getResources(), bmp);
                  
                           handler.post(new Runnable() {
                              @Override
                              public void run() {
                                 if(request.callback != null){
                                    request.callback.onLoaded(bd);
                                 }
                              }
                           });
                        }
                     } finally {
                        // Closed in finally so the stream is released even when decoding throws;
                        // an IOException from close reaches the same catch.
                        is.close();
                     }
                  } catch (IOException e) {
                     // unreadable asset: skip this request
                  }
               }
            }
         }
      }
   }

   /**
    * Bitmaps are held softly and may be reclaimed under memory pressure; contains can then be true
    * while get returns null. Each access is synchronized, as load and the loader thread share it.
    */
   protected static final class MemoryCache implements Cache {
      private final HashMap<String, SoftReference<Bitmap>> bitmaps;

      public MemoryCache() {
         this.bitmaps = new HashMap<String, SoftReference<Bitmap>>();
      }

      public final synchronized Bitmap get(String path) {
         // Expects path to be present: callers check contains first, as an absent key has no
         // reference to read.
         return bitmaps.get(path).get();
      }

      public final synchronized void put(String path, Bitmap bitmap) {
         bitmaps.put(path, new SoftReference<Bitmap>(bitmap));
      }

      public final synchronized boolean contains(String path) {
         return bitmaps.containsKey(path);
      }
   }

   protected interface Cache {
      Bitmap get(String path);
      void put(String path, Bitmap bitmap);
      boolean contains(String path);
   }

   public interface Callback {
      void onLoaded(BitmapDrawable image);
   }

   final class Request {
      final String path;
      final Callback callback;

      public Request(String path, Callback callback) {
         super();
         this.path = path;
         this.callback = callback;
      }
   }
}
