/*
 * Runs one debounced search when posted. Under the lock on the service's shared keyword list, it
 * takes the first pending keyword and clears the list. If that keyword is non-empty and the
 * callback is still reachable, it tells the presenter to show history and asks the repository for
 * up to 100 matching questions.
 */
package com.car.plugin.main.question.search.debounce;

import android.text.TextUtils;
import android.util.Log;

import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.data.remote.request.SearchQuestionRequest;
import com.car.plugin.main.question.bean.QuestionListCursor;
import com.car.plugin.main.question.data.repository.QuestionRepository;

import java.lang.ref.SoftReference;

class SearchRunnable implements Runnable {

    final SearchService service;
    /**
     * A soft reference lets the callback be reclaimed under memory pressure; once it is cleared,
     * search does nothing.
     */
    private SoftReference<DataCallback<QuestionListCursor>> callbackRef;

    SearchRunnable(SearchService service, DataCallback callback) {
        this.service = service;
        this.callbackRef = new SoftReference<>(callback);
    }

    @Override
    public void run() {
        String req;

        //锁关键词列表
        synchronized (service.keywords) {
            //若当前队列已空, 不执行任何内容
            if (service.keywords.isEmpty()) {
                return;
            }
            //取得搜索关键词, 清空队列
            req = service.keywords.get(0);
            service.keywords.clear();
            // A null or empty keyword still empties the list, so nothing is left pending, but no
            // request goes out.
            if (TextUtils.isEmpty(req)) {
                return;
            }
        }
        search(req);
    }

    private void search(String str) {
        SearchQuestionRequest searchRequest = new SearchQuestionRequest();
        searchRequest.setNumber( 100 );
        searchRequest.setKeyword( str );

        // The callback is read again for the request; when it has been cleared, the history
        // switch, the log line and the request are all skipped.
        if (callbackRef != null && callbackRef.get() != null) {
            service.presenter.showHistory();
            Log.d("searchImpl", str);
            QuestionRepository.getInstance().searchQuestions(searchRequest, callbackRef.get());
        }
    }
}
