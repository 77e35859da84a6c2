/*
 * Declares an empty class with no members.
 */
package com.car.plugin.main.news.setting;

public class SettingConstants {
}
