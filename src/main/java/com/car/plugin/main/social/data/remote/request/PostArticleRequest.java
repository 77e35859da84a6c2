/*
 * Carries a single article id on top of BaseRequest; the id is fixed when the object is built and
 * nothing here reads or changes it.
 */
package com.car.plugin.main.social.data.remote.request;

import com.car.plugin.data.remote.request.BaseRequest;

public class PostArticleRequest extends BaseRequest {
    private String article_id;

    public PostArticleRequest(String article_id) {
        this.article_id = article_id;
    }
}
