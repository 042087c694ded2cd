// Plain local stand-in for the Easemob IM SDK (in-memory, one JVM; no network).
package com.hyphenate.chat;

import java.util.UUID;

/** The current call. */
public class EMCallSession {
    public enum Type { VOICE, VIDEO }
    private final String callId = UUID.randomUUID().toString(), localName, remoteName, ext;
    private final Type type;
    private final boolean incoming;
    boolean voicePaused, videoPaused;

    EMCallSession(String localName, String remoteName, String ext, Type type, boolean incoming) {
        this.localName = localName; this.remoteName = remoteName; this.ext = ext; this.type = type; this.incoming = incoming;
    }
    public String getCallId() { return callId; }
    public String getLocalName() { return localName; }
    public String getRemoteName() { return remoteName; }
    /** The caller's ext text (this app: the caller's UserInfo as JSON). */
    public String getExt() { return ext; }
    public Type getType() { return type; }
    public boolean isIncoming() { return incoming; }
    public boolean isVoicePaused() { return voicePaused; }
    public boolean isVideoPaused() { return videoPaused; }
    @Override public String toString() { return "EMCallSession{" + type + " " + localName + (incoming ? "<-" : "->") + remoteName + "}"; }
}
