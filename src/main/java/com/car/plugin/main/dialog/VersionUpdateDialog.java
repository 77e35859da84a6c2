/*
 * Shows a version-update dialog with an HTML-formatted description and an update button whose
 * click first dismisses the host dialog.
 */
package com.car.plugin.main.dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.car.plugin.main.R;

public class VersionUpdateDialog extends BaseDialog {
    private Button updateButton;
    private TextView descView;
    public VersionUpdateDialog(Context context) {
        super(context, R.layout.dialog_version_update);
    }


    @Override
    public void initViews() {
        descView = (TextView) view.findViewById(R.id.version_desc);
        updateButton = (Button) view.findViewById(R.id.btn_update_now);
    }

    public VersionUpdateDialog setUpdateListener(View.OnClickListener listener) {
        updateButton.setOnClickListener(new VersionUpdateClickListener(
                this, listener));
        return this;
    }

    public void setDescription(String content) {
        // The content is parsed as HTML, so markup such as bold tags renders as styling rather
        // than appearing as literal text.
        descView.setText(Html.fromHtml(content));
    }
}
