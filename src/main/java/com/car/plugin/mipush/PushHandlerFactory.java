package com.car.plugin.mipush;

import com.car.plugin.mipush.handler.CircleNotifyHandler;
import com.car.plugin.mipush.handler.PushHandler;

/**
 * Maps a push code to its handler. Only 30000 has one; any other code returns null, so callers
 * must check before use.
 */
public class PushHandlerFactory {


    /**
     * Returns null for unknown codes rather than throwing.
     */
    public static PushHandler create(int code) {
        PushHandler pushHandler = null;
        switch (code) {
            case 30000:
                pushHandler = new CircleNotifyHandler();
                break;


            default:
                break;
        }
        return pushHandler;
    }
}
