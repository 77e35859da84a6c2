/*
 * Empty public class: declares no fields or methods, only the implicit default constructor.
 */
package com.car.plugin.main.user.presenter;

public class ProfileDataHolder {
}
