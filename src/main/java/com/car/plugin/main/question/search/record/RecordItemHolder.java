/*
 * View holder for one history row: it finds the text and delete button, binds the title, and
 * attaches the delete and whole-row click adapters.
 */
package com.car.plugin.main.question.search.record;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.car.plugin.main.R;

public class RecordItemHolder extends RecyclerView.ViewHolder {
    /**
     * Package-visible because RecordTextClickListener reads the shown text from it on click.
     */
    TextView textView;
    private View itemView;
    private ImageView deleteButton;

    public RecordItemHolder(View view) {
        super(view);
        this.itemView = view;
        this.textView = (TextView)view.findViewById(R.id.record_item_text);
        this.deleteButton = (ImageView)view.findViewById(R.id.record_item_delete);
    }

    public RecordItemHolder setOnDeleteListener(@NonNull OnRecordDeleteListener listener) {
        this.deleteButton.setOnClickListener(new RecordDeleteClickListener(this, listener));
        // Returns this so the adapter can chain both setters.
        return this;
    }

    public RecordItemHolder setOnTextClickListener(@NonNull OnRecordTextClickListener listener) {
        // The listener goes on the whole row, so a tap anywhere outside the delete button counts
        // as a text click.
        this.itemView.setOnClickListener(new RecordTextClickListener(this, listener));
        return this;
    }

    public void bindText(String text) {
        this.textView.setText(text);
    }

    public static View inflateItem(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.record_list_item_layout, parent, false);
    }
}
