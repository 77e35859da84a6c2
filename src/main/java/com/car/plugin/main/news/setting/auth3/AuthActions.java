/*
 * Declares three callbacks: two receive a string value, the third carries no data.
 */
package com.car.plugin.main.news.setting.auth3;

public interface AuthActions {

    void onPlateSet(String s);

    void onNumberSet(String s);

    void onDismiss();

}
