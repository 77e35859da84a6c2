/*
 * Declares an interface with no members for implementers to fulfil.
 */
package com.car.plugin.main.question.detail.actions;

public interface QuestionDetailCallback {
}
