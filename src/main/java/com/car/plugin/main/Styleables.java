/*
 * Holds fixed tables of integers: one int[] per widget name, each followed by int constants that
 * give the position of a named entry within that array. A reader takes the array and indexes it
 * with the matching constant, so each constant is only meaningful against its own array. The same
 * value often appears in several arrays at different positions. Inside each array the values run
 * in ascending order, so inserting a value shifts the position of every later entry and its
 * constant.
 */
package com.car.plugin.main;

/**
 * Made only of static final fields, so it carries no per-instance state. The final modifier does
 * not lock the elements of the arrays, and writing into one would change the table for every
 * reader.
 */
public final class Styleables {
    /**
     * Two entries: indicator reads position 0 (1778450467) and indicator_color reads position 1
     * (1778450468).
     */
    public static final int[] AVLoadingIndicatorView = new int[]{1778450467, 1778450468};
    public static final int AVLoadingIndicatorView_indicator = 0;
    public static final int AVLoadingIndicatorView_indicator_color = 1;
    /**
     * Single-entry array whose only constant is 0. Its value 1778450435 also sits at position 1 of
     * SimpleExoPlayerView, which is why SimpleExoPlayerView_resize_mode is 1 rather than 0.
     */
    public static final int[] AspectRatioFrameLayout = new int[]{1778450435};
    public static final int AspectRatioFrameLayout_resize_mode = 0;
    /**
     * border_width is 0 and border_color is 1, although they are declared the other way round.
     * Declaration order follows the names, not the positions, so read the number rather than the
     * line order.
     */
    public static final int[] CircleImageView = new int[]{1778450469, 1778450470};
    public static final int CircleImageView_border_color = 1;
    public static final int CircleImageView_border_width = 0;
    /**
     * Has 32 entries, so valid positions are 0 to 31. The values skip 1778450454 and 1778450461
     * and continue with 1778450471 to 1778450475, which is where the icon constants 27 to 31 land.
     * The same value can sit at different positions in different arrays: tl_indicator_color is 6
     * here (1778450444) but 3 in SlidingTabLayout for that same value.
     */
    public static final int[] CommonTabLayout = new int[]{1778450438, 1778450439, 1778450440, 1778450441, 1778450442, 1778450443, 1778450444, 1778450445, 1778450446, 1778450447, 1778450448, 1778450449, 1778450450, 1778450451, 1778450452, 1778450453, 1778450455, 1778450456, 1778450457, 1778450458, 1778450459, 1778450460, 1778450462, 1778450463, 1778450464, 1778450465, 1778450466, 1778450471, 1778450472, 1778450473, 1778450474, 1778450475};
    public static final int CommonTabLayout_tl_divider_color = 0;
    public static final int CommonTabLayout_tl_divider_padding = 1;
    public static final int CommonTabLayout_tl_divider_width = 2;
    /**
     * tl_iconGravity is 30, the 31st entry 1778450474, while tl_iconHeight just below it is 28
     * (1778450472). Neighbouring lines can be far apart in position.
     */
    public static final int CommonTabLayout_tl_iconGravity = 30;
    public static final int CommonTabLayout_tl_iconHeight = 28;
    public static final int CommonTabLayout_tl_iconMargin = 31;
    public static final int CommonTabLayout_tl_iconVisible = 29;
    public static final int CommonTabLayout_tl_iconWidth = 27;
    public static final int CommonTabLayout_tl_indicator_anim_duration = 3;
    public static final int CommonTabLayout_tl_indicator_anim_enable = 4;
    public static final int CommonTabLayout_tl_indicator_bounce_enable = 5;
    public static final int CommonTabLayout_tl_indicator_color = 6;
    public static final int CommonTabLayout_tl_indicator_corner_radius = 7;
    public static final int CommonTabLayout_tl_indicator_gravity = 8;
    public static final int CommonTabLayout_tl_indicator_height = 9;
    public static final int CommonTabLayout_tl_indicator_margin_bottom = 10;
    public static final int CommonTabLayout_tl_indicator_margin_left = 11;
    public static final int CommonTabLayout_tl_indicator_margin_right = 12;
    public static final int CommonTabLayout_tl_indicator_margin_top = 13;
    public static final int CommonTabLayout_tl_indicator_style = 14;
    public static final int CommonTabLayout_tl_indicator_width = 15;
    public static final int CommonTabLayout_tl_tab_padding = 16;
    public static final int CommonTabLayout_tl_tab_space_equal = 17;
    public static final int CommonTabLayout_tl_tab_width = 18;
    public static final int CommonTabLayout_tl_textAllCaps = 19;
    public static final int CommonTabLayout_tl_textBold = 20;
    public static final int CommonTabLayout_tl_textSelectColor = 21;
    public static final int CommonTabLayout_tl_textUnselectColor = 22;
    public static final int CommonTabLayout_tl_textsize = 23;
    public static final int CommonTabLayout_tl_underline_color = 24;
    public static final int CommonTabLayout_tl_underline_gravity = 25;
    public static final int CommonTabLayout_tl_underline_height = 26;
    /**
     * showThirds is 1, showCircle is 2 and showHandles is 3, so showCircle reads 1778450478 even
     * though it is declared before showThirds.
     */
    public static final int[] CropImageView = new int[]{1778450476, 1778450477, 1778450478, 1778450479};
    public static final int CropImageView_highlightColor = 0;
    public static final int CropImageView_showCircle = 2;
    public static final int CropImageView_showHandles = 3;
    public static final int CropImageView_showThirds = 1;
    public static final int[] FixedWidthRatioFrameLayout = new int[]{1778450480};
    public static final int FixedWidthRatioFrameLayout_width_height_ratio = 0;
    /**
     * The first two values equal CircleImageView's, so the border constants keep the same numbers
     * as there. ratio is the added third entry at position 2, which is 1778450481.
     */
    public static final int[] ImageRatioLayout = new int[]{1778450469, 1778450470, 1778450481};
    public static final int ImageRatioLayout_border_color = 1;
    public static final int ImageRatioLayout_border_width = 0;
    public static final int ImageRatioLayout_ratio = 2;
    /**
     * indexBarTextSize is 0 and reads 1778450434; indexBarPressBackground is 1 and reads
     * 1778450482.
     */
    public static final int[] IndexBar = new int[]{1778450434, 1778450482};
    public static final int IndexBar_indexBarPressBackground = 1;
    public static final int IndexBar_indexBarTextSize = 0;
    /**
     * Six consecutive values. mv_strokeWidth (2) comes before mv_strokeColor (3), and the two
     * boolean-named constants take the last positions, 4 and 5.
     */
    public static final int[] MsgView = new int[]{1778450483, 1778450484, 1778450485, 1778450486, 1778450487, 1778450488};
    public static final int MsgView_mv_backgroundColor = 0;
    public static final int MsgView_mv_cornerRadius = 1;
    public static final int MsgView_mv_isRadiusHalfHeight = 4;
    public static final int MsgView_mv_isWidthHeightEqual = 5;
    public static final int MsgView_mv_strokeColor = 3;
    public static final int MsgView_mv_strokeWidth = 2;
    /**
     * These three values also appear in SimpleExoPlayerView, but shifted there because 1778450435
     * lies between them: show_timeout is 2 here and 3 there.
     */
    public static final int[] PlaybackControlView = new int[]{1778450433, 1778450436, 1778450437};
    public static final int PlaybackControlView_fastforward_increment = 0;
    public static final int PlaybackControlView_rewind_increment = 1;
    public static final int PlaybackControlView_show_timeout = 2;
    public static final int[] RoundCornerImageView = new int[]{1778450489, 1778450490};
    public static final int RoundCornerImageView_roundX = 0;
    public static final int RoundCornerImageView_roundY = 1;
    /**
     * Has 24 entries. It shares its first eight values with CommonTabLayout and then omits
     * 1778450446, so tl_indicator_height is 8 here but 9 there, both reading 1778450447. The bar
     * constants at 21 to 23 (1778450491 to 1778450493) hold the only values not found in the other
     * two tab arrays.
     */
    public static final int[] SegmentTabLayout = new int[]{1778450438, 1778450439, 1778450440, 1778450441, 1778450442, 1778450443, 1778450444, 1778450445, 1778450447, 1778450448, 1778450449, 1778450450, 1778450451, 1778450455, 1778450456, 1778450457, 1778450458, 1778450459, 1778450460, 1778450462, 1778450463, 1778450491, 1778450492, 1778450493};
    public static final int SegmentTabLayout_tl_bar_color = 21;
    public static final int SegmentTabLayout_tl_bar_stroke_color = 22;
    public static final int SegmentTabLayout_tl_bar_stroke_width = 23;
    public static final int SegmentTabLayout_tl_divider_color = 0;
    public static final int SegmentTabLayout_tl_divider_padding = 1;
    public static final int SegmentTabLayout_tl_divider_width = 2;
    public static final int SegmentTabLayout_tl_indicator_anim_duration = 3;
    public static final int SegmentTabLayout_tl_indicator_anim_enable = 4;
    public static final int SegmentTabLayout_tl_indicator_bounce_enable = 5;
    public static final int SegmentTabLayout_tl_indicator_color = 6;
    public static final int SegmentTabLayout_tl_indicator_corner_radius = 7;
    public static final int SegmentTabLayout_tl_indicator_height = 8;
    public static final int SegmentTabLayout_tl_indicator_margin_bottom = 9;
    public static final int SegmentTabLayout_tl_indicator_margin_left = 10;
    public static final int SegmentTabLayout_tl_indicator_margin_right = 11;
    public static final int SegmentTabLayout_tl_indicator_margin_top = 12;
    public static final int SegmentTabLayout_tl_tab_padding = 13;
    public static final int SegmentTabLayout_tl_tab_space_equal = 14;
    public static final int SegmentTabLayout_tl_tab_width = 15;
    public static final int SegmentTabLayout_tl_textAllCaps = 16;
    public static final int SegmentTabLayout_tl_textBold = 17;
    public static final int SegmentTabLayout_tl_textSelectColor = 18;
    public static final int SegmentTabLayout_tl_textUnselectColor = 19;
    public static final int SegmentTabLayout_tl_textsize = 20;
    /**
     * fastforward_increment is 0 and resize_mode is 1, then rewind_increment and show_timeout
     * follow at 2 and 3. use_controller and use_texture_view take the two values unique to this
     * array, at positions 4 and 5.
     */
    public static final int[] SimpleExoPlayerView = new int[]{1778450433, 1778450435, 1778450436, 1778450437, 1778450494, 1778450495};
    public static final int SimpleExoPlayerView_fastforward_increment = 0;
    public static final int SimpleExoPlayerView_resize_mode = 1;
    public static final int SimpleExoPlayerView_rewind_increment = 2;
    public static final int SimpleExoPlayerView_show_timeout = 3;
    public static final int SimpleExoPlayerView_use_controller = 4;
    public static final int SimpleExoPlayerView_use_texture_view = 5;
    /**
     * Has 26 entries. It is the only tab array that contains 1778450454
     * (tl_indicator_width_equal_title, position 13) and 1778450461 (tl_textSelectSize, position
     * 20). It omits 1778450441 to 1778450443, so tl_indicator_color drops to 3.
     */
    public static final int[] SlidingTabLayout = new int[]{1778450438, 1778450439, 1778450440, 1778450444, 1778450445, 1778450446, 1778450447, 1778450448, 1778450449, 1778450450, 1778450451, 1778450452, 1778450453, 1778450454, 1778450455, 1778450456, 1778450457, 1778450458, 1778450459, 1778450460, 1778450461, 1778450462, 1778450463, 1778450464, 1778450465, 1778450466};
    public static final int SlidingTabLayout_tl_divider_color = 0;
    public static final int SlidingTabLayout_tl_divider_padding = 1;
    public static final int SlidingTabLayout_tl_divider_width = 2;
    public static final int SlidingTabLayout_tl_indicator_color = 3;
    public static final int SlidingTabLayout_tl_indicator_corner_radius = 4;
    public static final int SlidingTabLayout_tl_indicator_gravity = 5;
    public static final int SlidingTabLayout_tl_indicator_height = 6;
    public static final int SlidingTabLayout_tl_indicator_margin_bottom = 7;
    public static final int SlidingTabLayout_tl_indicator_margin_left = 8;
    public static final int SlidingTabLayout_tl_indicator_margin_right = 9;
    public static final int SlidingTabLayout_tl_indicator_margin_top = 10;
    public static final int SlidingTabLayout_tl_indicator_style = 11;
    public static final int SlidingTabLayout_tl_indicator_width = 12;
    public static final int SlidingTabLayout_tl_indicator_width_equal_title = 13;
    public static final int SlidingTabLayout_tl_tab_padding = 14;
    public static final int SlidingTabLayout_tl_tab_space_equal = 15;
    public static final int SlidingTabLayout_tl_tab_width = 16;
    public static final int SlidingTabLayout_tl_textAllCaps = 17;
    public static final int SlidingTabLayout_tl_textBold = 18;
    public static final int SlidingTabLayout_tl_textSelectColor = 19;
    public static final int SlidingTabLayout_tl_textSelectSize = 20;
    public static final int SlidingTabLayout_tl_textUnselectColor = 21;
    public static final int SlidingTabLayout_tl_textsize = 22;
    public static final int SlidingTabLayout_tl_underline_color = 23;
    public static final int SlidingTabLayout_tl_underline_gravity = 24;
    public static final int SlidingTabLayout_tl_underline_height = 25;
    /**
     * auto_select_effect is 0, max_select is 1 and gravity is 2; gravity reads 1778450498.
     */
    public static final int[] TagFlowLayout = new int[]{1778450496, 1778450497, 1778450498};
    public static final int TagFlowLayout_auto_select_effect = 0;
    public static final int TagFlowLayout_gravity = 2;
    public static final int TagFlowLayout_max_select = 1;
    public static final int[] TypefacesTextView = new int[]{1778450499};
    public static final int TypefacesTextView_text_font = 0;
    /**
     * Holds 19 consecutive values from 1778450500 to 1778450518, so each constant equals its value
     * minus 1778450500. For example, wheel_curved is 17 and reads 1778450517.
     */
    public static final int[] WheelPicker = new int[]{1778450500, 1778450501, 1778450502, 1778450503, 1778450504, 1778450505, 1778450506, 1778450507, 1778450508, 1778450509, 1778450510, 1778450511, 1778450512, 1778450513, 1778450514, 1778450515, 1778450516, 1778450517, 1778450518};
    public static final int WheelPicker_wheel_atmospheric = 16;
    public static final int WheelPicker_wheel_curtain = 14;
    public static final int WheelPicker_wheel_curtain_color = 15;
    public static final int WheelPicker_wheel_curved = 17;
    public static final int WheelPicker_wheel_cyclic = 10;
    public static final int WheelPicker_wheel_data = 0;
    public static final int WheelPicker_wheel_indicator = 11;
    public static final int WheelPicker_wheel_indicator_color = 12;
    public static final int WheelPicker_wheel_indicator_size = 13;
    public static final int WheelPicker_wheel_item_align = 18;
    public static final int WheelPicker_wheel_item_space = 9;
    public static final int WheelPicker_wheel_item_text_color = 3;
    public static final int WheelPicker_wheel_item_text_size = 2;
    public static final int WheelPicker_wheel_maximum_width_text = 6;
    public static final int WheelPicker_wheel_maximum_width_text_position = 7;
    public static final int WheelPicker_wheel_same_width = 5;
    public static final int WheelPicker_wheel_selected_item_position = 1;
    public static final int WheelPicker_wheel_selected_item_text_color = 4;
}
