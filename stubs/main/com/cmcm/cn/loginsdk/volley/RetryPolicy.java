// Stand-in for the login SDK's repackaged Volley (not served), with the member names its callers use: timeout and retries of a request.
package com.cmcm.cn.loginsdk.volley;

public interface RetryPolicy {
    int getCurrentTimeout();

    int getMaxRetries();
}
