package com.zenvodor.atlas;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int asia=0x7f020000;
        public static final int detailed_world=0x7f020001;
        public static final int europe=0x7f020002;
        public static final int icon=0x7f020003;
        public static final int north_america=0x7f020004;
        public static final int physical_world=0x7f020005;
        public static final int political_world=0x7f020006;
        public static final int time_zones=0x7f020007;
    }
    public static final class id {
        public static final int africa=0x7f060008;
        public static final int antarctic=0x7f060009;
        public static final int app_promo=0x7f06000f;
        public static final int arctic=0x7f06000a;
        public static final int asia=0x7f060007;
        public static final int central_america=0x7f06000b;
        public static final int detailed_political_world_map=0x7f060001;
        public static final int europe=0x7f060006;
        public static final int middle_east=0x7f06000c;
        public static final int north_america=0x7f060005;
        public static final int oceania=0x7f06000d;
        public static final int physical_world_map=0x7f060003;
        public static final int political_world_map=0x7f060002;
        public static final int south_america=0x7f06000e;
        public static final int webview=0x7f060000;
        public static final int world_time_zones=0x7f060004;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class menu {
        public static final int atlas_menu=0x7f050000;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int hello=0x7f040001;
    }
}
