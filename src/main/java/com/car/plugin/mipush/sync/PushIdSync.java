/*
 * Keeps the server's push registration id in line with the one cached in Preferences. syncPushId
 * caches a changed id and sends it if the user is logged in, syncCurrentPushId resends the cached
 * id, and clearPushId sends an empty id. Each request goes through QuestionRepository.syncPush
 * with a callback that ignores the result.
 */
package com.car.plugin.mipush.sync;

import android.text.TextUtils;

import com.car.plugin.main.news.session.LoginManager;
import com.car.plugin.main.question.data.repository.QuestionRepository;
import com.car.plugin.main.question.data.remote.request.SyncPushRequest;
import com.car.plugin.prefs.Preferences;

public class PushIdSync {

    /**
     * 同步push id：如果有变化，需要发省服务器；
     */
    public static void syncPushId(final String regId) {
        if (TextUtils.isEmpty(regId)) {
            return;
        }
        // On the first id the cache is filled below, but the local lastRegId is still empty, so
        // the equality check fails and the id is also sent.
        final String lastRegId = Preferences.getInstance().getLastRegId();
        // init -> regId
        if (TextUtils.isEmpty(lastRegId)) {
            Preferences.getInstance().setLastRegId(regId);
        }
        // regId not changed
        if (regId.equals(lastRegId)) {
            return;
        }
        if (TextUtils.isEmpty(regId)) {
            return;
        }
        // update cached regId
        Preferences.getInstance().setLastRegId(regId);

        // The new id is cached even when the user is logged out; syncCurrentPushId sends the
        // cached id whenever it is called while the user is logged in.
        if (!LoginManager.getInstance().isLoggedIn()) {
            return;
        }
        SyncPushRequest request = new SyncPushRequest();
        request.setPush_id(regId);
        //Sync Repository
        QuestionRepository.getInstance().syncPush(request, new PushIdSaveCallback());
    }

    public static void syncCurrentPushId() {
        if (!LoginManager.getInstance().isLoggedIn()) {
            return;
        }

        String regId = Preferences.getInstance().getLastRegId();

        if (TextUtils.isEmpty(regId)) {
            return;
        }
        SyncPushRequest request = new SyncPushRequest();
        request.setPush_id(regId);
        //Sync Repository
        QuestionRepository.getInstance().syncPush(request, new PushIdSyncCallback());
    }

    /**
     * 移除Push标记。
     */
    public static void clearPushId() {
        // Sent without a login check, unlike the two methods above.
        SyncPushRequest request = new SyncPushRequest();
        request.setPush_id("");
        QuestionRepository.getInstance().syncPush(request, new PushIdClearCallback());
    }
}
