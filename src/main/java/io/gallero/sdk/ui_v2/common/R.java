package io.gallero.sdk.ui_v2.common;

/**
 * Integer resource ids for the drawables, view ids, raw sounds and strings this UI package uses.
 * The fields are static but not final, so callers read the values at runtime and the numbers are
 * not copied into their code.
 */
public final class R {

    private R() { }

    public static final class drawable {
        public static int arrow_back_24px = 2131230952;
        public static int baseline_remove_24 = 2131230958;
        public static int close_24px = 2131230968;
        public static int ic_camera_module_toggle = 2131231036;
        public static int ic_flash_icon = 2131231041;
        public static int ic_flash_icon_off = 2131231042;
        public static int ic_permission = 2131231053;
        public static int ic_touch_app = com.welvania.mobile.R.drawable.ic_touch_app;
        public static int baseline_close_24 = com.welvania.mobile.R.drawable.baseline_close_24;
        public static int baseline_check_24 = com.welvania.mobile.R.drawable.baseline_check_24;

        private drawable() { }
    }

    public static final class id {
        public static int camera_ar_overlay_view = 2131361934;
        public static int camera_overlay_view = 2131361936;

        private id() { }
    }

    public static final class raw {
        public static int bleep_modern = 2131886082;

        private raw() { }
    }

    public static final class string {
        public static int acc_flash_disabled = 2131951643;
        public static int acc_flash_enabled = 2131951644;
        public static int cd_top_bar_back = 2131951695;
        public static int permission_view_activate_camera_btn = 2131951983;
        public static int permission_view_message = 2131951984;
        public static int permission_view_title = 2131951985;

        private string() { }
    }
}
