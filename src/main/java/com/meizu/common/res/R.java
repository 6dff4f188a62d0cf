package com.meizu.common.res;

public final class R {

    private R() {
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int mz_group_list_footer_height = 2131166296;
        public static final int mz_card_list_item_padding_left = 2131166267;
        public static final int mz_card_list_item_padding_right = 2131166268;
        public static final int mz_list_item_padding_left = 2131166508;
        public static final int mz_list_item_padding_right = 2131166509;
        public static final int mz_alert_dialog_max_height = 2131166190;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int mz_praise_red = 2131231674;
        public static final int mz_tab_ic_praise_red = 2131231864;
        public static final int mz_tab_ic_collect_red = 2131231863;
        public static final int mz_praise_white = 2131231675;
        public static final int mz_collect_red = 2131231457;
        public static final int mz_collect_white = 2131231458;
        public static final int mz_download = 2131231482;
        public static final int mz_download_white = 2131231485;
        public static final int mz_download_pause = 2131231483;
        public static final int mz_download_pause_white = 2131231484;
        public static final int mz_ic_popup_about = 2131231576;
        public static final int mz_ic_popup_app = 2131231577;
        public static final int mz_ic_popup_zip = 2131231584;
        public static final int mz_ic_popup_lyric = 2131231581;
        public static final int mz_ic_popup_music = 2131231582;
        public static final int mz_ic_popup_delete = 2131231579;
        public static final int mz_ic_list_app_big = 2131231539;
        public static final int mz_ic_document_view = 2131231530;
        public static final int mz_ic_document_zip_small = 2131231531;
        public static final int mz_ic_list_app_small = 2131231540;
        public static final int mz_ic_list_bin_small = 2131231541;
        public static final int mz_ic_list_doc_big = 2131231542;
        public static final int mz_ic_list_doc_small = 2131231543;
        public static final int mz_ic_list_html_big = 2131231544;
        public static final int mz_ic_list_html_small = 2131231545;
        public static final int mz_ic_list_nas_small = 2131231556;
        public static final int mz_ic_list_ppt_big = 2131231561;
        public static final int mz_ic_list_ppt_small = 2131231562;
        public static final int mz_ic_list_txt_big = 2131231566;
        public static final int mz_ic_list_txt_small = 2131231567;
        public static final int mz_ic_list_pdf_big = 2131231557;
        public static final int mz_ic_list_pdf_small = 2131231558;
        public static final int mz_ic_list_movie_big = 2131231552;
        public static final int mz_list_comment_right_pic_like_normal = 2131231624;
        public static final int mz_list_comment_right_pic_like_selected = 2131231625;
        public static final int mz_ic_list_movie_small = 2131231553;
        public static final int mz_ic_list_music_big = 2131231554;
        public static final int mz_ic_list_music_small = 2131231555;
        public static final int mz_ic_list_photo_big = 2131231559;
        public static final int mz_ic_list_photo_small = 2131231560;
        public static final int mz_ic_list_unknow_big = 2131231568;
        public static final int mz_ic_list_unknow_small = 2131231569;
        public static final int mz_ic_list_usb_small = 2131231570;
        public static final int mz_ic_list_vcf_small = 2131231571;
        public static final int mz_ic_list_xls_big = 2131231572;
        public static final int mz_ic_list_xls_small = 2131231573;
        public static final int mz_ic_list_zip_big = 2131231574;
        public static final int mz_ic_list_zip_small = 2131231575;
        public static final int mz_ic_popup_done = 2131231580;
        public static final int mz_progress_indeterminate_horizontal = 2131231687;

        public static final int mz_progressbar_indeterminate1 = 2131231696;
        public static final int mz_progressbar_indeterminate2 = 2131231703;
        public static final int mz_progressbar_indeterminate3 = 2131231704;
        public static final int mz_progressbar_indeterminate4 = 2131231705;
        public static final int mz_progressbar_indeterminate5 = 2131231706;
        public static final int mz_progressbar_indeterminate6 = 2131231707;
        public static final int mz_progressbar_indeterminate7 = 2131231708;
        public static final int mz_progressbar_indeterminate8 = 2131231709;
        public static final int mz_progressbar_indeterminate9 = 2131231710;
        public static final int mz_progressbar_indeterminate10 = 2131231697;
        public static final int mz_progressbar_indeterminate11 = 2131231698;
        public static final int mz_progressbar_indeterminate12 = 2131231699;
        public static final int mz_progressbar_indeterminate13 = 2131231700;
        public static final int mz_progressbar_indeterminate14 = 2131231701;
        public static final int mz_progressbar_indeterminate15 = 2131231702;

        public static final int mz_ic_search_empty = 2131231590;
        public static final int mz_ic_sb_back = 2131231585;
        public static final int mz_ic_sb_more_light_normal = 2131231588;

        public static final int mz_smartbar_background_grey = 2131231780;
        public static final int mz_contact_list_pic_small = 2131231461;
        public static final int mz_contact_list_picture = 2131231462;
        public static final int mz_contact_list_picture_small = 2131231465;
        public static final int mz_list_history_background_noshadow = 2131231631;
        public static final int mz_spinner_normal_light = 2131231784;
        public static final int mz_spinner_pressed_light = 2131231785;
        public static final int mz_option_menu_background = 2131231649;

        public static final int mz_status_ic_notify_sync = 2131231857;
        public static final int mz_status_ic_notify_sync_error = 2131231858;
        public static final int mz_status_ic_data_usb = 2131231855;
        public static final int mz_status_ic_notify_sms_failed = 2131231856;
        public static final int mz_status_ic_warnning = 2131231859;

        public static final int mz_stat_sys_upload_anim0 = 2131231841;
        public static final int mz_stat_sys_upload_anim1 = 2131231842;
        public static final int mz_stat_sys_upload_anim2 = 2131231843;
        public static final int mz_stat_sys_upload_anim3 = 2131231844;
        public static final int mz_stat_sys_upload_anim4 = 2131231845;
        public static final int mz_stat_sys_upload_anim5 = 2131231846;

        public static final int mz_stat_sys_upload_anim6 = 2131231847;
        public static final int mz_stat_sys_upload_anim7 = 2131231848;
        public static final int mz_stat_sys_upload_anim8 = 2131231849;
        public static final int mz_stat_sys_upload_anim9 = 2131231850;

        public static final int mz_stat_sys_download_anim0 = 2131231794;
        public static final int mz_stat_sys_download_anim1 = 2131231795;
        public static final int mz_stat_sys_download_anim2 = 2131231806;
        public static final int mz_stat_sys_download_anim3 = 2131231817;
        public static final int mz_stat_sys_download_anim4 = 2131231828;
        public static final int mz_stat_sys_download_anim5 = 2131231829;
        public static final int mz_stat_sys_download_anim6 = 2131231830;
        public static final int mz_stat_sys_download_anim7 = 2131231831;
        public static final int mz_stat_sys_download_anim8 = 2131231832;
        public static final int mz_stat_sys_download_anim9 = 2131231833;
        public static final int mz_stat_sys_download_anim10 = 2131231796;
        public static final int mz_stat_sys_download_anim11 = 2131231797;
        public static final int mz_stat_sys_download_anim12 = 2131231798;
        public static final int mz_stat_sys_download_anim13 = 2131231799;
        public static final int mz_stat_sys_download_anim14 = 2131231800;
        public static final int mz_stat_sys_download_anim15 = 2131231801;
        public static final int mz_stat_sys_download_anim16 = 2131231802;
        public static final int mz_stat_sys_download_anim17 = 2131231803;
        public static final int mz_stat_sys_download_anim18 = 2131231804;
        public static final int mz_stat_sys_download_anim19 = 2131231805;
        public static final int mz_stat_sys_download_anim20 = 2131231807;
        public static final int mz_stat_sys_download_anim21 = 2131231808;
        public static final int mz_stat_sys_download_anim22 = 2131231809;
        public static final int mz_stat_sys_download_anim23 = 2131231810;
        public static final int mz_stat_sys_download_anim24 = 2131231811;
        public static final int mz_stat_sys_download_anim25 = 2131231812;
        public static final int mz_stat_sys_download_anim26 = 2131231813;
        public static final int mz_stat_sys_download_anim27 = 2131231814;
        public static final int mz_stat_sys_download_anim28 = 2131231815;
        public static final int mz_stat_sys_download_anim29 = 2131231816;
        public static final int mz_stat_sys_download_anim30 = 2131231818;
        public static final int mz_stat_sys_download_anim31 = 2131231819;
        public static final int mz_stat_sys_download_anim32 = 2131231820;
        public static final int mz_stat_sys_download_anim33 = 2131231821;
        public static final int mz_stat_sys_download_anim34 = 2131231822;
        public static final int mz_stat_sys_download_anim35 = 2131231823;
        public static final int mz_stat_sys_download_anim36 = 2131231824;
        public static final int mz_stat_sys_download_anim37 = 2131231825;
        public static final int mz_stat_sys_download_anim38 = 2131231826;
        public static final int mz_stat_sys_download_anim39 = 2131231827;

        public static final int mz_tab_ic_refresh_stop_dark = 2131231865;
        public static final int mz_stat_sys_download_arrow = 2131231834;

        public static final int mz_stat_sys_uploaded = 2131231852;
        public static final int mz_stat_sys_downloaded = 2131231837;
        public static final int mz_stat_sys_upload_arrow = 2131231851;

        public static final int mz_stat_sys_warning = 2131231854;
        public static final int mz_stat_sys_download_error = 2131231835;

        public static final int mz_stat_sys_360cloud_backup = 2131231789;
        public static final int mz_stat_sys_360cloud_restore = 2131231790;
        public static final int mz_stat_sys_360cloud_succeed = 2131231791;

        public static final int mz_stat_sys_desktop_backup = 2131231792;
        public static final int mz_stat_sys_desktop_restore = 2131231793;

        public static final int mz_stat_sys_uploading = 2131231853;
        public static final int mz_stat_sys_downloading = 2131231838;
        public static final int mz_stat_sys_downloading_pause = 2131231839;
        public static final int mz_stat_sys_download_upload_circle = 2131231836;

        public static final int mz_stat_notify_sync = 2131231787;
        public static final int mz_stat_notify_sync_error = 2131231788;
        public static final int mz_stat_sys_installed = 2131231840;

        public static final int mz_btn_play_light = 2131231426;
        public static final int mz_btn_play_dark = 2131231425;
        public static final int start_window_backgound = 2131232188;
        public static final int mz_slide_divider_8px = 2131231774;
        public static final int mz_ic_content_toast_success = 2131231528;
        public static final int mz_toast_frame = 2131232153;

        public static final int mz_contact_list_pic_big = 2131231460;

        public static final int mz_edittext_new_normal = 2131231493;
        public static final int mz_edittext_new_error = 2131231492;
        public static final int mz_drawer_list_divider_light = 2131231486;

        public static final int mz_content_btn_close_normal = 2131231466;
        public static final int mz_content_btn_spend_normal = 2131231467;

        public static final int mz_ic_empty_view_network_faild = 2131231532;
        public static final int mz_ic_empty_view_network_faild_dark = 2131231533;
        public static final int mz_ic_empty_view_no_login = 2131231534;
        public static final int mz_ic_empty_view_no_network = 2131231535;
        public static final int mz_ic_empty_view_no_network_dark = 2131231536;
        public static final int mz_ic_empty_view_refresh = 2131231537;
        public static final int mz_ic_empty_view_refresh_dark = 2131231538;

        public static final int mz_ic_popup_refresh = 2131231583;
        public static final int mz_tab_background = 2131231860;

        // 标题栏的icon，沿用icon的命名，在前面加mz_titlebar_
        public static final int mz_titlebar_ic_return_dark = 2131232074;
        public static final int mz_titlebar_ic_return = 2131232073;
        public static final int mz_titlebar_ic_cancel_dark = 2131231927;
        public static final int mz_titlebar_ic_cancel = 2131231926;
        public static final int mz_titlebar_ic_done_dark = 2131231951;
        public static final int mz_titlebar_ic_done = 2131231950;
        public static final int mz_titlebar_ic_account_dark = 2131231894;
        public static final int mz_titlebar_ic_account = 2131231893;
        public static final int mz_titlebar_ic_add_dark = 2131231896;
        public static final int mz_titlebar_ic_add = 2131231895;
        public static final int mz_titlebar_ic_alarm_clock_dark = 2131231898;
        public static final int mz_titlebar_ic_alarm_clock = 2131231897;
        public static final int mz_titlebar_ic_amplification_dark = 2131231900;
        public static final int mz_titlebar_ic_amplification = 2131231899;
        public static final int mz_titlebar_ic_annex_dark = 2131231902;
        public static final int mz_titlebar_ic_annex = 2131231901;
        public static final int mz_titlebar_ic_birthday_dark = 2131231907;
        public static final int mz_titlebar_ic_birthday = 2131231906;
        public static final int mz_titlebar_ic_blacklist_dark = 2131231909;
        public static final int mz_titlebar_ic_blacklist = 2131231908;
        public static final int mz_titlebar_ic_bluetooth_dark = 2131231911;
        public static final int mz_titlebar_ic_bluetooth = 2131231910;
        public static final int mz_titlebar_ic_body_sensor_dark = 2131231913;
        public static final int mz_titlebar_ic_body_sensor = 2131231912;
        public static final int mz_titlebar_ic_bookmarks_dark = 2131231915;
        public static final int mz_titlebar_ic_bookmarks = 2131231914;
        public static final int mz_titlebar_ic_brightness_dark = 2131231917;
        public static final int mz_titlebar_ic_brightness = 2131231916;
        public static final int mz_titlebar_ic_cache_list_dark = 2131231919;
        public static final int mz_titlebar_ic_cache_list = 2131231918;
        public static final int mz_titlebar_ic_calculator_dark = 2131231921;
        public static final int mz_titlebar_ic_calculator = 2131231920;
        public static final int mz_titlebar_ic_calendar_dark = 2131231923;
        public static final int mz_titlebar_ic_calendar = 2131231922;
        public static final int mz_titlebar_ic_camera_dark = 2131231925;
        public static final int mz_titlebar_ic_camera = 2131231924;
        public static final int mz_titlebar_ic_category_dark = 2131231929;
        public static final int mz_titlebar_ic_category = 2131231928;
        public static final int mz_titlebar_ic_clock_dark = 2131231931;
        public static final int mz_titlebar_ic_clock = 2131231930;
        public static final int mz_titlebar_ic_cloud_dark = 2131231933;
        public static final int mz_titlebar_ic_cloud = 2131231932;
        public static final int mz_titlebar_ic_coin_dark = 2131231935;
        public static final int mz_titlebar_ic_coin = 2131231934;
        public static final int mz_titlebar_ic_collect_dark = 2131231937;
        public static final int mz_titlebar_ic_collect = 2131231936;
        public static final int mz_titlebar_ic_comments_dark = 2131231939;
        public static final int mz_titlebar_ic_comments = 2131231938;
        public static final int mz_titlebar_ic_computer_dark = 2131231941;
        public static final int mz_titlebar_ic_computer = 2131231940;
        public static final int mz_titlebar_ic_copy_dark = 2131231943;
        public static final int mz_titlebar_ic_copy = 2131231942;
        public static final int mz_titlebar_ic_countdown_dark = 2131231945;
        public static final int mz_titlebar_ic_countdown = 2131231944;
        public static final int mz_titlebar_ic_dark_dark = 2131231947;
        public static final int mz_titlebar_ic_dark = 2131231946;
        public static final int mz_titlebar_ic_delete_dark = 2131231949;
        public static final int mz_titlebar_ic_delete = 2131231948;
        public static final int mz_titlebar_ic_download_dark = 2131231953;
        public static final int mz_titlebar_ic_download = 2131231952;
        public static final int mz_titlebar_ic_edit_dark = 2131231955;
        public static final int mz_titlebar_ic_edit = 2131231954;
        public static final int mz_titlebar_ic_exit_dark = 2131231957;
        public static final int mz_titlebar_ic_exit = 2131231956;
        public static final int mz_titlebar_ic_expression_dark = 2131231959;
        public static final int mz_titlebar_ic_expression = 2131231958;
        public static final int mz_titlebar_ic_favorite_dark = 2131231961;
        public static final int mz_titlebar_ic_favorite = 2131231960;
        public static final int mz_titlebar_ic_features_dark = 2131231963;
        public static final int mz_titlebar_ic_features = 2131231962;

        public static final int mz_titlebar_ic_features_fold_dark = 2131231965;
        public static final int mz_titlebar_ic_features_fold = 2131231964;

        public static final int mz_titlebar_ic_filter_dark = 2131231967;
        public static final int mz_titlebar_ic_filter = 2131231966;
        public static final int mz_titlebar_ic_floating_window_dark = 2131231969;
        public static final int mz_titlebar_ic_floating_window = 2131231968;
        public static final int mz_titlebar_ic_folder_dark = 2131231971;
        public static final int mz_titlebar_ic_folder = 2131231970;
        public static final int mz_titlebar_ic_forwarding_dark = 2131231973;
        public static final int mz_titlebar_ic_forwarding = 2131231972;
        public static final int mz_titlebar_ic_found_dark = 2131231975;
        public static final int mz_titlebar_ic_found = 2131231974;
        public static final int mz_titlebar_ic_full_screen_dark = 2131231977;
        public static final int mz_titlebar_ic_full_screen = 2131231976;
        public static final int mz_titlebar_ic_game_1_dark = 2131231979;
        public static final int mz_titlebar_ic_game_1 = 2131231978;
        public static final int mz_titlebar_ic_game_2_dark = 2131231981;
        public static final int mz_titlebar_ic_game_2 = 2131231980;
        public static final int mz_titlebar_ic_game_3_dark = 2131231983;
        public static final int mz_titlebar_ic_game_3 = 2131231982;
        public static final int mz_titlebar_ic_game_4_dark = 2131231985;
        public static final int mz_titlebar_ic_game_4 = 2131231984;
        public static final int mz_titlebar_ic_grid_dark = 2131231987;
        public static final int mz_titlebar_ic_grid = 2131231986;
        public static final int mz_titlebar_ic_hidden_window_dark = 2131231989;
        public static final int mz_titlebar_ic_hidden_window = 2131231988;
        public static final int mz_titlebar_ic_historical_dark = 2131231991;
        public static final int mz_titlebar_ic_historical = 2131231990;
        public static final int mz_titlebar_ic_home_dark = 2131231993;
        public static final int mz_titlebar_ic_home = 2131231992;
        public static final int mz_titlebar_ic_information_dark = 2131231995;
        public static final int mz_titlebar_ic_information = 2131231994;
        public static final int mz_titlebar_ic_instructions_dark = 2131231997;
        public static final int mz_titlebar_ic_instructions = 2131231996;
        public static final int mz_titlebar_ic_keyboard_dark = 2131231999;
        public static final int mz_titlebar_ic_keyboard = 2131231998;
        public static final int mz_titlebar_ic_link_dark = 2131232001;
        public static final int mz_titlebar_ic_link = 2131232000;
        public static final int mz_titlebar_ic_list_dark = 2131232003;
        public static final int mz_titlebar_ic_list = 2131232002;
        public static final int mz_titlebar_ic_loan_dark = 2131232005;
        public static final int mz_titlebar_ic_loan = 2131232004;
        public static final int mz_titlebar_ic_local_video_dark = 2131232007;
        public static final int mz_titlebar_ic_local_video = 2131232006;
        public static final int mz_titlebar_ic_location_map_dark = 2131232009;
        public static final int mz_titlebar_ic_location_map = 2131232008;
        public static final int mz_titlebar_ic_lock_dark = 2131232011;
        public static final int mz_titlebar_ic_lock = 2131232010;
        public static final int mz_titlebar_ic_mail_dark = 2131232013;
        public static final int mz_titlebar_ic_mail = 2131232012;
        public static final int mz_titlebar_ic_manuscripts_dark = 2131232015;
        public static final int mz_titlebar_ic_manuscripts = 2131232014;
        public static final int mz_titlebar_ic_members_dark = 2131232017;
        public static final int mz_titlebar_ic_members = 2131232016;
        public static final int mz_titlebar_ic_move_dark = 2131232022;
        public static final int mz_titlebar_ic_move = 2131232021;
        public static final int mz_titlebar_ic_movie_dark = 2131232024;
        public static final int mz_titlebar_ic_movie = 2131232023;
        public static final int mz_titlebar_ic_mute_dark = 2131232026;
        public static final int mz_titlebar_ic_mute = 2131232025;
        public static final int mz_titlebar_ic_narrow_dark = 2131232028;
        public static final int mz_titlebar_ic_narrow = 2131232027;
        public static final int mz_titlebar_ic_next_dark = 2131232030;
        public static final int mz_titlebar_ic_next = 2131232029;
        public static final int mz_titlebar_ic_no_pic_dark = 2131232032;
        public static final int mz_titlebar_ic_no_pic = 2131232031;
        public static final int mz_titlebar_ic_off_dark = 2131232034;
        public static final int mz_titlebar_ic_off = 2131232033;
        public static final int mz_titlebar_ic_options_dark = 2131232036;
        public static final int mz_titlebar_ic_options = 2131232035;
        public static final int mz_titlebar_ic_phone_dark = 2131232038;
        public static final int mz_titlebar_ic_phone = 2131232037;
        public static final int mz_titlebar_ic_photo_dark = 2131232040;
        public static final int mz_titlebar_ic_photo = 2131232039;
        public static final int mz_titlebar_ic_placed_top_dark = 2131232042;
        public static final int mz_titlebar_ic_placed_top = 2131232041;
        public static final int mz_titlebar_ic_play_dark = 2131232046;
        public static final int mz_titlebar_ic_play = 2131232043;
        public static final int mz_titlebar_ic_play_2_dark = 2131232045;
        public static final int mz_titlebar_ic_play_2 = 2131232044;
        public static final int mz_titlebar_ic_positioning_dark = 2131232048;
        public static final int mz_titlebar_ic_positioning = 2131232047;
        public static final int mz_titlebar_ic_praise_dark = 2131232050;
        public static final int mz_titlebar_ic_praise = 2131232049;
        public static final int mz_titlebar_ic_previous_dark = 2131232052;
        public static final int mz_titlebar_ic_previous = 2131232051;
        public static final int mz_titlebar_ic_projection_dark = 2131232054;
        public static final int mz_titlebar_ic_projection = 2131232053;
        public static final int mz_titlebar_ic_protect_dark = 2131232056;
        public static final int mz_titlebar_ic_protect = 2131232055;
        public static final int mz_titlebar_ic_qr_code_dark = 2131232058;
        public static final int mz_titlebar_ic_qr_code = 2131232057;
        public static final int mz_titlebar_ic_ranking_dark = 2131232060;
        public static final int mz_titlebar_ic_ranking = 2131232059;
        public static final int mz_titlebar_ic_read_mail_dark = 2131232062;
        public static final int mz_titlebar_ic_read_mail = 2131232061;
        public static final int mz_titlebar_ic_redo_dark = 2131232064;
        public static final int mz_titlebar_ic_redo = 2131232063;
        public static final int mz_titlebar_ic_refresh_dark = 2131232066;
        public static final int mz_titlebar_ic_refresh = 2131232065;
        public static final int mz_titlebar_ic_remind_dark = 2131232068;
        public static final int mz_titlebar_ic_remind = 2131232067;
        public static final int mz_titlebar_ic_reply = 2131232069;
        public static final int mz_titlebar_ic_reply_all = 2131232070;
        public static final int mz_titlebar_ic_reply_all_dark = 2131232071;
        public static final int mz_titlebar_ic_reply_dark = 2131232072;
        public static final int mz_titlebar_ic_save_web_dark = 2131232076;
        public static final int mz_titlebar_ic_save_web = 2131232075;
        public static final int mz_titlebar_ic_saved_web_dark = 2131232078;
        public static final int mz_titlebar_ic_saved_web = 2131232077;
        public static final int mz_titlebar_ic_scanning_dark = 2131232080;
        public static final int mz_titlebar_ic_scanning = 2131232079;
        public static final int mz_titlebar_ic_screen_rotation_dark = 2131232082;
        public static final int mz_titlebar_ic_screen_rotation = 2131232081;
        public static final int mz_titlebar_ic_search_dark = 2131232084;
        public static final int mz_titlebar_ic_search = 2131232083;
        public static final int mz_titlebar_ic_send_dark = 2131232086;
        public static final int mz_titlebar_ic_send = 2131232085;
        public static final int mz_titlebar_ic_setting_dark = 2131232088;
        public static final int mz_titlebar_ic_setting = 2131232087;
        public static final int mz_titlebar_ic_share_dark = 2131232092;
        public static final int mz_titlebar_ic_share = 2131232089;
        public static final int mz_titlebar_ic_share_2_dark = 2131232091;
        public static final int mz_titlebar_ic_share_2 = 2131232090;
        public static final int mz_titlebar_ic_shopping_dark = 2131232096;
        public static final int mz_titlebar_ic_shopping = 2131232093;
        public static final int mz_titlebar_ic_shopping_cart_dark = 2131232095;
        public static final int mz_titlebar_ic_shopping_cart = 2131232094;
        public static final int mz_titlebar_ic_sorting_dark = 2131232098;
        public static final int mz_titlebar_ic_sorting = 2131232097;
        public static final int mz_titlebar_ic_stopwatch_dark = 2131232100;
        public static final int mz_titlebar_ic_stopwatch = 2131232099;
        public static final int mz_titlebar_ic_storage_dark = 2131232102;
        public static final int mz_titlebar_ic_storage = 2131232101;
        public static final int mz_titlebar_ic_subscribe_dark = 2131232104;
        public static final int mz_titlebar_ic_subscribe = 2131232103;
        public static final int mz_titlebar_ic_suspend_dark = 2131232106;
        public static final int mz_titlebar_ic_suspend = 2131232105;
        public static final int mz_titlebar_ic_tab_unfold_light = 2131232108;
        public static final int mz_titlebar_ic_tailoring_dark = 2131232110;
        public static final int mz_titlebar_ic_tailoring = 2131232109;
        public static final int mz_titlebar_ic_text_dark = 2131232112;
        public static final int mz_titlebar_ic_text = 2131232111;
        public static final int mz_titlebar_ic_theme_dark = 2131232114;
        public static final int mz_titlebar_ic_theme = 2131232113;
        public static final int mz_titlebar_ic_toolkit_dark = 2131232118;
        public static final int mz_titlebar_ic_toolkit = 2131232117;
        public static final int mz_titlebar_ic_tool_dark = 2131232116;
        public static final int mz_titlebar_ic_tool = 2131232115;
        public static final int mz_titlebar_ic_unlock_dark = 2131232120;
        public static final int mz_titlebar_ic_unlock = 2131232119;
        public static final int mz_titlebar_ic_upload = 2131232121;
        public static final int mz_titlebar_ic_upload_dark = 2131232122;
        public static final int mz_titlebar_ic_video_dark = 2131232124;
        public static final int mz_titlebar_ic_video = 2131232123;
        public static final int mz_titlebar_ic_voice = 2131232125;
        public static final int mz_titlebar_ic_voice_dark = 2131232126;
        public static final int mz_titlebar_ic_volume_dark = 2131232128;
        public static final int mz_titlebar_ic_volume = 2131232127;
        public static final int mz_titlebar_ic_vpn_dark = 2131232130;
        public static final int mz_titlebar_ic_vpn = 2131232129;
        public static final int mz_titlebar_ic_welfare_dark = 2131232132;
        public static final int mz_titlebar_ic_welfare = 2131232131;
        public static final int mz_titlebar_ic_wifi_dark = 2131232134;
        public static final int mz_titlebar_ic_wifi = 2131232133;
        public static final int mz_titlebar_ic_window_dark = 2131232136;
        public static final int mz_titlebar_ic_window = 2131232135;
        public static final int mz_titlebar_ic_world_dark = 2131232138;
        public static final int mz_titlebar_ic_world = 2131232137;

        // 侧边栏icon
        public static final int mz_sidebar_pic_user = 2131231773;
        // 标题栏用户按钮icon
        public static final int mz_titlebar_pic_user = 2131232139;

        public static final int mz_dialog_full_light_bg = 2131231481;
        public static final int mz_dialog_card_bg_light = 2131231480;

        public static final int mz_topbar_background = 2131232154;
        public static final int mz_topbar_shadow_light = 2131232156;

        public static final int mz_recipient_divider_email_2px = 2131231714;
        public static final int mz_search_view_textfield_hover_default = 2131231763;
        public static final int mc_list_category_contact_partition_header_background = 2131231272;

    }

    public static final class string {
        private string() {
        }

        public static final int alwaysUse = 2131820574;

        public static final int mz_network_unavailable_hint = 2131820865;

        public static final int date_time_set = 2131820587;

        public static final int mz_wif_setting_dialog_message = 2131820918;
        public static final int mz_wif_setting_dialog_set = 2131820919;
        public static final int mz_date_time_year = 2131820864;
        public static final int mz_date_time_month = 2131820862;
        public static final int mz_date_time_day = 2131820859;
        public static final int mz_date_time_hour = 2131820860;
        public static final int mz_date_time_min = 2131820861;
        public static final int mz_date_time_sec = 2131820863;
    }
}
