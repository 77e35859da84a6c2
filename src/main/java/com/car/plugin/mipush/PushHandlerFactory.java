package com.car.plugin.mipush;

import com.car.plugin.mipush.handler.CircleNotifyHandler;
import com.car.plugin.mipush.handler.PushHandler;
import com.car.plugin.mipush.handler.QuestionNotifyHandler;

/**
 * Maps a push code to its handler: 30000 the circle push, 30001 the question push. Any other
 * code returns null, so callers must check before use.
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
            case 30001:
                pushHandler = new QuestionNotifyHandler();
                break;


            default:
                break;
        }
        return pushHandler;
    }
}
