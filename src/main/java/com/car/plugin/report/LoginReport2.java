/*
 * Holds login type, state and reason bytes, all 0 until set; send passes them as decimal strings
 * in a cmcar_login event through HostInfocReporter.
 */
package com.car.plugin.report;

import com.car.plugin.device.HostInfocReporter;

import java.util.HashMap;
import java.util.Map;

public class LoginReport2 {

    private byte loginType = 0;
    private byte state = 0;
    private byte reason = 0;

    public LoginReport2() {

    }

    public LoginReport2 setLoginType(byte type) {
        loginType = type;

        return this;
    }

    public LoginReport2 setState(byte state) {
        this.state = state;

        return this;
    }

    // 将负的错误码 -1..-5 映射为 1..5，其余为 0
    public LoginReport2 setReason(int reason) {
        // Any code outside -5..-1, including 0 and positive values, leaves reason 0, the same as
        // never calling this: -3 gives 3, -6 gives 0.
        switch (reason) {
            case -5 :
                this.reason = 0x05;
                break;
            case -4 :
                this.reason = 0x04;
                break;
            case -3 :
                this.reason = 0x03;
                break;
            case -2 :
                this.reason = 0x02;
                break;
            case -1 :
                this.reason = 0x01;
                break;
            default :
                this.reason = 0;
                break;
        }

        return this;
    }

    public void send() {
        Map<String, String> params = new HashMap<>();
        // Bytes print signed, so a type of (byte) 200 is sent as -56.
        params.put("logintype", String.valueOf(loginType));
        params.put("state", String.valueOf(state));
        params.put("reason", String.valueOf(reason));

        HostInfocReporter.reportEvent("cmcar_login", params);
    }

}
