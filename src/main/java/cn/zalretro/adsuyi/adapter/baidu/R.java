package cn.zalretro.adsuyi.adapter.baidu;

public final class R {
    private R() {
    }

    public static final class xml {
        private xml() {
        }

        public static final int adsuyi_baidu_provider_paths = 2131886081;
        public static final int bd_file_paths = 2131886084;
    }

    public static final class style {
        private style() {
        }

        public static final int bd_activity_dialog_theme = 2131755546;
        public static final int bd_custom_notification_text = 2131755547;
        public static final int bd_custom_notification_title = 2131755548;
        public static final int bd_custom_progress_bar = 2131755549;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131689517;
    }

    public static final class layout {
        private layout() {
        }

        public static final int mobads_cutom_notification_layout = 2131493050;
    }

    public static final class id{
        private id(){}

        public static final int btn_action = 2131296482;
        public static final int content_layout = 2131296541;
        public static final int content_status = 2131296542;
        public static final int content_text = 2131296543;
        public static final int left_icon = 2131296706;
        public static final int notification_container = 2131296804;
        public static final int notification_title = 2131296807;
        public static final int progress_bar = 2131296866;
    }

    public static final class drawable{

        private drawable(){}

        public static final int adsuyi_baidu_platform_icon;
        public static final int ic_stat_bd_notif_download = 2131230968;
        public static final int bd_bg_square_round_corner_blue = 2131230865;
        public static final int bd_progress_bar_horizontal_blue = 2131230866;

        static {
            adsuyi_baidu_platform_icon = 2131230834;
        }
    }
}
