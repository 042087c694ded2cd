// Plain local stand-in for the Easemob IM SDK (in-memory, one JVM; no network).
package com.hyphenate.chat;

import java.io.File;

public class EMVoiceMessageBody extends EMFileMessageBody {
    private final int length;
    /** length: duration in seconds. */
    public EMVoiceMessageBody(File voiceFile, int length) {
        super(voiceFile == null ? null : voiceFile.getPath());
        this.length = length;
    }
    public int getLength() { return length; }
    @Override public String toString() { return "voice:" + localUrl + " " + length + "s"; }
}
