package com.lanvelor.fnsdk.test;

public final class R {

    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int fn_webview_btn_back = 2131361944;
        public static final int fn_webview_btn_close = 2131361945;
        public static final int fn_webview_btn_forward = 2131361946;
        public static final int fn_webview_btn_refresh = 2131361947;
        public static final int fnsdk_pop_webview = 2131361948;
        public static final int fnsdk_progressbar = 2131361949;
        public static final int fnsdk_webview_frame = 2131361950;
        public static final int fnsdk_webview_helper = 2131361951;
        public static final int video_fullView = 2131362187;
    }

    public static final class layout {
        private layout() {
        }


        public static final int fnsdk_pop_webview_dialog = 2131492887;
        public static final int fnsdk_pop_webview_helper_include = 2131492888;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int base_login_btn_refresh_red = 2131230864;
        public static final int exit_dlg_btn_close = 2131230884;
        public static final int fnsdk_pop_loading_circle = 2131230886;
        public static final int fnsdk_pop_loading_text = 2131230887;
        public static final int fnsdk_pop_webview_btn_back = 2131230888;
        public static final int fnsdk_pop_webview_btn_back_red = 2131230889;
        public static final int fnsdk_pop_webview_btn_back_selector = 2131230890;
        public static final int fnsdk_pop_webview_btn_back_white = 2131230891;
        public static final int fnsdk_pop_webview_btn_close_red = 2131230892;
        public static final int fnsdk_pop_webview_btn_close_selector = 2131230893;
        public static final int fnsdk_pop_webview_btn_close_white = 2131230894;
        public static final int fnsdk_pop_webview_btn_forward = 2131230895;
        public static final int fnsdk_pop_webview_btn_forward_red = 2131230896;
        public static final int fnsdk_pop_webview_btn_forward_selector = 2131230897;
        public static final int fnsdk_pop_webview_btn_forward_white = 2131230898;
        public static final int fnsdk_pop_webview_btn_refresh = 2131230899;
        public static final int fnsdk_pop_webview_btn_refresh_red = 2131230900;
        public static final int fnsdk_pop_webview_btn_refresh_selector = 2131230901;
        public static final int fnsdk_pop_webview_btn_refresh_white = 2131230902;
        public static final int fnsdk_pop_webview_progressbar = 2131230903;

    }

}
