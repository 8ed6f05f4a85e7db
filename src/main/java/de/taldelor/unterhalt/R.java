package de.taldelor.unterhalt;

public final class R {
    private R() {}

    public static final class array {
        private array() {}

        public static int actions_icons = 0x7f020000;
        public static int actions_links = 0x7f020001;
        public static int actions_names = 0x7f020002;
        public static int bounce_effect = 0x7f020003;
        public static int overshot_effect = 0x7f020004;
    }

    public static final class color {
        private color() {}

        public static int ic_launcher_background_new = 0x7f050036;
    }

    public static final class dimen {
        private dimen() {}

        public static int activity_horizontal_margin = 0x7f06004f;
        public static int activity_vertical_margin = 0x7f060050;
    }

    public static final class drawable {
        private drawable() {}

        public static int ic_launcher = 0x7f0700d1;
        public static int splash = 0x7f070117;
    }

    public static final class id {
        private id() {}

        public static int TextView01 = 0x7f080006;
        public static int TextView03 = 0x7f080007;
        public static int TextView05 = 0x7f080009;
        public static int TextView07 = 0x7f08000b;
        public static int TextView09 = 0x7f08000d;
        public static int TextView11 = 0x7f08000f;
        public static int TextView13 = 0x7f080010;
        public static int View01 = 0x7f080011;
        public static int action_settings = 0x7f08004a;
        public static int actionsContentView = 0x7f08004d;
        public static int anspruch = 0x7f080056;
        public static int buttonAnwalt = 0x7f08005e;
        public static int child1 = 0x7f08006b;
        public static int child1Text = 0x7f08006c;
        public static int child2 = 0x7f08006d;
        public static int child2Text = 0x7f08006e;
        public static int child3 = 0x7f08006f;
        public static int child3Text = 0x7f080070;
        public static int difference = 0x7f08007a;
        public static int dividerView = 0x7f08007d;
        public static int imageView1 = 0x7f080095;
        public static int income = 0x7f080097;
        public static int resultText = 0x7f0800c6;
        public static int scrollView1 = 0x7f0800cf;
        public static int sumChildren = 0x7f0800e9;
        public static int textView1 = 0x7f080104;
        public static int textView2 = 0x7f080105;
        public static int unterhaltInfoButton = 0x7f080110;
    }

    public static final class layout {
        private layout() {}

        public static int activity_main = 0x7f0b0020;
        public static int fragment_unterhalt_details = 0x7f0b002b;
        public static int fragment_unterhalt_result = 0x7f0b002c;
    }

    public static final class menu {
        private menu() {}

        public static int main = 0x7f0c0003;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher_foreground_new = 0x7f0d0000;
        public static int ic_launcher_unterhalt = 0x7f0d0001;
        public static int ic_launcher_unterhalt_round = 0x7f0d0002;
    }

    public static final class string {
        private string() {}

        public static int action_settings = 0x7f0e001b;
        public static int app_name = 0x7f0e001c;
        public static int unterhalt_result_info = 0x7f0e0047;
    }

    public static final class style {
        private style() {}

        public static int AppBaseTheme = 0x7f0f0005;
        public static int AppTheme = 0x7f0f0006;
    }
}
