/*
 * Receives a page of comments after a load callback has set each comment's praise status.
 */
package com.car.plugin.main.social.detail.presenter;

import com.car.plugin.main.social.data.bean.Comments;

interface CommentsConsumer {
    void accept(Comments comments);
}
