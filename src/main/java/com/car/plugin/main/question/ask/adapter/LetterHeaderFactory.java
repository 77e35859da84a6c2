/*
 * Builds a header view for a letter span by inflating item_choose_brand and putting the given
 * text, minus its first character, into its label.
 */
package com.car.plugin.main.question.ask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.car.plugin.main.R;
import com.car.plugin.view.richtext.SpanViewFactory;

public class LetterHeaderFactory implements SpanViewFactory {

    @Override
    public View createView(String letter, Context context) {
        // Inflated with a null parent, since no layout to attach to is given here.
        View view = LayoutInflater.from(context).inflate(R.layout.item_choose_brand, null, false);
        TextView textView = (TextView) view.findViewById(R.id.tv_choose_brand);
        // Drops the first character, so "xB" is shown as "B". The string must have at least one
        // character or substring throws.
        letter = letter.substring(1);
        textView.setText(letter);

        return view;
    }
}
