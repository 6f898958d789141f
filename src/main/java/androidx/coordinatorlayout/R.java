package androidx.coordinatorlayout;

public final class R {
    private R() {}
    public static final class attr {
        private attr() {
        }
        public static int coordinatorLayoutStyle;
        public static int keylines;
        public static int layout_anchor;
        public static int layout_anchorGravity;
        public static int layout_behavior;
        public static int layout_dodgeInsetEdges;
        public static int layout_insetEdge;
        public static int layout_keyline;
        public static int statusBarBackground;
        static {
            coordinatorLayoutStyle = 0x7f04012d;
            keylines = 0x7f04024b;
            layout_anchor = 0x7f040257;
            layout_anchorGravity = 0x7f040258;
            layout_behavior = 0x7f040259;
            layout_dodgeInsetEdges = 0x7f04028a;
            layout_insetEdge = 0x7f040294;
            layout_keyline = 0x7f040295;
            statusBarBackground = 0x7f0403f1;
        }
    }
    public static final class id {
        private id() {}
        public static int bottom;
        public static int end;
        public static int left;
        public static int none;
        public static int right;
        public static int start;
        public static int top;
        static {
            bottom = 0x7f090064;
            end = 0x7f0900bc;
            left = 0x7f0900fd;
            none = 0x7f090151;
            right = 0x7f090177;
            start = 0x7f0901be;
            top = 0x7f0901ee;
        }
    }

    public static final class style {
        private style() {
        }
        public static int Widget_Support_CoordinatorLayout;
        static {
            Widget_Support_CoordinatorLayout = 0x7f13044b;
        }
    }

    public static final class styleable {
        private styleable() {
        }
        public static int CoordinatorLayout_keylines;
        public static int CoordinatorLayout_statusBarBackground;
        public static int CoordinatorLayout_Layout_android_layout_gravity;
        public static int CoordinatorLayout_Layout_layout_anchor;
        public static int CoordinatorLayout_Layout_layout_anchorGravity;
        public static int CoordinatorLayout_Layout_layout_behavior;
        public static int CoordinatorLayout_Layout_layout_dodgeInsetEdges;
        public static int CoordinatorLayout_Layout_layout_insetEdge;
        public static int CoordinatorLayout_Layout_layout_keyline;
        public static int[] CoordinatorLayout;
        public static int[] CoordinatorLayout_Layout;
        static {
            CoordinatorLayout_keylines = 0;
            CoordinatorLayout_statusBarBackground = 1;
            CoordinatorLayout_Layout_android_layout_gravity = 0;
            CoordinatorLayout_Layout_layout_anchor = 1;
            CoordinatorLayout_Layout_layout_anchorGravity = 2;
            CoordinatorLayout_Layout_layout_behavior = 3;
            CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
            CoordinatorLayout_Layout_layout_insetEdge = 5;
            CoordinatorLayout_Layout_layout_keyline = 6;
            CoordinatorLayout = new int[]{0x7f04024b, 0x7f0403f1};
            CoordinatorLayout_Layout = new int[]{16842931, 0x7f040257, 0x7f040258, 0x7f040259, 0x7f04028a, 0x7f040294, 0x7f040295};

        }

    }

}
