/*
 * Declares an empty package-private class with no members.
 */
package com.car.plugin.main.news.detail.comment;

class CommentPresenter {
}
