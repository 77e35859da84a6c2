package com.car.plugin.main.news.setting.presenter;

import android.content.Context;
import android.os.AsyncTask;

import com.car.plugin.MainPluginApp;
import com.car.plugin.data.bean.ExpertAuthBean;

import java.io.File;

class ExpertAuthTask extends AsyncTask<Void, Void, Boolean> {

    boolean authorized = false;
    boolean finished = false;

    final AccountSettingPresenter presenter;

    ExpertAuthTask(AccountSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        presenter.setStatus(5);
    }

    @Override
    protected Boolean doInBackground(Void...input) {
        return checkExpertAuth();
    }


    protected Boolean checkExpertAuth() {
        boolean result;
        ExpertAuthBean bean = presenter.getExpertAuthBean();

        if (bean == null) {
            result = false;
        } else {
            File businessFile = new File(MainPluginApp.getAppContext().getApplicationContext()
                    .getDir("appcache", Context.MODE_PRIVATE).getPath(),
                    "bitmap_name_business");
            File workFile = new File(MainPluginApp.getAppContext().getApplicationContext()
                    .getDir("appcache", Context.MODE_PRIVATE).getPath(),
                    "bitmap_name_work");
            if (!businessFile.exists() && !workFile.exists()) {
                result = false;
            } else {

                presenter.ensureUploader();
                final Object lock = new Object();

                presenter.uploader.submitExpertAuth(businessFile, workFile,
                        bean.getDescription(), new ExpertAuthCallback(this, lock));

                // block the background thread until the upload callback reports back
                synchronized(lock) {
                    while (!finished) {
                        try {
                            lock.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            Thread.currentThread().interrupt();
                            break;
                        }
                    }
                }
                result = authorized;
            }
        }
        return result;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        handleResult(result);
    }

    protected void handleResult(Boolean result) {

        super.onPostExecute(result);
        if (result) {
            presenter.setStatus(2);
        } else {
            presenter.setStatus(6);
        }
    }

}
