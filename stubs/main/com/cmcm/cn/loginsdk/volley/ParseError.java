// Stand-in for the login SDK's repackaged Volley (not served), with the member names its callers use: a reply that could not be parsed.
package com.cmcm.cn.loginsdk.volley;

public class ParseError extends VolleyError {
    public ParseError(Throwable cause) {
        super(cause);
    }
}
