// Plain local stand-in for the Easemob IM SDK (in-memory, one JVM; no network).
package com.hyphenate.chat;

/** Content of a message (text, command, image, voice, video). */
public abstract class EMMessageBody {}
