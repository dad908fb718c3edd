package com.veltemex.fstips;

public final class R {
    private R() {}

    public static final class color {
        public static int clr_actionbar = 2131034161;
        public static int clr_black = 2131034162;
        public static int clr_bottom_sel_text = 2131034163;
        public static int clr_bottom_text = 2131034164;
        public static int clr_country_back = 2131034165;
        public static int clr_date_back1 = 2131034166;
        public static int clr_gray = 2131034167;
        public static int clr_league_border = 2131034168;
        public static int clr_leftslide_back = 2131034169;
        public static int clr_line = 2131034170;
        public static int clr_lock = 2131034171;
        public static int clr_menu2 = 2131034172;
        public static int clr_menu2_sport_select = 2131034173;
        public static int clr_menu_color = 2131034174;
        public static int clr_menu_line = 2131034175;
        public static int clr_menu_text_color = 2131034176;
        public static int clr_progress_back = 2131034177;
        public static int clr_tab_text_color = 2131034178;
        public static int clr_text = 2131034179;
        public static int clr_unlock = 2131034180;
        public static int clr_white = 2131034181;
        public static int clr_yellow = 2131034182;
        public static int colorAccent = 2131034183;
        public static int colorPrimary = 2131034184;
        public static int colorPrimaryDark = 2131034185;

        private color() {}
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131099729;
        public static int activity_vertical_margin = 2131099730;
        public static int appbar_padding_top = 2131099731;
        public static int fab_margin = 2131099797;
        public static int menu_width = 2131100142;
        public static int publisher_bottom_margin = 2131100353;
        public static int publisher_end_margin = 2131100354;
        public static int publisher_height = 2131100355;
        public static int publisher_padding = 2131100356;
        public static int publisher_right_margin = 2131100357;
        public static int publisher_width = 2131100358;
        public static int space_1 = 2131100359;
        public static int space_10 = 2131100360;
        public static int space_100 = 2131100361;
        public static int space_11 = 2131100362;
        public static int space_110 = 2131100363;
        public static int space_12 = 2131100364;
        public static int space_120 = 2131100365;
        public static int space_13 = 2131100366;
        public static int space_130 = 2131100367;
        public static int space_14 = 2131100368;
        public static int space_140 = 2131100369;
        public static int space_15 = 2131100370;
        public static int space_150 = 2131100371;
        public static int space_16 = 2131100372;
        public static int space_160 = 2131100373;
        public static int space_17 = 2131100374;
        public static int space_18 = 2131100375;
        public static int space_19 = 2131100376;
        public static int space_2 = 2131100377;
        public static int space_20 = 2131100378;
        public static int space_200 = 2131100379;
        public static int space_21 = 2131100380;
        public static int space_22 = 2131100381;
        public static int space_23 = 2131100382;
        public static int space_230 = 2131100383;
        public static int space_24 = 2131100384;
        public static int space_240 = 2131100385;
        public static int space_25 = 2131100386;
        public static int space_250 = 2131100387;
        public static int space_27 = 2131100388;
        public static int space_3 = 2131100389;
        public static int space_30 = 2131100390;
        public static int space_300 = 2131100391;
        public static int space_31 = 2131100392;
        public static int space_32 = 2131100393;
        public static int space_33 = 2131100394;
        public static int space_35 = 2131100395;
        public static int space_4 = 2131100396;
        public static int space_40 = 2131100397;
        public static int space_400 = 2131100398;
        public static int space_5 = 2131100399;
        public static int space_50 = 2131100400;
        public static int space_6 = 2131100401;
        public static int space_60 = 2131100402;
        public static int space_7 = 2131100403;
        public static int space_70 = 2131100404;
        public static int space_75 = 2131100405;
        public static int space_8 = 2131100406;
        public static int space_80 = 2131100407;
        public static int space_9 = 2131100408;
        public static int space_90 = 2131100409;
        public static int space_line = 2131100410;

        private dimen() {}
    }

    public static final class drawable {
        public static int app_icon = 2131165305;
        public static int app_logo = 2131165306;
        public static int ic_back = 2131165344;
        public static int ic_close = 2131165347;
        public static int ic_menu = 2131165352;
        public static int ic_notification = 2131165353;
        public static int ic_stat_onesignal_default = 2131165359;
        public static int progressdrawable = 2131165431;
        public static int splash = 2131165432;

        private drawable() {}
    }

    public static final class id {
        public static int ad_bannerhome = 2131230790;
        public static int ad_bannerhome1 = 2131230791;
        public static int btnBack = 2131230827;
        public static int btnSlideMenu = 2131230828;
        public static int container = 2131230855;
        public static int dl_menu = 2131230889;
        public static int image = 2131230950;
        public static int imgLogo = 2131230951;
        public static int lnLoading = 2131230973;
        public static int navigation_drawer = 2131231040;
        public static int player_progress = 2131231076;
        public static int tv_menu_accas = 2131231213;
        public static int tv_menu_contact = 2131231214;
        public static int tv_menu_home = 2131231215;
        public static int tv_menu_predictions = 2131231216;
        public static int tv_menu_scores = 2131231217;
        public static int tv_menu_share = 2131231218;
        public static int webView = 2131231233;

        private id() {}
    }

    public static final class layout {
        public static int activity_main = 2131427356;
        public static int activity_splash = 2131427357;

        private layout() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558400;

        private mipmap() {}
    }

    public static final class string {
        public static int app_name = 2131755036;
        public static int default_web_client_id = 2131755067;
        public static int firebase_database_url = 2131755077;
        public static int gcm_defaultSenderId = 2131755078;
        public static int google_api_key = 2131755079;
        public static int google_app_id = 2131755080;
        public static int google_crash_reporting_api_key = 2131755081;
        public static int google_storage_bucket = 2131755082;
        public static int menu_accas = 2131755123;
        public static int menu_contact = 2131755124;
        public static int menu_home = 2131755125;
        public static int menu_livescores = 2131755126;
        public static int menu_predictions = 2131755127;
        public static int menu_share = 2131755128;
        public static int permission_access_location = 2131755211;
        public static int permission_camera = 2131755212;
        public static int permission_read_external_storage = 2131755216;
        public static int permission_write_external_storage = 2131755217;
        public static int project_id = 2131755218;

        private string() {}
    }

    public static final class style {
        public static int AppTheme = 2131820553;

        private style() {}
    }
}
