/*
 * Car part of AuthInfo; it holds no data, so nothing is bound from it.
 */
package com.car.plugin.main.news.setting.auth2;

public class CarAuthInfo {

}
