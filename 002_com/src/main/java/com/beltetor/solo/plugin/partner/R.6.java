package com.beltetor.solo.plugin.partner;

public final class R {
    public static final class anim {

        public static final int fall_in = 0x7f040000;
        public static final int pop_out = 0x7f040001;
        public static final int popup_in = 0x7f040002;
        public static final int popup_out = 0x7f040003;
        public static final int slide_down_out = 0x7f040004;
        public static final int slide_top_in = 0x7f040005;
    }

    public static final class array {

        public static final int course_plaza_filter_array = 0x7f080000;
        public static final int tradeChannelArray = 0x7f080001;
        public static final int lunar_first_of_month = 0x7f080002;
        public static final int lunar_str = 0x7f080003;
        public static final int solar_festival = 0x7f080004;
        public static final int solar_term = 0x7f080005;
        public static final int tradition_festival = 0x7f080006;
        public static final int western_festival = 0x7f080007;
    }

    public static final class attr {

        public static final int rippleBorderRadius = 2130772537;
        public static final int rippleColor = 2130772607;
        public static final int rippleSpeed = 2130772524;
        public static final int riv_border_color = 2130772727;
        public static final int riv_border_width = 2130772726;
        public static final int riv_corner_radius = 2130772721;
        public static final int riv_corner_radius_bottom_left = 2130772724;
        public static final int riv_corner_radius_bottom_right = 2130772725;
        public static final int riv_corner_radius_top_left = 2130772722;
        public static final int riv_corner_radius_top_right = 2130772723;
        public static final int riv_mutate_background = 2130772728;
        public static final int riv_oval = 2130772729;
        public static final int riv_tile_mode = 2130772730;
        public static final int riv_tile_mode_x = 2130772731;
        public static final int riv_tile_mode_y = 2130772732;
        public static final int roundAsCircle = 2130772628;
        public static final int roundBottomLeft = 2130772633;
        public static final int roundBottomRight = 2130772632;
        public static final int roundTopLeft = 2130772630;
        public static final int roundTopRight = 2130772631;
        public static final int roundWithOverlayColor = 2130772634;
        public static final int roundedCornerRadius = 2130772629;
        public static final int roundingBorderColor = 2130772636;
        public static final int roundingBorderPadding = 2130772637;
        public static final int roundingBorderWidth = 2130772635;
        public static final int sb_handlerColor = 2130772734;
        public static final int sb_horizontal = 2130772737;
        public static final int sb_indicatorColor = 2130772735;
        public static final int sb_indicatorTextColor = 2130772736;
        public static final int scheme_lunar_text_color = 2130771985;
        public static final int scheme_month_text_color = 2130771984;
        public static final int scheme_text = 2130771979;
        public static final int scheme_text_color = 2130771983;
        public static final int scheme_theme_color = 2130771986;
        public static final int scrimAnimationDuration = 2130772493;
        public static final int scrimVisibleHeightTrigger = 2130772492;
        public static final int scrollSensitiveHeight = 2130772568;
        public static final int scrubber_color = 2130772554;
        public static final int scrubber_disabled_size = 2130772551;
        public static final int scrubber_dragged_size = 2130772552;
        public static final int scrubber_enabled_size = 2130772550;
        public static final int searchHintIcon = 2130772746;
        public static final int searchIcon = 2130772745;
        public static final int searchViewStyle = 2130772399;
        public static final int seekBarStyle = 2130772441;
        public static final int selectableItemBackground = 2130772383;
        public static final int selectableItemBackgroundBorderless = 2130772384;
        public static final int selectedColor = 2130772267;
        public static final int selectedIndicatorColors = 2130772776;
        public static final int selected_color = 2130772692;
        public static final int selected_drawable = 2130772694;
        public static final int selected_height = 2130772697;
        public static final int selected_lunar_text_color = 2130771989;
        public static final int selected_padding_bottom = 2130772707;
        public static final int selected_padding_left = 2130772704;
        public static final int selected_padding_right = 2130772705;
        public static final int selected_padding_top = 2130772706;
        public static final int selected_text_color = 2130771988;
        public static final int selected_theme_color = 2130771987;
        public static final int selected_width = 2130772696;
        public static final int selectorTitle = 2130772446;
        public static final int selectorTitleColor = 2130772448;
        public static final int selectorTitleSize = 2130772447;
        public static final int self_icon_size = 2130772928;
        public static final int shape = 2130772691;
        public static final int showArrow = 2130772936;
        public static final int showAsAction = 2130772667;
        public static final int showBorder = 2130772689;
        public static final int showBottomBorder = 2130772949;
        public static final int showCheckBox = 2130772937;
        public static final int showDividers = 2130772643;
        public static final int showIndicator = 2130772956;
        public static final int showIsDefault = 2130772935;
        public static final int showNumber = 2130772924;
        public static final int showNumberIndicator = 2130772525;
        public static final int showText = 2130772820;
        public static final int showTitle = 2130772321;
        public static final int show_mode = 2130772787;
        public static final int show_timeout = 2130772268;
        public static final int siArrowPosition = 2130772269;
        public static final int singleChoiceItemLayout = 2130772319;
        public static final int skinAlertDialogBackground = 2130772270;
        public static final int skinAlertDialogControlHighlightColor = 2130772271;
        public static final int skinAlertDialogListDivider = 2130772272;
        public static final int skinAlertDialogListItemTextColor = 2130772273;
        public static final int skinAlertDialogMessageTextColor = 2130772274;
        public static final int skinAlertDialogNegativeButtonTextColor = 2130772275;
        public static final int skinAlertDialogNeutralButtonTextColor = 2130772276;
        public static final int skinAlertDialogPositiveButtonTextColor = 2130772277;
        public static final int skinAlertDialogTitleTextColor = 2130772278;
        public static final int skinListChoiceIndicatorMultiple = 2130772279;
        public static final int skinListChoiceIndicatorSingle = 2130772280;
        public static final int sl_cornerRadius = 2130772011;
        public static final int sl_dx = 2130772014;
        public static final int sl_dy = 2130772015;
        public static final int sl_shadowColor = 2130772013;
        public static final int sl_shadowRadius = 2130772012;
        public static final int smooth = 2130772955;
        public static final int snap = 2130772480;
        public static final int spanCount = 2130772718;
        public static final int spinBars = 2130772571;
        public static final int spinnerDropDownItemStyle = 2130772378;
        public static final int spinnerStyle = 2130772442;
        public static final int splitTrack = 2130772819;
        public static final int srcCompat = 2130772327;
        public static final int stackFromEnd = 2130772720;
        public static final int state_above_anchor = 2130772713;
        public static final int state_collapsed = 2130772323;
        public static final int state_collapsible = 2130772324;
        public static final int state_message_unread = 2130772281;
        public static final int status = 2130772872;
        public static final int statusBarBackground = 2130772503;
        public static final int statusBarScrim = 2130772490;
        public static final int strokeColor = 2130772481;
        public static final int strokeJoinStyle = 2130772666;
        public static final int strokeMiter = 2130772665;
        public static final int strokeWidth = 2130772282;
        public static final int subMenuArrow = 2130772672;
        public static final int subMenuMaxTextLength = 2130772475;
        public static final int subMenuTextColor = 2130772474;
        public static final int subMenuTextSize = 2130772472;
        public static final int subPointColor = 2130772780;
        public static final int subPointWidth = 2130772781;
        public static final int submitBackground = 2130772751;
        public static final int subtitle = 2130772289;
        public static final int subtitleTextAppearance = 2130772856;
        public static final int subtitleTextColor = 2130772871;
        public static final int subtitleTextStyle = 2130772291;
        public static final int suggestionRowLayout = 2130772749;
        public static final int surface_type = 2130772283;
        public static final int switchButtonVisibility = 2130772009;
        public static final int switchMinWidth = 2130772817;
        public static final int switchPadding = 2130772818;
        public static final int switchStyle = 2130772443;
        public static final int switchTextAppearance = 2130772816;
        public static final int tabBackground = 2130772824;
        public static final int tabContentStart = 2130772823;
        public static final int tabGravity = 2130772826;
        public static final int tabIndicatorColor = 2130772821;
        public static final int tabIndicatorHeight = 2130772822;
        public static final int tabLayoutId = 2130772772;
        public static final int tabMaxWidth = 2130772828;
        public static final int tabMinWidth = 2130772827;
        public static final int tabMode = 2130772825;
        public static final int tabPadding = 2130772836;
        public static final int tabPaddingBottom = 2130772835;
        public static final int tabPaddingEnd = 2130772834;
        public static final int tabPaddingStart = 2130772832;
        public static final int tabPaddingTop = 2130772833;
        public static final int tabSelectedTextColor = 2130772831;
        public static final int tabTextAppearance = 2130772829;
        public static final int tabTextColor = 2130772830;
        public static final int tabTextId = 2130772773;
        public static final int tag_gravity = 2130772017;
        public static final int tawc_counter_textColor = 2130772838;
        public static final int tawc_counter_textSize = 2130772837;
        public static final int text = 2130772284;
        public static final int textAllCaps = 2130772331;
        public static final int textAppearanceLargePopupMenu = 2130772370;
        public static final int textAppearanceListItem = 2130772407;
        public static final int textAppearanceListItemSmall = 2130772408;
        public static final int textAppearancePopupMenuHeader = 2130772372;
        public static final int textAppearanceSearchResultSubtitle = 2130772397;
        public static final int textAppearanceSearchResultTitle = 2130772396;
        public static final int textAppearanceSmallPopupMenu = 2130772371;
        public static final int textColor = 2130772681;
        public static final int textColorAlertDialogListItem = 2130772427;
        public static final int textColorError = 2130772567;
        public static final int textColorSearchUrl = 2130772398;
        public static final int textColorSelected = 2130772952;
        public static final int textColorUnSelected = 2130772953;
        public static final int textSize = 2130772680;
        public static final int theme = 2130772891;
        public static final int thickness = 2130772577;
        public static final int thumbColor = 2130772801;
        public static final int thumbDrawable = 2130772791;
        public static final int thumbPressedColor = 2130772802;
        public static final int thumbSize = 2130772533;
        public static final int thumbTextPadding = 2130772815;
        public static final int thumbTint = 2130772810;
        public static final int thumbTintMode = 2130772811;
        public static final int thumb_height = 2130772798;
        public static final int thumb_margin = 2130772792;
        public static final int thumb_marginBottom = 2130772794;
        public static final int thumb_marginLeft = 2130772795;
        public static final int thumb_marginRight = 2130772796;
        public static final int thumb_marginTop = 2130772793;
        public static final int thumb_width = 2130772797;
        public static final int tickMark = 2130772328;
        public static final int tickMarkTint = 2130772329;
        public static final int tickMarkTintMode = 2130772330;
        public static final int tint = 2130772641;
        public static final int title = 2130772285;
        public static final int titleEnabled = 2130772496;
        public static final int titleMargin = 2130772857;
        public static final int titleMarginBottom = 2130772861;
        public static final int titleMarginEnd = 2130772859;
        public static final int titleMarginStart = 2130772858;
        public static final int titleMarginTop = 2130772860;
        public static final int titleMargins = 2130772862;
        public static final int titleSize = 2130772954;
        public static final int titleTextAppearance = 2130772855;
        public static final int titleTextColor = 2130772870;
        public static final int titleTextSize = 2130772913;
        public static final int titleTextStyle = 2130772290;
        public static final int toolbarId = 2130772491;
        public static final int toolbarNavigationButtonStyle = 2130772390;
        public static final int toolbarStyle = 2130772389;
        public static final int topEdgeSwipeOffset = 2130772785;
        public static final int topLeft = 2130772516;
        public static final int topRight = 2130772517;
        public static final int touch_target_height = 2130772548;
        public static final int track = 2130772812;
        public static final int trackTint = 2130772813;
        public static final int trackTintMode = 2130772814;
        public static final int type = 2130772874;
        public static final int typeface = 2130772664;
        public static final int uiw_borderColor = 2130772878;
        public static final int uiw_borderWidth = 2130772877;
        public static final int uiw_isShowBorder = 2130772876;
        public static final int uiw_isShowMedalIcon = 2130772875;
        public static final int unplayed_color = 2130772556;
        public static final int unselectedColor = 2130772286;
        public static final int unselected_color = 2130772693;
        public static final int unselected_drawable = 2130772695;
        public static final int unselected_height = 2130772699;
        public static final int unselected_padding_bottom = 2130772711;
        public static final int unselected_padding_left = 2130772708;
        public static final int unselected_padding_right = 2130772709;
        public static final int unselected_padding_top = 2130772710;
        public static final int unselected_width = 2130772698;
        public static final int useCompatPadding = 2130772610;
        public static final int use_artwork = 2130772762;
        public static final int use_controller = 2130772764;
        public static final int value = 2130772528;
        public static final int viewAspectRatio = 2130772614;
        public static final int visibility = 2130772690;
        public static final int voiceIcon = 2130772747;
        public static final int vpiCirclePageIndicatorStyle = 2130772904;
        public static final int vpiIconPageIndicatorStyle = 2130772905;
        public static final int vpiLinePageIndicatorStyle = 2130772906;
        public static final int vpiTabPageIndicatorStyle = 2130772908;
        public static final int vpiTitlePageIndicatorStyle = 2130772907;
        public static final int vpiUnderlinePageIndicatorStyle = 2130772909;
        public static final int week_background = 2130771972;
        public static final int week_bar_height = 2130771977;
        public static final int week_bar_view = 2130771978;
        public static final int week_line_background = 2130771973;
        public static final int week_text_color = 2130771974;
        public static final int week_view = 2130771976;
        public static final int windowActionBar = 2130772332;
        public static final int windowActionBarOverlay = 2130772334;
        public static final int windowActionModeOverlay = 2130772335;
        public static final int windowFixedHeightMajor = 2130772339;
        public static final int windowFixedHeightMinor = 2130772337;
        public static final int windowFixedWidthMajor = 2130772336;
        public static final int windowFixedWidthMinor = 2130772338;
        public static final int windowMinWidthMajor = 2130772340;
        public static final int windowMinWidthMinor = 2130772341;
        public static final int windowNoTitle = 2130772333;
        public static final int xPointFactor = 2130772898;
        public static final int xRand = 2130772896;
        public static final int year_view_background = 2130772001;
        public static final int year_view_day_text_color = 2130771999;
        public static final int year_view_day_text_size = 2130771997;
        public static final int year_view_month_text_color = 2130771998;
        public static final int year_view_month_text_size = 2130771996;
        public static final int year_view_scheme_color = 2130772000;
    }

    public static final class styleable {

        public static int[] CalendarLayout = {2130771968,
                2130771969, 2130771970, 2130771971};
        public static int CalendarLayout_default_status = 0;
        public static int CalendarLayout_only_week_view = 1;
        public static int CalendarLayout_calendar_show_mode = 2;
        public static int CalendarLayout_calendar_content_view_id = 3;
        public static int[] CalendarView = {2130771972,
                2130771973, 2130771974, 2130771975,
                2130771976, 2130771977, 2130771978,
                2130771979, 2130771980, 2130771981,
                2130771982, 2130771983, 2130771984,
                2130771985, 2130771986,
                2130771987, 2130771988,
                2130771989, 2130771990,
                2130771991, 2130771992,
                2130771993, 2130771994,
                2130771995, 2130771996,
                2130771997, 2130771998,
                2130771999, 2130772000,
                2130772001, 2130772002, 2130772003, 2130772004,
                2130772005, 2130772006};
        public static int CalendarView_week_background = 0;
        public static int CalendarView_week_line_background = 1;
        public static int CalendarView_week_text_color = 2;
        public static int CalendarView_month_view = 3;
        public static int CalendarView_week_view = 4;
        public static int CalendarView_week_bar_height = 5;
        public static int CalendarView_week_bar_view = 6;
        public static int CalendarView_scheme_text = 7;
        public static int CalendarView_day_text_size = 8;
        public static int CalendarView_lunar_text_size = 9;
        public static int CalendarView_calendar_height = 10;
        public static int CalendarView_scheme_text_color = 11;
        public static int CalendarView_scheme_month_text_color = 12;
        public static int CalendarView_scheme_lunar_text_color = 13;
        public static int CalendarView_scheme_theme_color = 14;
        public static int CalendarView_selected_theme_color = 15;
        public static int CalendarView_selected_text_color = 16;
        public static int CalendarView_selected_lunar_text_color = 17;
        public static int CalendarView_current_day_text_color = 18;
        public static int CalendarView_current_day_lunar_text_color = 19;
        public static int CalendarView_current_month_text_color = 20;
        public static int CalendarView_other_month_text_color = 21;
        public static int CalendarView_current_month_lunar_text_color = 22;
        public static int CalendarView_other_month_lunar_text_color = 23;
        public static int CalendarView_year_view_month_text_size = 24;
        public static int CalendarView_year_view_day_text_size = 25;
        public static int CalendarView_year_view_month_text_color = 26;
        public static int CalendarView_year_view_day_text_color = 27;
        public static int CalendarView_year_view_scheme_color = 28;
        public static int CalendarView_year_view_background = 29;
        public static int CalendarView_min_year = 30;
        public static int CalendarView_max_year = 31;
        public static int CalendarView_min_year_month = 32;
        public static int CalendarView_max_year_month = 33;
        public static int CalendarView_month_view_show_mode = 34;
        public static int[] ClassroomPerformView = {2130772007};
        public static int ClassroomPerformView_performViewItemName = 0;
        public static int[] MineItemView = {2130772008,
                2130772009, 2130772010, 2130772755};
        public static int MineItemView_arrowVisibility = 0;
        public static int MineItemView_switchButtonVisibility = 1;
        public static int MineItemView_iconId = 2;
        public static int MineItemView_itemName = 3;

        public static int[] ShadowLayout = {2130772011, 2130772012,
                2130772013, 2130772014, 2130772015};

        public static int ShadowLayout_sl_cornerRadius = 0;
        public static int ShadowLayout_sl_shadowRadius = 1;
        public static int ShadowLayout_sl_shadowColor = 2;
        public static int ShadowLayout_sl_dx = 3;
        public static int ShadowLayout_sl_dy = 4;
        public static int[] TagFlowLayout = {2130772016, 2130772017};
        public static int TagFlowLayout_max_select = 0;
        public static int TagFlowLayout_tag_gravity = 1;
    }
}
