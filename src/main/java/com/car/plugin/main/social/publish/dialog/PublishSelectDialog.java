/*
 * Dialog offering the two kinds of post, photo or link. The owner supplies what each choice does
 * through the two setters.
 */
package com.car.plugin.main.social.publish.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.car.plugin.main.R;
import com.car.plugin.main.dialog.BaseDialog;

public class PublishSelectDialog extends BaseDialog {
    private LinearLayout photoLayout;
    private LinearLayout linkLayout;

    public PublishSelectDialog(Context context) {
        super(context, R.layout.dialog_publish_select);
    }

    @Override
    public void initViews() {
        // Both setters use these fields, so they must be called only after initViews has run.
        photoLayout = (LinearLayout) view.findViewById(R.id.select_photo_layout);
        linkLayout = (LinearLayout) view.findViewById(R.id.select_link_layout);
    }

    public void setPhotoClickListener(View.OnClickListener listener) {
        photoLayout.setOnClickListener(listener);
    }

    public void setLinkClickListener(View.OnClickListener listener) {
        linkLayout.setOnClickListener(listener);
    }
}
