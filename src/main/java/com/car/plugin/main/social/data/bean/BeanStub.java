/*
 * Declares an empty public class with no fields or methods.
 */
package com.car.plugin.main.social.data.bean;

public class BeanStub {
}
