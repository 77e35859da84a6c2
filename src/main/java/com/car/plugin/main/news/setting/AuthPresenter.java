/*
 * Declares the presenter side of the auth flow that attaches to an AuthView. It handles upload
 * start, dialog dismissal, failure and retry messages, submission, auth results per request code,
 * and completed and uploading flags.
 */
package com.car.plugin.main.news.setting;

import android.content.Context;

import com.car.plugin.mvp.Attachable;

public interface AuthPresenter extends Attachable<AuthView> {

    void startUpload();

    void onDialogDismissed();

    String getFailMessage();

    String getRetryMessage();

    void submit();

    void onAuthResult(int requestCode, int status);

    void setCompleted(boolean completed);

    void setUploading(boolean uploading);

    Context getViewContext();

}
