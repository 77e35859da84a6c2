/*
 * Share variant for answers: the link is the answer page URL with the id filled in, and a chosen
 * option triggers nothing extra.
 */
package com.car.plugin.share;

public class AnswerShare extends BaseShare {


    @Override
    protected void onItemSelected(int item) {


    }

    @Override
    protected String buildUrl(String shareId) {
        return String.format("https://cms.app.example/web/share/answer.html?id=%s", shareId);

    }

}
