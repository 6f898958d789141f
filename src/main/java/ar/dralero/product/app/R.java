package ar.dralero.product.app;

public final class R {
    private R() {
    }


    public static final class color {
        public static int ic_launcher_background;

        private color() {
        }

        static {
            ic_launcher_background = 0x7f060072;
        }
    }


    public static final class drawable {
        public static int ic_launcher_background;
        public static int ic_launcher_foreground;

        private drawable() {
        }

        static {
            ic_launcher_background = 0x7f080117;
            ic_launcher_foreground = 0x7f080118;
        }
    }


    public static final class id {
        public static int button;
        public static int textView;
        public static int textView2;

        private id() {
        }

        static {
            button = 0x7f09006e;
            textView = 0x7f0901de;
            textView2 = 0x7f0901df;
        }
    }


    public static final class layout {
        public static int activity_main;
        public static int activity_pantalla_web_view_invalid;

        private layout() {
        }

        static {
            activity_main = 0x7f0c001d;
            activity_pantalla_web_view_invalid = 0x7f0c001e;
        }
    }


    public static final class mipmap {
        public static int ic_launcher;
        public static int ic_launcher_foreground;
        public static int ic_launcher_round;

        private mipmap() {
        }

        static {
            ic_launcher = 0x7f0e0000;
            ic_launcher_foreground = 0x7f0e0001;
            ic_launcher_round = 0x7f0e0002;
        }
    }


    public static final class string {
        public static int app_name;
        public static int com_google_firebase_crashlytics_mapping_file_id;
        public static int custom_url_scheme;
        public static int default_web_client_id;
        public static int gcm_defaultSenderId;
        public static int google_api_key;
        public static int google_app_id;
        public static int google_crash_reporting_api_key;
        public static int google_storage_bucket;
        public static int package_name;
        public static int project_id;
        public static int title_activity_main;

        private string() {
        }

        static {
            app_name = 0x7f12001d;
            com_google_firebase_crashlytics_mapping_file_id = 0x7f120030;
            custom_url_scheme = 0x7f120045;
            default_web_client_id = 0x7f120047;
            gcm_defaultSenderId = 0x7f120059;
            google_api_key = 0x7f12005b;
            google_app_id = 0x7f12005c;
            google_crash_reporting_api_key = 0x7f12005d;
            google_storage_bucket = 0x7f12005e;
            package_name = 0x7f1200c7;
            project_id = 0x7f1200ce;
            title_activity_main = 0x7f1200d8;
        }
    }


    public static final class style {
        public static int AppTheme;
        public static int AppTheme_NoActionBar;

        private style() {
        }

        static {
            AppTheme = 0x7f130009;
            AppTheme_NoActionBar = 0x7f13000b;
        }
    }


    public static final class xml {
        public static int config;
        public static int file_paths;

        private xml() {
        }

        static {
            config = 0x7f150000;
            file_paths = 0x7f150001;
        }
    }
}
