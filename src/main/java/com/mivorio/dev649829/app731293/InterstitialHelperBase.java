/*
 * Base for interstitial ad helpers that hold a caller's follow-up action around an ad. showIfReady
 * stores the action and, depending on getState and isLoaded, either runs it at once or leaves it
 * for onAdDismissed or finishAdSilently. runPendingAction clears the action after running it, so
 * each stored action runs at most once. The static fields hold audio playback details filled in by
 * the nested receiver.
 */
package com.mivorio.dev649829.app731293;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase
{
  private Runnable pendingAction;
  boolean enabled = true;
  static boolean awaitingAudioItem;
  static AudioItem pausedAudioItem;
  static AudioServiceReceiver audioReceiver;
  static Context appContext;

  private void runPendingAction()
  {
    if (this.pendingAction != null)
    {
      this.pendingAction.run();
      this.pendingAction = null;
    }
  }

  protected abstract int getState();

  protected abstract boolean tryShowAd(Activity activity);

  /**
   * Example: in state BEFORE_SHOW the action runs before any ad and the result is whether one is
   * loaded; with an ad loaded in any state but AFTER_SHOW_ATTEMPT, the action waits and true is
   * returned.
   */
  public final boolean showIfReady(Runnable action)
  {
    this.pendingAction = action;
    if (getState() == AdState.BEFORE_SHOW)
    {
      runPendingAction();
      AdManager.onInterstitialDone();
      return isLoaded();
    }
    boolean loaded = isLoaded();
    if ((!loaded) || (getState() == AdState.AFTER_SHOW_ATTEMPT))
    {
      runPendingAction();
      AdManager.onInterstitialDone();
    }
    return loaded;
  }
  
  protected abstract boolean canShow();

  protected abstract boolean isLoaded();

  protected abstract void load();

  protected void onClosed()
  {
  }

  protected final void onAdDismissed()
  {
    // Only ON_DISMISS and ON_FINISH run the stored action; AdManager is told the ad is done in
    // every state.
    if ((getState() == AdState.ON_DISMISS) || (getState() == AdState.ON_FINISH))
      runPendingAction();
    AdManager.onInterstitialDone();
  }

  protected final void finishAdSilently()
  {
    if (getState() == AdState.ON_FINISH)
      runPendingAction();
    AdManager.onInterstitialDone();
  }

  public static class AudioServiceReceiver extends BroadcastReceiver
  {
    @Override
    public void onReceive(Context context, Intent intent)
    {
      // Records the paused item only while awaitingAudioItem is set, then clears the flag so later
      // pauses are ignored.
      if ((intent != null) && ("".equals(intent.getAction())))
      {
        String state = intent.getStringExtra("");
        switch (Playback.PlaybackState.valueOf(state))
        {
        case Paused:
          if (InterstitialHelperBase.awaitingAudioItem)
          {
            InterstitialHelperBase.pausedAudioItem = intent.getParcelableExtra("");
            InterstitialHelperBase.awaitingAudioItem = false;
          }
          break;
        default:
          break;
        }
      }
    }
  }
}
