/*
 * Holds the LoginSDK returned by getInstance, built at class initialization.
 */
package com.cmcm.cn.loginsdk;

class SingletonHolder {
    static LoginSDK instance = new LoginSDK();
}
