package com.zhy.view.flowlayout;

public final class R {
    public static final class attr {
        public static final int max_select = 2130772016;
        public static final int tag_gravity = 2130772017;
    }

    public static final class string {
        public static final int app_name = 2131427337;
        public static final int gravity_center = 2131427339;
        public static final int gravity_left = 2131427340;
        public static final int gravity_right = 2131427341;
    }

    public static final class id {
        public static final int center = 2131296382;
        public static final int left = 2131296354;
        public static final int right = 2131296355;
    }

    public static final class styleable {
        public static int[] CalendarLayout = new int[]{2130771968, 2130771969, 2130771970, 2130771971};
        public static int[] CalendarView = new int[]{2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988, 2130771989, 2130771990, 2130771991, 2130771992, 2130771993, 2130771994, 2130771995, 2130771996, 2130771997, 2130771998, 2130771999, 2130772000, 2130772001, 2130772002, 2130772003, 2130772004, 2130772005, 2130772006};
        public static int[] ClassroomPerformView = new int[]{2130772007};
        public static int[] MineItemView = new int[]{2130772008, 2130772009, 2130772010, 2130772755};
        public static int[] ShadowLayout = new int[]{2130772011, 2130772012, 2130772013, 2130772014, 2130772015};
        public static int[] TagFlowLayout = new int[]{2130772016, 2130772017};
        public static int CalendarLayout_calendar_content_view_id = 3;
        public static int CalendarLayout_calendar_show_mode = 2;
        public static int CalendarLayout_default_status = 0;
        public static int CalendarLayout_only_week_view = 1;
        public static int CalendarView_calendar_height = 10;
        public static int CalendarView_current_day_lunar_text_color = 19;
        public static int CalendarView_current_day_text_color = 18;
        public static int CalendarView_current_month_lunar_text_color = 22;
        public static int CalendarView_current_month_text_color = 20;
        public static int CalendarView_day_text_size = 8;
        public static int CalendarView_lunar_text_size = 9;
        public static int CalendarView_max_year = 31;
        public static int CalendarView_max_year_month = 33;
        public static int CalendarView_min_year = 30;
        public static int CalendarView_min_year_month = 32;
        public static int CalendarView_month_view = 3;
        public static int CalendarView_month_view_show_mode = 34;
        public static int CalendarView_other_month_lunar_text_color = 23;
        public static int CalendarView_other_month_text_color = 21;
        public static int CalendarView_scheme_lunar_text_color = 13;
        public static int CalendarView_scheme_month_text_color = 12;
        public static int CalendarView_scheme_text = 7;
        public static int CalendarView_scheme_text_color = 11;
        public static int CalendarView_scheme_theme_color = 14;
        public static int CalendarView_selected_lunar_text_color = 17;
        public static int CalendarView_selected_text_color = 16;
        public static int CalendarView_selected_theme_color = 15;
        public static int CalendarView_week_background = 0;
        public static int CalendarView_week_bar_height = 5;
        public static int CalendarView_week_bar_view = 6;
        public static int CalendarView_week_line_background = 1;
        public static int CalendarView_week_text_color = 2;
        public static int CalendarView_week_view = 4;
        public static int CalendarView_year_view_background = 29;
        public static int CalendarView_year_view_day_text_color = 27;
        public static int CalendarView_year_view_day_text_size = 25;
        public static int CalendarView_year_view_month_text_color = 26;
        public static int CalendarView_year_view_month_text_size = 24;
        public static int CalendarView_year_view_scheme_color = 28;
        public static int ClassroomPerformView_performViewItemName = 0;
        public static int MineItemView_arrowVisibility = 0;
        public static int MineItemView_iconId = 2;
        public static int MineItemView_itemName = 3;
        public static int MineItemView_switchButtonVisibility = 1;
        public static int ShadowLayout_sl_cornerRadius = 0;
        public static int ShadowLayout_sl_dx = 3;
        public static int ShadowLayout_sl_dy = 4;
        public static int ShadowLayout_sl_shadowColor = 2;
        public static int ShadowLayout_sl_shadowRadius = 1;
        public static int TagFlowLayout_max_select = 0;
        public static int TagFlowLayout_tag_gravity = 1;
    }
}
