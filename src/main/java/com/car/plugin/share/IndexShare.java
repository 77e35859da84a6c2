/*
 * Share variant for index pages: the link is the index page URL with the id, and each chosen
 * option sends an InteractionStat report built from the title, id and video flag given to setData.
 */
package com.car.plugin.share;

import com.car.plugin.main.news.detail.report.InteractionStat;

public class IndexShare extends BaseShare {

    @Override
    protected void onItemSelected(int item) {
        // Codes 100, 101, 103, 102 and 104 send actions 21, 22, 24, 25 and 23; any other code,
        // such as 0 from the back key, sends nothing.
        if (item == 100) {
            sendReport((byte) 21);
        } else if (item == 101) {
            sendReport((byte) 22);
        } else if (item == 103) {
            sendReport((byte) 24);
        } else if (item == 102) {
            sendReport((byte) 25);
        } else if (item == 104) {
            sendReport((byte) 23);
        }
    }

    @Override
    protected String buildUrl(String shareId) {
        return String.format("https://cms.app.example/web/share/index.html?id=%s", shareId);
    }

    private void sendReport(byte action){
        new InteractionStat()
                .setNewsTopic(title)
                .setNewsId(articleId)
                .setAction(action)
                .setNewsStyle(isVideo?(byte)2:(byte)1)
                .send();
    }

}
