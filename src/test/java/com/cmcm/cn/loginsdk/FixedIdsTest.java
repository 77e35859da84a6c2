package com.cmcm.cn.loginsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.TypedArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.car.plugin.main.R;
import com.car.plugin.main.Styleables;

import org.junit.Test;
import org.junit.runner.RunWith;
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
        assertEquals(app.getString(StringIds.anum_login_btn_text), login.getText().toString());
        assertNotNull(app.getResources().getDrawable(StyleIds.anum_big_btn_style, app.getTheme()));
    }

    @Test
    public void fixedAttributeIdsAndTheAppCompatThemeResolve() {
        app.setTheme(R.style.AppTheme);
        TypedValue value = new TypedValue();
        assertTrue(app.getTheme().resolveAttribute(R.attr.colorPrimary, value, true));
        assertEquals(app.getResources().getColor(R.color.primary), value.data);
        assertEquals(Styleables.CircleImageView[Styleables.CircleImageView_border_width], R.attr.border_width);
        assertEquals(Styleables.CommonTabLayout[Styleables.CommonTabLayout_tl_iconGravity], R.attr.tl_iconGravity);
        TypedArray attrs = app.obtainStyledAttributes(R.style.AppTheme, new int[]{R.attr.colorAccent});
        assertEquals(app.getResources().getColor(R.color.accent), attrs.getColor(0, 0));
        attrs.recycle();
    }
}
