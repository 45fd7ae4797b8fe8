package com.f2prateek.progressbutton;

public final class R {
    public static final class attr {
        public static final int animating=0x7f010078;
        public static final int animationDelay=0x7f01007a;
        public static final int animationSpeed=0x7f010079;
        public static final int animationStripWidth=0x7f01007b;
        public static final int circleColor=0x7f010071;
        public static final int innerSize=0x7f010076;
        public static final int max=0x7f010070;
        public static final int pinned=0x7f010077;
        public static final int pinnedDrawable=0x7f010073;
        public static final int progress=0x7f01006f;
        public static final int progressButtonStyle=0x7f010003;
        public static final int progressColor=0x7f010072;
        public static final int shadowDrawable=0x7f010075;
        public static final int unpinnedDrawable=0x7f010074;
    }
    public static final class color {
        public static final int progress_default_circle_color=0x7f0d0048;
        public static final int progress_default_progress_color=0x7f0d0049;
    }
    public static final class dimen {
        public static final int progress_inner_size=0x7f090080;
    }
    public static final class drawable {
        public static final int pin_progress_pinned=0x7f02005e;
        public static final int pin_progress_shadow=0x7f02005f;
        public static final int pin_progress_unpinned=0x7f020060;
    }
    public static final class style {
        public static final int ProgressButton=0x7f0a00b8;
        public static final int ProgressButton_Pin=0x7f0a00b9;
        public static final int ProgressButton_Pin_Compat=0x7f0a0016;
    }
    public static final class styleable {
        public static final int[] ProgressButton = { 0x010100d4, 0x010100da, 0x010100e5, 0x7f01006f, 0x7f010070, 0x7f010071, 0x7f010072, 0x7f010073, 0x7f010074, 0x7f010075, 0x7f010076, 0x7f010077, 0x7f010078, 0x7f010079, 0x7f01007a, 0x7f01007b };
        public static final int ProgressButton_android_background = 0;
        public static final int ProgressButton_android_clickable = 2;
        public static final int ProgressButton_android_focusable = 1;
        public static final int ProgressButton_animating = 12;
        public static final int ProgressButton_animationDelay = 14;
        public static final int ProgressButton_animationSpeed = 13;
        public static final int ProgressButton_animationStripWidth = 15;
        public static final int ProgressButton_circleColor = 5;
        public static final int ProgressButton_innerSize = 10;
        public static final int ProgressButton_max = 4;
        public static final int ProgressButton_pinned = 11;
        public static final int ProgressButton_pinnedDrawable = 7;
        public static final int ProgressButton_progress = 3;
        public static final int ProgressButton_progressColor = 6;
        public static final int ProgressButton_shadowDrawable = 9;
        public static final int ProgressButton_unpinnedDrawable = 8;
    }
}
