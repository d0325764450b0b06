/*
 * Singleton whose only instance, Holder.INSTANCE, is created when Holder is first used.
 */
package com.mivorio.dev649829.app731293;

public final class PrefsStore {
   private PrefsStore() {
   }

   static final class Holder
   {
       public static final PrefsStore INSTANCE = new PrefsStore();
   }
}
