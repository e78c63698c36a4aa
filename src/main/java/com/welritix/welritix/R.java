package com.welritix.welritix;

public final class R {
    public static final class anim {
        public static final int eyes=0x7f040000;
        public static final int fade_out=0x7f040001;
        public static final int scale=0x7f040002;
        public static final int snap=0x7f040003;
        public static final int tween=0x7f040004;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int white=0x7f070000;
    }
    public static final class drawable {
        public static final int animazione_raggio=0x7f020000;
        public static final int animazione_sfera=0x7f020001;
        public static final int info_button=0x7f020002;
        public static final int welritix_icon=0x7f020003;
        public static final int kamehamehadroidicon=0x7f020004;
        public static final int loader=0x7f020005;
        public static final int normal=0x7f020006;
        public static final int raggio1=0x7f020007;
        public static final int raggio10=0x7f020008;
        public static final int raggio11=0x7f020009;
        public static final int raggio12=0x7f02000a;
        public static final int raggio13=0x7f02000b;
        public static final int raggio14=0x7f02000c;
        public static final int raggio2=0x7f02000d;
        public static final int raggio3=0x7f02000e;
        public static final int raggio4=0x7f02000f;
        public static final int raggio5=0x7f020010;
        public static final int raggio6=0x7f020011;
        public static final int raggio7=0x7f020012;
        public static final int raggio8=0x7f020013;
        public static final int raggio9=0x7f020014;
        public static final int sfera1=0x7f020015;
        public static final int sfera10=0x7f020016;
        public static final int sfera11=0x7f020017;
        public static final int sfera12=0x7f020018;
        public static final int sfera13=0x7f020019;
        public static final int sfera14=0x7f02001a;
        public static final int sfera15=0x7f02001b;
        public static final int sfera2=0x7f02001c;
        public static final int sfera3=0x7f02001d;
        public static final int sfera4=0x7f02001e;
        public static final int sfera5=0x7f02001f;
        public static final int sfera6=0x7f020020;
        public static final int sfera7=0x7f020021;
        public static final int sfera8=0x7f020022;
        public static final int sfera9=0x7f020023;
        public static final int splash=0x7f020024;
        public static final int ss1=0x7f020025;
        public static final int ss2=0x7f020026;
        public static final int ss3=0x7f020027;
        public static final int ss4=0x7f020028;
        public static final int tutorial_all=0x7f020029;
        public static final int tutorial_it=0x7f02002a;
    }
    public static final class id {
        public static final int auraFrame=0x7f0b0005;
        public static final int button1=0x7f0b0006;
        public static final int eyesFrame=0x7f0b0004;
        public static final int menu_settings=0x7f0b0007;
        public static final int pnlFlash=0x7f0b0003;
        public static final int view_raggio=0x7f0b0002;
        public static final int view_sfera=0x7f0b0001;
        public static final int view_tutorial=0x7f0b0000;
    }
    public static final class integer {
        public static final int duration=0x7f090000;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int activity_menu=0x7f030001;
    }
    public static final class menu {
        public static final int activity_kamehameha=0x7f0a0000;
        public static final int activity_main=0x7f0a0001;
        public static final int activity_menu=0x7f0a0002;
    }
    public static final class raw {
        public static final int aura=0x7f050000;
        public static final int boost=0x7f050001;
        public static final int detransform=0x7f050002;
        public static final int kamehameha_start=0x7f050003;
        public static final int lanciata=0x7f050004;
        public static final int ss_gb1=0x7f050005;
        public static final int ss_gb2=0x7f050006;
        public static final int ss_gb3=0x7f050007;
        public static final int transform=0x7f050008;
    }
    public static final class string {
        public static final int app_label=0x7f060001;
        public static final int app_name=0x7f060000;
        public static final int menu_settings=0x7f060002;
        public static final int title_activity_kamehameha=0x7f060004;
        public static final int title_activity_menu=0x7f060003;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
    }
}
