/*
 * Request holding a single brand id, which can be read and written, on top of the fields inherited
 * from BaseRequest.
 */
package com.car.plugin.main.question.data.remote.request;

import com.car.plugin.data.remote.request.BaseRequest;

public class FollowBrandsRequest extends BaseRequest {

    private String brand_id;

    public String getBrand_id() {
        return brand_id;

    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }
}
