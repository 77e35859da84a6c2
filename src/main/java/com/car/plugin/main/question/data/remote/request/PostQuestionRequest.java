/*
 * Request for a new question: title, content and the brands' name ids built from Brand objects.
 */
package com.car.plugin.main.question.data.remote.request;

import com.car.plugin.data.remote.request.BaseRequest;
import com.car.plugin.main.question.bean.Brand;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布提问：标题、品牌（以品牌的 name id 发送）和内容
 */
public class PostQuestionRequest extends BaseRequest {

    private String title;

    private List<String> brand_ids;

    private String content;

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Rebuilds brand_ids on each call, keeping each brand's name id in list order; a null list
     * leaves an empty list, not null.
     */
    public void setBrand_ids(List<Brand> brands) {
        brand_ids = new ArrayList<>();
        if (brands != null) {
            for (Brand brand : brands) {
                brand_ids.add(brand.getNameId());
            }
        }
    }

    public void setContent(String content) {
        this.content = content;
    }
}
