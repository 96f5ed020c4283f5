/*
 * Holds the playback state enum, whose only value is Paused.
 */
package com.mivorio.dev694692.app789559;

public final class AudioPlayback {

    /** The playback states an audio broadcast names. */
    public enum State { Paused }
}
