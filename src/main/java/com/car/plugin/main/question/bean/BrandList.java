/*
 * A holder for a list of Brand with a no-argument constructor and a setter, so a Gson-stored copy
 * can be read back into it.
 */
package com.car.plugin.main.question.bean;

import java.util.List;

/**
 * 品牌列表，也以 Gson 形式存入 appcache 的文件
 */
public class BrandList {

    private List<Brand> brands;

    public BrandList() {
    }

    public List<Brand> getBrands() {
        return brands;
    }

    public void setBrands(List<Brand> brands) {
        this.brands = brands;
    }
}
