package com.car.plugin.main.news.setting.presenter;

import android.content.Context;
import android.os.AsyncTask;

import com.car.plugin.MainPluginApp;
import com.car.plugin.data.bean.CarAuthBean;

import java.io.File;

class CarAuthTask extends AsyncTask<Void, Void, Boolean> {

    final AccountSettingPresenter presenter;

    boolean authorized = false;
    boolean finished = false;


    CarAuthTask(AccountSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        presenter.setCount(5);
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        return checkCarAuth();
    }

    protected Boolean checkCarAuth() {
        boolean result;
        File file = new File(MainPluginApp.getAppContext().getApplicationContext()
                .getDir("appcache", Context.MODE_PRIVATE).getPath(), "bitmap_name_car_auth");
        CarAuthBean bean = presenter.getCarAuthBean();
        if (bean == null || !file.exists()) {
            result = false;
        } else {
            presenter.ensureUploader();
            final Object lock = new Object();

            presenter.uploader.submitCarAuth(file, bean, new CarAuthCallback(this, lock));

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
        return result;
    }


    @Override
    protected void onPostExecute(Boolean result) {
        handleResult(result);
    }


    protected void handleResult(Boolean result) {
        super.onPostExecute(result);
        if (result) {
            presenter.setCount(2);
        } else {
            presenter.setCount(6);
        }
    }

}
