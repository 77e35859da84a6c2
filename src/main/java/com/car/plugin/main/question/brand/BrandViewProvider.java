/*
 * Interface extending Attachable typed to BrandContract, adding no methods of its own.
 */
package com.car.plugin.main.question.brand;

import com.car.plugin.mvp.Attachable;

public interface BrandViewProvider extends Attachable<BrandContract> {
}
