package com.car.plugin.main.question.bean;

/**
 * Reply of delete_question; no field is read.
 */
public class PostQuestionResult {
}
