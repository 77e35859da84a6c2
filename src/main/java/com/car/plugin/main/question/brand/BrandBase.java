/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.car.plugin.main.question.brand;

public class BrandBase {
}
