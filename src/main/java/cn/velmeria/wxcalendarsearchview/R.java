package cn.velmeria.wxcalendarsearchview;

public final class R {
    private R() {
    }

    public static final class color {
        public static int calendar_day_clickable_textColor = 2131099757;

        public static int calendar_day_notClickable_textColor = 2131099758;

        public static int calendar_day_today_backgroundColor = 2131099759;

        public static int calendar_day_today_textColor = 2131099760;

        public static int calendar_header_backgroundColor = 2131099761;

        public static int calendar_header_textColor = 2131099762;

        public static int calendar_month_divide_color = 2131099763;

        public static int calendar_month_textColor = 2131099764;

        public static int calendar_today_textColor = 2131099765;

        private color() {
        }

    }

    public static final class dimen {
        public static int calendar_day_textSize = 2131165281;

        public static int calendar_header_height = 2131165282;

        public static int calendar_header_textSize = 2131165283;

        public static int calendar_month_divide_height = 2131165284;

        public static int calendar_month_textSize = 2131165285;

        public static int calendar_today_circle_height = 2131165286;

        public static int calendar_today_textSize = 2131165287;

        public static int dp_0_5 = 2131165406;

        public static int dp_10 = 2131165408;

        public static int dp_12 = 2131165421;

        public static int dp_24 = 2131165487;

        public static int dp_36 = 2131165535;

        public static int dp_4 = 2131165545;

        public static int dp_6 = 2131165576;

        public static int sp_12 = 2131166385;

        public static int sp_14 = 2131166387;

        public static int sp_8 = 2131166412;

        private dimen() {
        }

    }

    public static final class drawable {
        public static int shape_today_background = 2131236281;

        private drawable() {
        }

    }

    public static final class ViewIds {
        public static int dayTv = 2131297973;

        public static int divide = 2131298186;

        public static int gridLayout = 2131299056;

        public static int header = 2131299178;

        public static int monthTv = 2131301397;

        public static int months = 2131301405;

        public static int todayTv = 2131303962;

        private ViewIds() {
        }

    }

    public static final class layout {
        public static int item_day = 2131493592;

        public static int item_month = 2131493829;

        public static int layout_wx_calendar_search = 2131494212;

        private layout() {
        }

    }

    public static final class string {
        public static int calendar_month = 2131886220;

        public static int calendar_month_1 = 2131886221;

        public static int calendar_week_1 = 2131886222;

        public static int calendar_week_2 = 2131886223;

        public static int calendar_week_3 = 2131886224;

        public static int calendar_week_4 = 2131886225;

        public static int calendar_week_5 = 2131886226;

        public static int calendar_week_6 = 2131886227;

        public static int calendar_week_7 = 2131886228;

        public static int vst_string_common_today = 2131889069;

        private string() {
        }

    }

    public static final class style {
        public static int Calendar_Header_Text = 2131951917;

        private style() {
        }

    }

}
