/*
 * Only groups the PlaybackState enum of four playback states.
 */
package com.mivorio.dev649829.app731293;

public final class Playback {
    enum PlaybackState {
        Stopped,
        Preparing,
        Playing,
        Paused,
    }

}
