// Plain local stand-in for the Easemob IM SDK (in-memory, one JVM; no network).
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    private final int errorCode;
    private final String description;

    public HyphenateException(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
        this.description = description;
    }
    public HyphenateException(String description) { this(com.hyphenate.EMError.GENERAL_ERROR, description); }
    public int getErrorCode() { return errorCode; }
    public String getDescription() { return description; }
}
