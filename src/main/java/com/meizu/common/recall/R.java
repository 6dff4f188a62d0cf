package com.meizu.common.recall;

public final class R {
    private R() {
    }

    public static final class attr {
        /**应用描述属性*/
        public static final int mcAppDesc = 0x7f0402e3;
        /**应用包名属性*/
        public static final int mcAppPackageName = 0x7f0402e4;
        /**应用名称*/
        public static final int mcAppTitle = 0x7f0402e5;
        /**应用默认图标属性*/
        public static final int mcDefaultIcon = 0x7f04032a;
        /**安装完成属性*/
        public static final int mcInstallButtonTextComplete = 0x7f040354;
        /**可安装属性*/
        public static final int mcInstallButtonTextIdle = 0x7f040355;
        /**安装中属性*/
        public static final int mcInstallingText = 0x7f040356;
        /**loading动画小圆点半径*/
        public static final int mcDotRadius = 0x7f040330;
        /**loading动画圆点颜色*/
        public static final int mcDotColor = 0x7f04032e;
        /**loading动画文字*/
        public static final int mcLoadingText = 0x7f04037f;
        /**loading动画文字颜色*/
        public static final int mcLoadingTextColor = 0x7f040380;

        private attr() {
        }
    }

    public static final class color {
        public static final int down_load_dot_color = 0x7f060076;
        /**文字颜色*/
        public static final int down_load_text_color = 0x7f060078;

        private color() {
        }
    }

    public static final class dimen {
        /**圆点间距*/
        public static final int down_dot_gap = 0x7f070093;
        /**圆点半径*/
        public static final int down_dot_radius = 0x7f070094;

        private dimen() {
        }
    }

    public static final class drawable {
        /**默认占位图*/
        public static final int icon_default = 0x7f080189;
        /**关闭按钮*/
        public static final int mc_install_view_close = 0x7f080227;

        private drawable() {
        }
    }

    public static final class id {
        /**关闭按钮id*/
        public static final int bt_close = 0x7f0900a3;
        /**安装按钮id*/
        public static final int installbutton = 0x7f0901b9;
        /**描述文字id*/
        public static final int installview_desc = 0x7f0901bb;
        /**应用图标id*/
        public static final int installview_icon = 0x7f0901bc;
        /**标题id*/
        public static final int installview_title = 0x7f0901bd;
        /**loading*/
        public static final int loadText = 0x7f09034b;

        private id() {
        }
    }

    public static final class layout {
        /**安装布局*/
        public static final int installview_layout = 0x7f0c00a5;

        private layout() {
        }
    }

    public static final class string {
        public static final int install_complete_text = 0x7f110043;
        public static final int install_idle_text = 0x7f110044;
        public static final int installing_text = 0x7f110045;

        private string() {
        }
    }

    public static final class styleable {
        public static final int[] InstallView = {0x7f0402e3, 0x7f0402e4, 0x7f0402e5,
                0x7f04032a, 0x7f040354, 0x7f040355, 0x7f040356};
        /**应用描述文字属性*/
        public static final int InstallView_mcAppDesc = 0;
        /**应用包名属性*/
        public static final int InstallView_mcAppPackageName = 1;
        /**应用名称属性*/
        public static final int InstallView_mcAppTitle = 2;
        /**应用默认图标属性*/
        public static final int InstallView_mcDefaultIcon = 3;
        /**安装按钮可安装完成属性*/
        public static final int InstallView_mcInstallButtonTextComplete = 4;
        /**安装按钮可安装文字属性*/
        public static final int InstallView_mcInstallButtonTextIdle = 5;
        /**安装按钮安装中文字属性*/
        public static final int InstallView_mcInstallingText = 6;
        public static final int[] LoadingTextView = {0x7f04032e, 0x7f04032f,
                0x7f040330, 0x7f040341, 0x7f04037f, 0x7f040380};
        /**loading动画小圆点颜色*/
        public static final int LoadingTextView_mcDotColor = 0;
        /**loadingTextView动画小圆点数目*/
        public static final int LoadingTextView_mcDotNum = 1;
        /**loadingTextView动画小圆点半径*/
        public static final int LoadingTextView_mcDotRadius = 2;
        public static final int LoadingTextView_mcErrorText = 3;
        public static final int LoadingTextView_mcLoadingText = 4;
        public static final int LoadingTextView_mcLoadingTextColor = 5;

        private styleable() {
        }
    }
}
