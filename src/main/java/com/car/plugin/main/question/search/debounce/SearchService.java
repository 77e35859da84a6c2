/*
 * Debounces search input. Each search call replaces the single pending keyword and reposts a
 * SearchRunnable 300 ms out, dropping any earlier one, so only the last keyword entered within the
 * window is searched. cancel drops the pending runnable but leaves the keyword list as it is.
 */
package com.car.plugin.main.question.search.debounce;

import android.os.Handler;
import android.support.annotation.NonNull;

import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.question.bean.QuestionListCursor;
import com.car.plugin.main.question.search.SearchPresenter;

import java.util.LinkedList;
import java.util.List;

public class SearchService {

    /**
     * Shared with SearchRunnable; both lock on this list, and after search it holds exactly one
     * keyword.
     */
    List<String> keywords = new LinkedList<>();
    SearchPresenter presenter;

    public SearchService(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Uses the looper of the constructing thread, so the delayed runnable runs on that thread.
     */
    private Handler handler = new Handler();

    /**
     * 提交搜索
     *
     * @param keyword 搜索的关键词
     */
    public void search(String keyword, @NonNull DataCallback<QuestionListCursor> callback) {
        //清空等待中的关键词, 重新放入并发出搜索请求
        synchronized (keywords) {
            keywords.clear();
            keywords.add(keyword);
        }
        //让之前等待中的任务作废, 并重新等待后执行
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new SearchRunnable(this, callback), 300);
    }

    /**
     * 取消搜索
     */
    public void cancel() {
        //让之前等待中的任务作废
        handler.removeCallbacksAndMessages(null);
    }
}
