package androidx.fragment;

public final class R {
    private R() {}
    public static final class anim {
        private anim() {}
        public static int fragment_fast_out_extra_slow_in;
        static {
            fragment_fast_out_extra_slow_in = 0x7f01001c;
        }
    }

    public static final class animator {
        private animator() {}
        public static int fragment_close_enter;
        public static int fragment_close_exit;
        public static int fragment_fade_enter;
        public static int fragment_fade_exit;
        public static int fragment_open_enter;
        public static int fragment_open_exit;
        static {
            fragment_close_enter = 0x7f020003;
            fragment_close_exit = 0x7f020004;
            fragment_fade_enter = 0x7f020005;
            fragment_fade_exit = 0x7f020006;
            fragment_open_enter = 0x7f020007;
            fragment_open_exit = 0x7f020008;
        }
    }

    public static final class id {
        private id() {}
        public static int fragment_container_view_tag;
        public static int special_effects_controller_view_tag;
        public static int visible_removing_fragment_view_tag;
        static {
            fragment_container_view_tag = 0x7f0900d8;
            special_effects_controller_view_tag = 0x7f0901b3;
            visible_removing_fragment_view_tag = 0x7f090206;
        }
    }

    public static final class styleable {
        private styleable() {
        }
        public static int Fragment_android_name;
        public static int Fragment_android_tag;
        public static int Fragment_android_id;
        public static int FragmentContainerView_android_name;
        public static int FragmentContainerView_android_tag;
        public static int[] Fragment;
        public static int[] FragmentContainerView;
        static {
            Fragment_android_name = 0;
            Fragment_android_tag = 2;
            Fragment_android_id = 1;
            FragmentContainerView_android_name = 0;
            FragmentContainerView_android_tag = 1;
            Fragment = new int[]{16842755, 16842960, 16842961};
            FragmentContainerView = new int[]{16842755, 16842961};
        }

    }

}
