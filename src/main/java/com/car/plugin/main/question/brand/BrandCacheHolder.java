/*
 * Holds the single BrandNameCache, created when this class is first initialized.
 */
package com.car.plugin.main.question.brand;

class BrandCacheHolder {
    static final BrandNameCache INSTANCE = new BrandNameCache();
}
