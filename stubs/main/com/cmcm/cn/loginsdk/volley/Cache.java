// Stand-in for the login SDK's repackaged Volley (not served), with the member names its callers use: cache metadata of a reply.
package com.cmcm.cn.loginsdk.volley;

import java.util.Map;

public interface Cache {
    class Entry {
        public byte[] data;
        public String etag;
        public Map<String, String> responseHeaders;
    }
}
