// Plain local stand-in for the Easemob IM SDK (in-memory, one JVM; no network).
package com.hyphenate;

/** Error codes used by the stand-in (values as the SDK documents them). */
public final class EMError {
    private EMError() {}
    public static final int EM_NO_ERROR = 0, GENERAL_ERROR = 1, NETWORK_ERROR = 2,
            INVALID_USER_NAME = 101, INVALID_PASSWORD = 102,
            USER_ALREADY_LOGIN = 200, USER_NOT_LOGIN = 201, USER_AUTHENTICATION_FAILED = 202,
            USER_ALREADY_EXIST = 203, USER_NOT_FOUND = 204, USER_ILLEGAL_ARGUMENT = 205,
            USER_LOGIN_ANOTHER_DEVICE = 206, USER_REMOVED = 207,
            USER_KICKED_BY_CHANGE_PASSWORD = 216, USER_KICKED_BY_OTHER_DEVICE = 217,
            SERVER_SERVICE_RESTRICTED = 305,
            MESSAGE_INVALID = 500, MESSAGE_RECALL_TIME_LIMIT = 504,
            GROUP_INVALID_ID = 600, GROUP_NOT_JOINED = 602,
            CALL_INVALID_ID = 800, CALL_BUSY = 801, CALL_REMOTE_OFFLINE = 802;
}
