package com.garlanix.jzgcarchoose;

public final class R {

    public static final class attr {
        public static final int dividerWidth = 2130968877;

        private attr() {
        }
    }

    public static final class color {
        public static final int accent_1 = 2131099675;
        public static final int all_track_color = 2131099680;
        public static final int background_1 = 2131099688;
        public static final int bg_grey = 2131099697;
        public static final int bg_item_bule = 2131099699;
        public static final int bg_item_green = 2131099700;
        public static final int block_column_1 = 2131099713;
        public static final int block_column_2 = 2131099714;
        public static final int block_column_3 = 2131099715;
        public static final int blue_wathet_textcolor = 2131099720;
        public static final int body_text_1 = 2131099722;
        public static final int body_text_1_inverse = 2131099723;
        public static final int body_text_2 = 2131099724;
        public static final int body_text_2_inverse = 2131099725;
        public static final int body_text_disabled = 2131099726;
        public static final int categroy_title = 2131099746;
        public static final int dark_grey_text = 2131099776;
        public static final int dialog_bg_half_color = 2131099816;
        public static final int dialog_text_color = 2131099817;
        public static final int green_textcolor = 2131099860;
        public static final int grey1 = 2131099861;
        public static final int grey2 = 2131099862;
        public static final int grey3 = 2131099863;
        public static final int grey4 = 2131099864;
        public static final int grey5 = 2131099865;
        public static final int hyperlink = 2131099899;
        public static final int light_grey_text = 2131099903;
        public static final int line_bg = 2131099910;
        public static final int list_click = 2131099912;
        public static final int main_bg = 2131099920;
        public static final int orange2 = 2131100012;
        public static final int radio_item_text_color = 2131100036;
        public static final int red = 2131100037;
        public static final int replace_blue1_color = 2131100041;
        public static final int table_row_green_color = 2131100166;
        public static final int table_row_grey_color = 2131100167;
        public static final int text_color_1 = 2131100174;
        public static final int text_green_normal = 2131100177;
        public static final int text_item_title_black = 2131100179;
        public static final int text_item_title_grey = 2131100180;
        public static final int text_item_title_orange = 2131100181;
        public static final int text_listtitle_grey = 2131100182;
        public static final int text_orange_1 = 2131100184;
        public static final int title = 2131100188;
        public static final int title_bg = 2131100189;
        public static final int top_color = 2131100195;
        public static final int transparencyaa = 2131100198;
        public static final int transparent = 2131100199;
        public static final int valuation_bg = 2131100200;
        public static final int whats_on_separator = 2131100208;
        public static final int white = 2131100209;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165266;
        public static final int activity_vertical_margin = 2131165269;
        public static final int bottom_ellipsis_height = 2131165273;
        public static final int bottom_text_size = 2131165274;
        public static final int carsource_item_title = 2131165286;
        public static final int default_padding_bottom = 2131165298;
        public static final int default_padding_top = 2131165299;
        public static final int floating_label_text_size = 2131165358;
        public static final int inner_components_spacing = 2131165376;
        public static final int inner_padding_left = 2131165377;
        public static final int inner_padding_right = 2131165378;
        public static final int jzg_common_size = 2131165384;
        public static final int jzg_common_small_size = 2131165385;
        public static final int jzg_remit_btn_size = 2131165386;
        public static final int jzg_title_size = 2131165387;
        public static final int sale_item_height = 2131166296;
        public static final int sale_item_text_size = 2131166297;
        public static final int split_line = 2131166390;
        public static final int standard_padding = 2131166391;
        public static final int table_height = 2131166397;
        public static final int table_width = 2131166398;
        public static final int top_height = 2131166413;
        public static final int valuation_item_right_width = 2131166414;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int jzgcarchoose_bg_loading = 2131231346;
        public static final int jzgcarchoose_bg_white = 2131231347;
        public static final int jzgcarchoose_def_img_2x = 2131231348;
        public static final int jzgcarchoose_delete = 2131231349;
        public static final int jzgcarchoose_ic_launcher = 2131231350;
        public static final int jzgcarchoose_jingzhengu = 2131231351;
        public static final int jzgcarchoose_layout_click = 2131231352;
        public static final int jzgcarchoose_refresh_loading = 2131231353;
        public static final int jzgcarchoose_shadow_long = 2131231354;
        public static final int jzgcarchoose_split_line1 = 2131231355;

        private drawable() {
        }
    }

    public static final class id {
        public static final int alpha = 2131296351;
        public static final int car_image = 2131296436;
        public static final int car_name = 2131296437;
        public static final int chooseLayout = 2131296474;
        public static final int index_car_index_list = 2131296807;
        public static final int index_car_list = 2131296808;
        public static final int index_car_type_drawer = 2131296809;
        public static final int index_car_type_handle = 2131296810;
        public static final int index_car_type_list_content = 2131296811;
        public static final int index_car_type_list_content_layout = 2131296812;
        public static final int index_car_yearstyle_content = 2131296813;
        public static final int index_car_yearstyle_content_layout = 2131296814;
        public static final int index_car_yearstyle_drawer = 2131296815;
        public static final int index_car_yearstyle_handle = 2131296816;
        public static final int query_car_left_back = 2131297262;
        public static final int tv_title_center_text = 2131298247;
        public static final int addexam_list_icon = 2131296341;
        public static final int addexam_list_item_price = 2131296342;
        public static final int addexam_list_item_priceHint = 2131296343;
        public static final int addexam_list_item_text = 2131296344;
        public static final int load_img = 2131297086;
        public static final int load_text = 2131297087;
        public static final int regionThreeImg = 2131297282;
        public static final int textView = 2131297931;
        public static final int text_show = 2131297938;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_main = 2131492948;
        public static final int jzgcarchoose_addexam_list_item = 2131493136;
        public static final int jzgcarchoose_addexam_list_item_tag = 2131493137;
        public static final int jzgcarchoose_car_list_content = 2131493138;
        public static final int jzgcarchoose_custom_data_view = 2131493139;
        public static final int jzgcarchoose_query_car = 2131493140;
        public static final int jzgcarchoose_refresh_loading = 2131493141;

        private layout() {
        }
    }

    public static final class string {
        public static final int action_settings = 2131689505;
        public static final int app_name = 2131689512;
        public static final int del_text = 2131689549;
        public static final int factory_car = 2131689570;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_YourApp_FloatLabel = 2131755408;
        public static final int common_edit_input_style = 2131755724;
        public static final int common_edit_input_style_2 = 2131755725;
        public static final int common_grey_text_style = 2131755726;
        public static final int common_light_blue_text_style = 2131755728;
        public static final int common_light_grey_text_style = 2131755729;
        public static final int common_orange_text_style = 2131755730;
        public static final int common_text_size = 2131755731;
        public static final int common_white_text_style = 2131755733;
        public static final int dialog_hint = 2131755741;
        public static final int large_orange_text_style = 2131755747;
        public static final int large_text_size = 2131755748;
        public static final int small_dark_grey_text_style = 2131755779;
        public static final int small_green_text_style = 2131755780;
        public static final int small_grey_text_style = 2131755781;
        public static final int small_light_blue_text_style = 2131755782;
        public static final int small_orange_text_style = 2131755783;
        public static final int small_text_size = 2131755784;
        public static final int small_white_text_style = 2131755785;
        public static final int view_discover_filter_textStyle = 2131755841;
        public static final int view_discover_light_grey = 2131755842;
        public static final int xlarge_green_text_style = 2131755844;
        public static final int xlarge_orange_text_style = 2131755845;
        public static final int xlarge_text_size = 2131755846;
        public static final int dialog = 2131755739;

        private style() {
        }
    }

    public static final class styleable {
        public static final int JzgCarChooseHorizontalListView_android_divider = 1;
        public static final int JzgCarChooseHorizontalListView_android_fadingEdgeLength = 0;
        public static final int JzgCarChooseHorizontalListView_android_requiresFadingEdge = 2;
        public static final int JzgCarChooseHorizontalListView_dividerWidth = 3;
        public static final int[] JzgCarChooseHorizontalListView = {16842976, 16843049, 16843685, R.attr.dividerWidth};

        private styleable() {
        }
    }

    private R() {
    }
}
