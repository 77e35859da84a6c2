/*
 * View holder for the clear-button row at the end of the history list.
 */
package com.car.plugin.main.question.search.record;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.car.plugin.main.R;

public class RecordButtonHolder extends RecyclerView.ViewHolder {
    private TextView clearButton;

    public RecordButtonHolder(View view) {
        super(view);
        this.clearButton = (TextView)view.findViewById(R.id.record_clear);
    }

    public static View inflateButton(ViewGroup parent) {
        // Passing the parent without attaching lets the layout take the parent's layout params,
        // while RecyclerView attaches the view itself.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.record_list_button_layout, parent, false);
    }

    public void setClearListener(View.OnClickListener listener) {
        this.clearButton.setOnClickListener(listener);
    }
}
