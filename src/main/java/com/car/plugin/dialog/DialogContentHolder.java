/*
 * Holds the view a CarDialog will show and whether the caller supplied it. DialogParams.applyTo
 * sets both, and CarDialog.onCreate later reads them to choose a background and attach the view.
 */
package com.car.plugin.dialog;

import android.content.Context;
import android.view.View;

public class DialogContentHolder {



    /**
     * content
     */
    private View contentView;


    private final Context context;

    public boolean hasCustomContent;

    public View getContentView(){
        return contentView;
    }

    public void setContentView(View view){
        contentView = view;

    }

    public boolean isCustomContent(){
        return hasCustomContent;
    }

    public void setCustomContent(boolean hasCustomContent){
        this.hasCustomContent = hasCustomContent;
    }

    public DialogContentHolder(Context context) {
        this.context = context;
    }


}
