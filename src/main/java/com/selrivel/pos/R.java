package com.selrivel.pos;

public final class R {
    private R() {}

    public static final class color {
        public static int ic_launcher_background = 0x7f05006e;
        public static int ic_launcher_background_wow = 0x7f05006f;

        private color() {}
    }

    public static final class drawable {
        public static int background = 0x7f070081;
        public static int ic_launcher_foreground = 0x7f0700b3;
        public static int ic_launcher_foreground_wow = 0x7f0700b4;
        public static int launch_background = 0x7f0700c0;
        public static int splash = 0x7f07010d;

        private drawable() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0f0000;
        public static int ic_launcher_wow = 0x7f0f0001;

        private mipmap() {}
    }

    public static final class style {
        public static int LaunchTheme = 0x7f120124;
        public static int NormalTheme = 0x7f120139;

        private style() {}
    }
}
