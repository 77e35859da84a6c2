/*
 * Checks that the fixed id classes StringIds, LayoutIds, WidgetIds and StyleIds, and the
 * Styleables arrays, reach the same resources as the R ids under Robolectric. One test compares a
 * string, inflates historylistview and reads a button label and a drawable. One resolves
 * AppTheme's color attributes. One parses activity_main to its CommonTabLayout tag and reads
 * styled attributes from it.
 */
package com.cmcm.cn.loginsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.TypedValue;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.car.plugin.main.R;
import com.car.plugin.main.Styleables;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.xmlpull.v1.XmlPullParser;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FixedIdsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void fixedStringLayoutAndViewIdsResolve() {
        assertEquals(app.getString(R.string.anum_login_title), app.getString(StringIds.anum_login_title));
        app.setTheme(R.style.AppTheme);
        View root = LayoutInflater.from(app).inflate(LayoutIds.historylistview, null);
        Button login = (Button) root.findViewById(WidgetIds.button1);
        // The button found by a fixed widget id in the layout found by a fixed layout id must show
        // the string found by a fixed string id.
        assertEquals(app.getString(StringIds.anum_login_btn_text), login.getText().toString());
        assertNotNull(app.getResources().getDrawable(StyleIds.anum_big_btn_style, app.getTheme()));
    }

    @Test
    public void fixedAttributeIdsAndTheAppCompatThemeResolve() {
        app.setTheme(R.style.AppTheme);
        TypedValue value = new TypedValue();
        assertTrue(app.getTheme().resolveAttribute(R.attr.colorPrimary, value, true));
        // With resolveRefs true the attribute resolves to the color itself, so value.data holds
        // the same ARGB int as the primary color resource.
        assertEquals(app.getResources().getColor(R.color.primary), value.data);
        // Passing a style id reads colorAccent from AppTheme's own definition rather than from the
        // context's current theme.
        TypedArray attrs = app.obtainStyledAttributes(R.style.AppTheme, new int[]{R.attr.colorAccent});
        assertEquals(app.getResources().getColor(R.color.accent), attrs.getColor(0, 0));
        attrs.recycle();
    }

    @Test
    public void styleableAttributesSetInALayoutResolve() throws Exception {
        XmlResourceParser parser = app.getResources().getLayout(R.layout.activity_main);
        // Advances the parser to the first start tag whose name ends in CommonTabLayout, so a
        // fully qualified tag name also matches.
        while (parser.next() != XmlPullParser.START_TAG || !parser.getName().endsWith("CommonTabLayout")) {
        }
        TypedArray attrs = app.obtainStyledAttributes(Xml.asAttributeSet(parser), Styleables.CommonTabLayout);
        assertEquals(app.getResources().getColor(R.color.main_tab_selected),
                attrs.getColor(Styleables.CommonTabLayout_tl_textSelectColor, 0));
        // The layout is expected to give tl_iconWidth as 22 dp, so getDimension returns 22 times
        // the display density in pixels, compared within 0.01.
        assertEquals(22 * app.getResources().getDisplayMetrics().density,
                attrs.getDimension(Styleables.CommonTabLayout_tl_iconWidth, 0), 0.01f);
        attrs.recycle();
    }
}
