/*
 * Builds the view drawn in place of one regex match, from the matched text and context.
 */
package com.car.plugin.view.richtext;

import android.content.Context;
import android.view.View;

public interface SpanViewFactory {

    View createView(String key, Context context);

}
