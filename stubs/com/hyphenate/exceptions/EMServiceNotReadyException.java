// Plain local stand-in for the Easemob IM SDK (in-memory, one JVM; no network).
package com.hyphenate.exceptions;

/** Thrown when a call can't start (not signed in, bad callee, busy, callee offline). */
public class EMServiceNotReadyException extends HyphenateException {
    public EMServiceNotReadyException(int errorCode, String description) { super(errorCode, description); }
    public EMServiceNotReadyException(String description) { super(description); }
}
