package com.atlassian.jconnect.droid;

public final class R {

    private R() {
    }

    public static final class color {
        public static int jconnect_droid_color_atlassian_blue = 0x7f050037;
        public static int jconnect_droid_color_lavender = 0x7f050038;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_menu_refresh = 0x7f0700e0;
        public static int icon = 0x7f0700e1;
        public static int jconnect_droid_ic_audio = 0x7f0700e8;
        public static int jconnect_droid_ic_gallery = 0x7f0700e9;
        public static int jconnect_droid_ic_menu_attachment = 0x7f0700ea;
        public static int jconnect_droid_ic_recording = 0x7f0700eb;

        private drawable() {
        }
    }

    public static final class id {
        public static int feedback_text = 0x7f080085;
        public static int jconnect_droid_attach = 0x7f08009d;
        public static int jconnect_droid_attach_record_audio = 0x7f08009e;
        public static int jconnect_droid_feedbackinbox_create_feedback = 0x7f08009f;
        public static int jconnect_droid_feedbackinbox_issuesummary = 0x7f0800a0;
        public static int jconnect_droid_feedbackinbox_last_comment_ellipsis = 0x7f0800a1;
        public static int jconnect_droid_feedbackinbox_refresh = 0x7f0800a2;
        public static int jconnect_droid_feedbackinbox_update_date = 0x7f0800a3;
        public static int jconnect_droid_id_new_feedback_notification = 0x7f0800a4;
        public static int jconnect_droid_viewfeedback_contents = 0x7f0800a5;
        public static int jconnect_droid_viewfeedback_date = 0x7f0800a6;
        public static int jconnect_droid_viewfeedback_reply_button = 0x7f0800a7;
        public static int jconnect_droid_viewfeedback_reply_text = 0x7f0800a8;
        public static int submit_button = 0x7f0800e8;

        private id() {
        }
    }

    public static final class layout {
        public static int jconnect_droid_feedback = 0x7f0b002d;
        public static int jconnect_droid_feedback_inbox = 0x7f0b002e;
        public static int jconnect_droid_feedback_list_item = 0x7f0b002f;
        public static int jconnect_droid_view_feedback = 0x7f0b0030;
        public static int jconnect_droid_view_feedback_list_item = 0x7f0b0031;

        private layout() {
        }
    }

    public static final class menu {
        public static int jconnect_feedback_inbox_menu = 0x7f0c0001;
        public static int jconnect_feedback_mainmenu = 0x7f0c0002;

        private menu() {
        }
    }

    public static final class string {
        public static int jconnect_droid_app_name = 0x7f0e0021;
        public static int jconnect_droid_attach = 0x7f0e0022;
        public static int jconnect_droid_audio = 0x7f0e0023;
        public static int jconnect_droid_cancel_recording = 0x7f0e0024;
        public static int jconnect_droid_config_api_key = 0x7f0e0025;
        public static int jconnect_droid_config_project = 0x7f0e0026;
        public static int jconnect_droid_config_server_url = 0x7f0e0027;
        public static int jconnect_droid_create_feedback = 0x7f0e0028;
        public static int jconnect_droid_create_feedback_desc = 0x7f0e0029;
        public static int jconnect_droid_feedback_inbox = 0x7f0e002a;
        public static int jconnect_droid_feedback_placeholder = 0x7f0e002b;
        public static int jconnect_droid_feedback_retrieving_failed = 0x7f0e002c;
        public static int jconnect_droid_feedback_sending_failed = 0x7f0e002d;
        public static int jconnect_droid_feedback_sent = 0x7f0e002e;
        public static int jconnect_droid_finish_recording = 0x7f0e002f;
        public static int jconnect_droid_image = 0x7f0e0030;
        public static int jconnect_droid_me = 0x7f0e0031;
        public static int jconnect_droid_no_config_property = 0x7f0e0032;
        public static int jconnect_droid_no_response = 0x7f0e0033;
        public static int jconnect_droid_record_feedback = 0x7f0e0034;
        public static int jconnect_droid_recording_failed = 0x7f0e0035;
        public static int jconnect_droid_refreshing_feedback = 0x7f0e0036;
        public static int jconnect_droid_reply_placeholder = 0x7f0e0037;
        public static int jconnect_droid_reply_sending_failed = 0x7f0e0038;
        public static int jconnect_droid_reply_sent = 0x7f0e0039;
        public static int jconnect_droid_send = 0x7f0e003a;
        public static int jconnect_droid_sending_feedback = 0x7f0e003b;
        public static int jconnect_droid_sent = 0x7f0e003c;
        public static int jconnect_droid_updating_feedback_inbox = 0x7f0e003d;

        private string() {
        }
    }

    public static final class style {
        public static int jconnect = 0x7f0f0173;
        public static int jconnect_droid = 0x7f0f0174;
        public static int jconnect_droid_style = 0x7f0f0175;
        public static int jconnect_droid_style_divider = 0x7f0f0176;
        public static int jconnect_droid_style_header_item = 0x7f0f0177;
        public static int jconnect_droid_style_input_container = 0x7f0f0178;
        public static int jconnect_droid_style_light_divider = 0x7f0f0179;
        public static int jconnect_droid_style_main = 0x7f0f017a;
        public static int jconnect_droid_style_main_font = 0x7f0f017b;
        public static int jconnect_droid_style_message_item = 0x7f0f017c;
        public static int jconnect_droid_style_padded_divider_container = 0x7f0f017d;
        public static int jconnect_droid_style_secondary = 0x7f0f017e;
        public static int jconnect_droid_style_secondary_font = 0x7f0f017f;

        private style() {
        }
    }
}
