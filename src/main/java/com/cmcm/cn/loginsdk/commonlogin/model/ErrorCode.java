/*
 * Result codes for account replies. Of these, dispatchResponse tests CODE_SUCCESS and
 * CODE_TOKEN_EXPIRED, and dispatchNetworkError sends CODE_NETWORK_ERROR.
 */
package com.cmcm.cn.loginsdk.commonlogin.model;

public class ErrorCode {

    public static int CODE_SUCCESS = 0;

    public static int CODE_UNKNOWN_ERROR = -1;
    public static int CODE_INVALID_PARAM = -2;
    public static int CODE_SIGN_ERROR = -3;
    public static int CODE_NO_PERMISSION = -4;
    public static int CODE_TIMEOUT = -5;
    public static int CODE_SERVER_ERROR = -6;
    public static int CODE_NOT_LOGGED_IN = -7;
    public static int CODE_TOKEN_EXPIRED = -8;

    public static int CODE_ACCOUNT_LOCKED = -10;
    public static int CODE_PASSWORD_WRONG = -11;
    public static int CODE_CODE_WRONG = -12;

    public static int CODE_REQUEST_LIMIT = -100;
    public static int CODE_ACCOUNT_NOT_FOUND = -101;
    public static int CODE_ACCOUNT_EXISTS = -102;

    public static int CODE_LOGIN_FAILED = -1000;

    /**
     * The only positive value here; it is produced on the client for transport and parse failures
     * rather than read from a reply.
     */
    public static int CODE_NETWORK_ERROR = 1001;
}
