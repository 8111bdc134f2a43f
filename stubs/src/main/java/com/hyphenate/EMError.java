// Stand-in for the Easemob IM SDK (com.hyphenate): the error codes this stand-in reports.
package com.hyphenate;

/**
 * Holds only some of the SDK's error codes; the SDK defines many more.
 */
public class EMError {
    public static final int EM_NO_ERROR = 0;
    public static final int INVALID_USER_NAME = 101;
    public static final int INVALID_PASSWORD = 102;
    public static final int USER_ALREADY_LOGIN = 200;
    public static final int USER_NOT_LOGIN = 201;
    public static final int USER_AUTHENTICATION_FAILED = 202;
    public static final int USER_PERMISSION_DENIED = 210;
    public static final int MESSAGE_INVALID = 500;
    public static final int MESSAGE_RECALL_TIME_LIMIT = 504;
}
