package com.car.plugin.main.news.setting.presenter;

import com.car.plugin.main.news.setting.auth3.AuthCallback;

class ExpertAuthCallback implements AuthCallback<Integer> {

    final ExpertAuthTask task;
    final Object lock;

    ExpertAuthCallback(ExpertAuthTask task, Object lock) {
        this.task = task;
        this.lock = lock;
    }

    @Override
    public void onSuccess(Integer data) {
        synchronized(lock) {
            task.authorized = data == 0;
            task.finished = true;
            lock.notifyAll();
        }
    }

    @Override
    public void onFailure() {
        synchronized(lock) {
            task.authorized = false;
            task.finished = true;
            lock.notifyAll();
        }
    }
}
