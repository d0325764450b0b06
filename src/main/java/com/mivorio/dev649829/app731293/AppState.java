/*
 * A stateless singleton held in a holder class, which Java initialises on first access.
 */
package com.mivorio.dev649829.app731293;

public final class AppState {
   private AppState() {
   }

   static final class Holder
   {
       public static final AppState INSTANCE = new AppState();
   }
}
