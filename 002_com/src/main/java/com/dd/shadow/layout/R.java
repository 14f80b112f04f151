package com.dd.shadow.layout;

public final class R {
    public static final class attr {
        /**
         * 圆角弧度
         */
        public static final int sl_cornerRadius = 0x7f01002b;
        /**
         * 阴影模糊程度
         */
        public static final int sl_shadowRadius = 0x7f01002c;
        /**
         * 阴影颜色
         */
        public static final int sl_shadowColor = 0x7f01002d;
        /**
         * 水平偏移量
         */
        public static final int sl_dx = 0x7f01002e;
        /**
         * 垂直偏移量
         */
        public static final int sl_dy = 0x7f01002f;
    }

    public static final class color {
        /**
         * 阴影颜色
         */
        public static final int default_shadow_color = 0x7f0c003c;
        /**
         * 背景色
         */
        public static final int default_fill_color = 0x7f0c003b;
    }

    public static final class dimen {
        /**
         * 圆角弧度
         */
        public static final int default_corner_radius = 0x7f070027;
        /**
         * 阴影半径
         */
        public static final int default_shadow_radius = 0x7f070028;
    }

    public static final class styleable {
        public static int[] CalendarLayout = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003
        };
        public static int CalendarLayout_default_status = 0x00000000;
        public static int CalendarLayout_only_week_view = 0x00000001;
        public static int CalendarLayout_calendar_show_mode = 0x00000002;
        public static int CalendarLayout_calendar_content_view_id = 0x00000003;
        public static int[] CalendarView = {
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
            0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f,
            0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013,
            0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017,
            0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b,
            0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f,
            0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023,
            0x7f010024, 0x7f010025, 0x7f010026
        };
        public static int CalendarView_week_background = 0x00000000;
        public static int CalendarView_week_line_background = 0x00000001;
        public static int CalendarView_week_text_color = 0x00000002;
        public static int CalendarView_month_view = 0x00000003;
        public static int CalendarView_week_view = 0x00000004;
        public static int CalendarView_week_bar_height = 0x00000005;
        public static int CalendarView_week_bar_view = 0x00000006;
        public static int CalendarView_scheme_text = 0x00000007;
        public static int CalendarView_day_text_size = 0x00000008;
        public static int CalendarView_lunar_text_size = 0x00000009;
        public static int CalendarView_calendar_height = 0x0000000a;
        public static int CalendarView_scheme_text_color = 0x0000000b;
        public static int CalendarView_scheme_month_text_color = 0x0000000c;
        public static int CalendarView_scheme_lunar_text_color = 0x0000000d;
        public static int CalendarView_scheme_theme_color = 0x0000000e;
        public static int CalendarView_selected_theme_color = 0x0000000f;
        public static int CalendarView_selected_text_color = 0x00000010;
        public static int CalendarView_selected_lunar_text_color = 0x00000011;
        public static int CalendarView_current_day_text_color = 0x00000012;
        public static int CalendarView_current_day_lunar_text_color = 0x00000013;
        public static int CalendarView_current_month_text_color = 0x00000014;
        public static int CalendarView_other_month_text_color = 0x00000015;
        public static int CalendarView_current_month_lunar_text_color = 0x00000016;
        public static int CalendarView_other_month_lunar_text_color = 0x00000017;
        public static int CalendarView_year_view_month_text_size = 0x00000018;
        public static int CalendarView_year_view_day_text_size = 0x00000019;
        public static int CalendarView_year_view_month_text_color = 0x0000001a;
        public static int CalendarView_year_view_day_text_color = 0x0000001b;
        public static int CalendarView_year_view_scheme_color = 0x0000001c;
        public static int CalendarView_year_view_background = 0x0000001d;
        public static int CalendarView_min_year = 0x0000001e;
        public static int CalendarView_max_year = 0x0000001f;
        public static int CalendarView_min_year_month = 0x00000020;
        public static int CalendarView_max_year_month = 0x00000021;
        public static int CalendarView_month_view_show_mode = 0x00000022;
        public static int[] ClassroomPerformView = {
            0x7f010027
        };
        public static int ClassroomPerformView_performViewItemName = 0x00000000;
        public static int[] MineItemView = {
            0x7f010028, 0x7f010029, 0x7f01002a, 0x7f010313
        };
        public static int MineItemView_arrowVisibility = 0x00000000;
        public static int MineItemView_switchButtonVisibility = 0x00000001;
        public static int MineItemView_iconId = 0x00000002;
        public static int MineItemView_itemName = 0x00000003;
        public static int[] ShadowLayout = {
            0x7f01002b, 0x7f01002c, 0x7f01002d, 0x7f01002e,
            0x7f01002f
        };
        public static int ShadowLayout_sl_cornerRadius = 0x00000000;
        public static int ShadowLayout_sl_shadowRadius = 0x00000001;
        public static int ShadowLayout_sl_shadowColor = 0x00000002;
        public static int ShadowLayout_sl_dx = 0x00000003;
        public static int ShadowLayout_sl_dy = 0x00000004;
        public static int[] TagFlowLayout = {
            0x7f010030, 0x7f010031
        };
        public static int TagFlowLayout_max_select = 0x00000000;
        public static int TagFlowLayout_tag_gravity = 0x00000001;
    }
}
