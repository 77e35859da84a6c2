/*
 * An article detail request that adds no fields of its own to BaseRequest.
 */
package com.car.plugin.main.social.data.remote.request;

import com.car.plugin.data.remote.request.BaseRequest;

public class ArticleDetailRequest extends BaseRequest {
}
