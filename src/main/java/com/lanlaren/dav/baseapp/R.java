package com.lanlaren.dav.baseapp;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    private R() {}
    public static final class anim {
        public static int effect_alpha_content=0x7f010018;
        public static int effect_bounce_content=0x7f010019;
        public static int effect_duration_content=0x7f01001a;
        public static int effect_overshot_content=0x7f01001b;
        public static int effect_paralax_actions=0x7f01001c;
        public static int effect_replace_actions=0x7f01001d;
        public static int effect_replace_content=0x7f01001e;
        private anim() {}
    }
    public static final class bool {
        public static int default_pref_show_shadow=0x7f040003;
        private bool() {}
    }
    public static final class color {
        public static int actions_bg=0x7f05001a;
        public static int actions_divider=0x7f05001b;
        public static int bottom_bar_bg=0x7f050020;
        public static int bottom_bar_text=0x7f050021;
        public static int content_background=0x7f05002a;
        public static int divider=0x7f05002f;
        private color() {}
    }
    public static final class dimen {
        public static int actions_spacing=0x7f06004e;
        public static int activity_horizontal_margin=0x7f06004f;
        public static int activity_vertical_margin=0x7f060050;
        public static int default_pref_shadow_width=0x7f06005b;
        public static int default_pref_swiping_edge_width=0x7f06005c;
        public static int divider_large_size=0x7f06005f;
        public static int divider_size=0x7f060060;
        public static int drawer_size=0x7f060061;
        public static int tab_host_default_height=0x7f060078;
        private dimen() {}
    }
    public static final class drawable {
        public static int abstand=0x7f070056;
        public static int action_bar=0x7f070057;
        public static int alkohol=0x7f070058;
        public static int ampel=0x7f070059;
        public static int anwaltsuche=0x7f07005a;
        public static int ausserorts=0x7f07005b;
        public static int ausserorts_unselected=0x7f07005c;
        public static int bg_code=0x7f07005d;
        public static int bier=0x7f07005e;
        public static int bier_unselected=0x7f07005f;
        public static int check_selected=0x7f070068;
        public static int check_unselected=0x7f070069;
        public static int cocktail=0x7f07006a;
        public static int cocktail_unselected=0x7f07006b;
        public static int davbase_activated_background_holo_light=0x7f07006c;
        public static int davbase_btn_check_holo_light=0x7f07006d;
        public static int davbase_btn_check_off_disabled_focused_holo_light=0x7f07006e;
        public static int davbase_btn_check_off_disabled_holo_light=0x7f07006f;
        public static int davbase_btn_check_off_focused_holo_light=0x7f070070;
        public static int davbase_btn_check_off_holo_light=0x7f070071;
        public static int davbase_btn_check_off_pressed_holo_light=0x7f070072;
        public static int davbase_btn_check_on_disabled_focused_holo_light=0x7f070073;
        public static int davbase_btn_check_on_disabled_holo_light=0x7f070074;
        public static int davbase_btn_check_on_focused_holo_light=0x7f070075;
        public static int davbase_btn_check_on_holo_light=0x7f070076;
        public static int davbase_btn_check_on_pressed_holo_light=0x7f070077;
        public static int davbase_btn_default_disabled_focused_holo_light=0x7f070078;
        public static int davbase_btn_default_disabled_holo_light=0x7f070079;
        public static int davbase_btn_default_focused_holo_light=0x7f07007a;
        public static int davbase_btn_default_holo_light=0x7f07007b;
        public static int davbase_btn_default_normal_holo_light=0x7f07007c;
        public static int davbase_btn_default_pressed_holo_light=0x7f07007d;
        public static int davbase_btn_radio_holo_light=0x7f07007e;
        public static int davbase_btn_radio_off_disabled_focused_holo_light=0x7f07007f;
        public static int davbase_btn_radio_off_disabled_holo_light=0x7f070080;
        public static int davbase_btn_radio_off_focused_holo_light=0x7f070081;
        public static int davbase_btn_radio_off_holo_light=0x7f070082;
        public static int davbase_btn_radio_off_pressed_holo_light=0x7f070083;
        public static int davbase_btn_radio_on_disabled_focused_holo_light=0x7f070084;
        public static int davbase_btn_radio_on_disabled_holo_light=0x7f070085;
        public static int davbase_btn_radio_on_focused_holo_light=0x7f070086;
        public static int davbase_btn_radio_on_holo_light=0x7f070087;
        public static int davbase_btn_radio_on_pressed_holo_light=0x7f070088;
        public static int davbase_btn_toggle_holo_light=0x7f070089;
        public static int davbase_btn_toggle_off_disabled_focused_holo_light=0x7f07008a;
        public static int davbase_btn_toggle_off_disabled_holo_light=0x7f07008b;
        public static int davbase_btn_toggle_off_focused_holo_light=0x7f07008c;
        public static int davbase_btn_toggle_off_normal_holo_light=0x7f07008d;
        public static int davbase_btn_toggle_off_pressed_holo_light=0x7f07008e;
        public static int davbase_btn_toggle_on_disabled_focused_holo_light=0x7f07008f;
        public static int davbase_btn_toggle_on_disabled_holo_light=0x7f070090;
        public static int davbase_btn_toggle_on_focused_holo_light=0x7f070091;
        public static int davbase_btn_toggle_on_normal_holo_light=0x7f070092;
        public static int davbase_btn_toggle_on_pressed_holo_light=0x7f070093;
        public static int davbase_edit_text_holo_light=0x7f070094;
        public static int davbase_fastscroll_thumb_default_holo=0x7f070095;
        public static int davbase_fastscroll_thumb_holo=0x7f070096;
        public static int davbase_fastscroll_thumb_pressed_holo=0x7f070097;
        public static int davbase_ic_navigation_drawer=0x7f070098;
        public static int davbase_item_background_holo_light=0x7f070099;
        public static int davbase_list_activated_holo=0x7f07009a;
        public static int davbase_list_focused_holo=0x7f07009b;
        public static int davbase_list_longpressed_holo=0x7f07009c;
        public static int davbase_list_pressed_holo_light=0x7f07009d;
        public static int davbase_list_selector_background_transition_holo_light=0x7f07009e;
        public static int davbase_list_selector_disabled_holo_light=0x7f07009f;
        public static int davbase_list_selector_holo_light=0x7f0700a0;
        public static int davbase_progress_bg_holo_light=0x7f0700a1;
        public static int davbase_progress_horizontal_holo_light=0x7f0700a2;
        public static int davbase_progress_indeterminate_horizontal_holo_light=0x7f0700a3;
        public static int davbase_progress_primary_holo_light=0x7f0700a4;
        public static int davbase_progress_secondary_holo_light=0x7f0700a5;
        public static int davbase_progressbar_indeterminate_holo1=0x7f0700a6;
        public static int davbase_progressbar_indeterminate_holo2=0x7f0700a7;
        public static int davbase_progressbar_indeterminate_holo3=0x7f0700a8;
        public static int davbase_progressbar_indeterminate_holo4=0x7f0700a9;
        public static int davbase_progressbar_indeterminate_holo5=0x7f0700aa;
        public static int davbase_progressbar_indeterminate_holo6=0x7f0700ab;
        public static int davbase_progressbar_indeterminate_holo7=0x7f0700ac;
        public static int davbase_progressbar_indeterminate_holo8=0x7f0700ad;
        public static int davbase_scrubber_control_disabled_holo=0x7f0700ae;
        public static int davbase_scrubber_control_focused_holo=0x7f0700af;
        public static int davbase_scrubber_control_normal_holo=0x7f0700b0;
        public static int davbase_scrubber_control_pressed_holo=0x7f0700b1;
        public static int davbase_scrubber_control_selector_holo_light=0x7f0700b2;
        public static int davbase_scrubber_primary_holo=0x7f0700b3;
        public static int davbase_scrubber_progress_horizontal_holo_light=0x7f0700b4;
        public static int davbase_scrubber_secondary_holo=0x7f0700b5;
        public static int davbase_scrubber_track_holo_light=0x7f0700b6;
        public static int davbase_spinner_background_holo_light=0x7f0700b7;
        public static int davbase_spinner_default_holo_light=0x7f0700b8;
        public static int davbase_spinner_disabled_holo_light=0x7f0700b9;
        public static int davbase_spinner_focused_holo_light=0x7f0700ba;
        public static int davbase_spinner_pressed_holo_light=0x7f0700bb;
        public static int davbase_tab_indicator_holo=0x7f0700bc;
        public static int davbase_tab_selected_focused_holo=0x7f0700bd;
        public static int davbase_tab_selected_holo=0x7f0700be;
        public static int davbase_tab_selected_pressed_holo=0x7f0700bf;
        public static int davbase_tab_unselected_focused_holo=0x7f0700c0;
        public static int davbase_tab_unselected_holo=0x7f0700c1;
        public static int davbase_tab_unselected_pressed_holo=0x7f0700c2;
        public static int davbase_text_select_handle_left=0x7f0700c3;
        public static int davbase_text_select_handle_middle=0x7f0700c4;
        public static int davbase_text_select_handle_right=0x7f0700c5;
        public static int davbase_textfield_activated_holo_light=0x7f0700c6;
        public static int davbase_textfield_default_holo_light=0x7f0700c7;
        public static int davbase_textfield_disabled_focused_holo_light=0x7f0700c8;
        public static int davbase_textfield_disabled_holo_light=0x7f0700c9;
        public static int davbase_textfield_focused_holo_light=0x7f0700ca;
        public static int frau=0x7f0700cb;
        public static int frau_unselected=0x7f0700cc;
        public static int geschwindigkeit=0x7f0700cd;
        public static int ic_action_about=0x7f0700ce;
        public static int ic_action_effects=0x7f0700cf;
        public static int ic_action_settings=0x7f0700d0;
        public static int ic_launcher=0x7f0700d1;
        public static int ic_link_dropbox=0x7f0700d2;
        public static int ic_link_evernote=0x7f0700d3;
        public static int ic_link_facebook=0x7f0700d4;
        public static int ic_link_github=0x7f0700d5;
        public static int ic_link_google_plus=0x7f0700d6;
        public static int ic_link_lastfm=0x7f0700d7;
        public static int ic_link_linkedin=0x7f0700d8;
        public static int ic_link_skype=0x7f0700d9;
        public static int ic_link_stackoverflow=0x7f0700da;
        public static int ic_link_twitter=0x7f0700db;
        public static int ic_link_vk=0x7f0700dc;
        public static int ic_link_yandex=0x7f0700dd;
        public static int ic_link_youtube=0x7f0700de;
        public static int ic_menu_moreoverflow_normal_holo_light=0x7f0700df;
        public static int impressum=0x7f0700e2;
        public static int info=0x7f0700e3;
        public static int info_content=0x7f0700e4;
        public static int innerorts=0x7f0700e5;
        public static int innerorts_unselected=0x7f0700e6;
        public static int item_background_holo_light=0x7f0700e7;
        public static int kontakt=0x7f0700ec;
        public static int list_focused_holo=0x7f0700ed;
        public static int list_longpressed_holo=0x7f0700ee;
        public static int list_pressed_holo_light=0x7f0700ef;
        public static int list_selector_background_transition_holo_light=0x7f0700f0;
        public static int list_selector_disabled_holo_light=0x7f0700f1;
        public static int lkw=0x7f0700f2;
        public static int lkw_unselected=0x7f0700f3;
        public static int logo=0x7f0700f4;
        public static int mann=0x7f0700f5;
        public static int mann_unselected=0x7f0700f6;
        public static int menue=0x7f0700f7;
        public static int navigation_next_item=0x7f0700f8;
        public static int pkw=0x7f070105;
        public static int pkw_abstand=0x7f070106;
        public static int pkw_unselected=0x7f070107;
        public static int presse=0x7f070108;
        public static int progress_bg_holo_light=0x7f070109;
        public static int progress_horizontal_holo_light=0x7f07010a;
        public static int progress_primary_holo_light=0x7f07010b;
        public static int progress_secondary_holo_light=0x7f07010c;
        public static int promille=0x7f07010d;
        public static int radio_button=0x7f07010e;
        public static int red_button=0x7f07010f;
        public static int red_button_selected=0x7f070110;
        public static int red_button_toggle=0x7f070111;
        public static int red_button_unselected=0x7f070112;
        public static int schloss=0x7f070113;
        public static int schnaps=0x7f070114;
        public static int schnaps_unselected=0x7f070115;
        public static int shadow=0x7f070116;
        public static int ueber_dav=0x7f07011a;
        public static int unterhalt=0x7f07011b;
        public static int video=0x7f07011c;
        public static int wein=0x7f07011d;
        public static int wein_unselected=0x7f07011e;
        private drawable() {}
    }
    public static final class id {
        public static int TextView01=0x7f080006;
        public static int TextView03=0x7f080007;
        public static int TextView04=0x7f080008;
        public static int TextView05=0x7f080009;
        public static int TextView06=0x7f08000a;
        public static int TextView07=0x7f08000b;
        public static int TextView08=0x7f08000c;
        public static int TextView09=0x7f08000d;
        public static int TextView10=0x7f08000e;
        public static int TextView11=0x7f08000f;
        public static int View01=0x7f080011;
        public static int View02=0x7f080012;
        public static int View03=0x7f080013;
        public static int View04=0x7f080014;
        public static int View05=0x7f080015;
        public static int View06=0x7f080016;
        public static int View07=0x7f080017;
        public static int View08=0x7f080018;
        public static int action_settings=0x7f08004a;
        public static int actions=0x7f08004c;
        public static int anschriftImageView=0x7f080054;
        public static int anschriftLinearLayout=0x7f080055;
        public static int anwaltAddress=0x7f080057;
        public static int anwaltName=0x7f080058;
        public static int buttonAnwalt=0x7f08005e;
        public static int buttonArbeitsgemeinschaft=0x7f08005f;
        public static int buttonFachanwalt=0x7f080060;
        public static int buttonFremdsprache=0x7f080061;
        public static int buttonLand=0x7f080062;
        public static int buttonQualifikation=0x7f080064;
        public static int buttonRechtsgebiet=0x7f080065;
        public static int buttonUmkreis=0x7f080066;
        public static int buttonWeitererBeruf=0x7f080067;
        public static int content=0x7f080073;
        public static int divider=0x7f08007c;
        public static int editTextOrt=0x7f08007f;
        public static int editTextPLZ=0x7f080080;
        public static int genderM=0x7f08008b;
        public static int genderW=0x7f08008c;
        public static int genderX=0x7f08008d;
        public static int imageView1=0x7f080095;
        public static int imageView3=0x7f080096;
        public static int infoText=0x7f080099;
        public static int internetImageView=0x7f08009a;
        public static int internetLinearLayout=0x7f08009b;
        public static int lawyerListView=0x7f0800a9;
        public static int listview=0x7f0800ae;
        public static int mailImageView=0x7f0800af;
        public static int mailLinearLayout=0x7f0800b0;
        public static int personLinearLayout=0x7f0800bd;
        public static int presseDate=0x7f0800be;
        public static int presseTitle=0x7f0800bf;
        public static int progress=0x7f0800c0;
        public static int progressBar=0x7f0800c1;
        public static int progressBar1=0x7f0800c2;
        public static int scrollView=0x7f0800ce;
        public static int telefonImageView=0x7f0800f3;
        public static int telefonLinearLayout=0x7f0800f4;
        public static int textAnschrift=0x7f0800f7;
        public static int textAnwalt=0x7f0800f8;
        public static int textEmail=0x7f0800f9;
        public static int textFremdsprachen=0x7f0800fa;
        public static int textInternetadresse=0x7f0800fb;
        public static int textMitgliedschaften=0x7f0800fc;
        public static int textNachname=0x7f0800fd;
        public static int textRechtsgebiete=0x7f0800fe;
        public static int textResult=0x7f0800ff;
        public static int textTelefax=0x7f080102;
        public static int textTelefon=0x7f080103;
        public static int textView1=0x7f080104;
        public static int textViewUmkreis=0x7f080106;
        public static int textVorname=0x7f080107;
        public static int viewDivider1=0x7f080113;
        public static int viewDivider3=0x7f080114;
        public static int webview=0x7f080115;
        private id() {}
    }
    public static final class integer {
        public static int default_pref_fade_max_value=0x7f090006;
        public static int default_pref_fling_delay=0x7f090007;
        private integer() {}
    }
    public static final class layout {
        public static int about=0x7f0b001c;
        public static int action_list_item=0x7f0b001d;
        public static int actions=0x7f0b001e;
        public static int activity_base=0x7f0b001f;
        public static int category_list_item=0x7f0b0021;
        public static int content=0x7f0b0022;
        public static int davbase_tab_indicator_holo=0x7f0b0024;
        public static int dialog_list_view=0x7f0b0025;
        public static int fragment_anwaltsdetails=0x7f0b0026;
        public static int fragment_anwaltsliste=0x7f0b0027;
        public static int fragment_anwaltsqualifikation=0x7f0b0028;
        public static int fragment_anwaltssuche=0x7f0b0029;
        public static int fragment_infotext=0x7f0b002a;
        public static int list_item_anwaltssuche=0x7f0b0032;
        public static int list_item_presse=0x7f0b0033;
        public static int webview=0x7f0b003e;
        private layout() {}
    }
    public static final class menu {
        public static int base=0x7f0c0000;
        private menu() {}
    }
    public static final class string {
        public static int action_settings=0x7f0e001b;
        public static int app_name=0x7f0e001c;
        public static int dav=0x7f0e001d;
        public static int foo=0x7f0e001e;
        public static int hello_world=0x7f0e001f;
        public static int impressum=0x7f0e0020;
        public static int kontakt=0x7f0e003e;
        public static int lawyer_search_result=0x7f0e003f;
        public static int no_connection_dialog=0x7f0e0040;
        public static int no_restriction=0x7f0e0041;
        public static int privacy=0x7f0e0042;
        public static int tempoinfo=0x7f0e0045;
        public static int unterhalt_info=0x7f0e0046;
        private string() {}
    }
    public static final class style {
        public static int AppBaseTheme=0x7f0f0005;
        public static int AppTheme=0x7f0f0006;
        public static int AutoCompleteTextViewDAVBase=0x7f0f0007;
        public static int ButtonDAVBase=0x7f0f00a4;
        public static int CheckBoxDAVBase=0x7f0f00a5;
        public static int DAVBase=0x7f0f00a6;
        public static int EditTextDAVBase=0x7f0f00a7;
        public static int HeaderText=0x7f0f00a8;
        public static int HoloButton_Borderless=0x7f0f00a9;
        public static int ImageButtonDAVBase=0x7f0f00aa;
        public static int ListViewDAVBase=0x7f0f00ab;
        public static int ListViewDAVBase_White=0x7f0f00ac;
        public static int ProgressBarDAVBase=0x7f0f00b7;
        public static int RadioButtonDAVBase=0x7f0f00b8;
        public static int SeekBarDAVBase=0x7f0f00ca;
        public static int SpinnerDAVBase=0x7f0f00cb;
        public static int SpinnerDropDownItemDAVBase=0x7f0f00cc;
        public static int SpinnerItemDAVBase=0x7f0f00cd;
        public static int TabDAVBase=0x7f0f00ce;
        public static int TabTextDAVBase=0x7f0f00cf;
        public static int ToggleDAVBase=0x7f0f0126;
        public static int _DAVBase=0x7f0f0172;
        public static int redButton=0x7f0f0180;
        public static int redButtonToggle=0x7f0f0181;
        private style() {}
    }
}
