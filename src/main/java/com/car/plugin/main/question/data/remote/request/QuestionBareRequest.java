/*
 * Request that declares no fields of its own, so it sends only what BaseRequest holds.
 */
package com.car.plugin.main.question.data.remote.request;

import com.car.plugin.data.remote.request.BaseRequest;

public class QuestionBareRequest extends BaseRequest {
}
