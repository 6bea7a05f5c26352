package com.bririlor.lwp.cloudymoutains;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class anim {
        public static final int easy3d_slide_in_from_left=0x7f040000;
        public static final int easy3d_slide_in_from_right=0x7f040001;
        public static final int easy3d_slide_out_to_left=0x7f040002;
        public static final int easy3d_slide_out_to_right=0x7f040003;
        public static final int slide_in_from_bottom=0x7f040004;
        public static final int slide_in_from_top=0x7f040005;
        public static final int slide_out_to_bottom=0x7f040006;
        public static final int slide_out_to_top=0x7f040007;
        public static final int umeng_fb_slide_in_from_left=0x7f040008;
        public static final int umeng_fb_slide_in_from_right=0x7f040009;
        public static final int umeng_fb_slide_out_from_left=0x7f04000a;
        public static final int umeng_fb_slide_out_from_right=0x7f04000b;
    }
    public static final class array {
        public static final int main_preview__more=0x7f080002;
        public static final int saveTime_list_int=0x7f080001;
        public static final int saveTime_list_str=0x7f080000;
    }
    public static final class attr {
        /**  星星的颜色。
         */
        public static final int arrowColor=0x7f010005;
        /**  箭头的高度.
         */
        public static final int arrowHeight=0x7f01000f;
        /**  箭头的宽带.
         */
        public static final int arrowWidth=0x7f01000e;
        /**  圆弧的颜色.
         */
        public static final int barColor=0x7f010003;
        /**  弧的长度(0-360或者-1~1).
         */
        public static final int barLength=0x7f01000d;
        /**  弧的类型.
         */
        public static final int barType=0x7f01000a;
        /**  弧的宽带.
         */
        public static final int barWidth=0x7f01000c;
        /**  圆环的颜色.
         */
        public static final int circleColor=0x7f010009;
        /**  描边颜色.
         */
        public static final int contourColor=0x7f010010;
        /**  描边宽带.
         */
        public static final int contourSize=0x7f010011;
        /**  圆环开始转动的延迟.
         */
        public static final int delayMillis=0x7f010008;
        /**  分割线的宽度,负值垂直显示，正值水平显示
         */
        public static final int dividerWidth=0x7f010012;
        /**  是否打开.
         */
        public static final int isOpen=0x7f010014;
        /**  圆圈的半径.
         */
        public static final int radius=0x7f01000b;
        /**  外圈的颜色.
         */
        public static final int rimColor=0x7f010004;
        /**  外圈的宽带.
         */
        public static final int rimWidth=0x7f010006;
        /**  自动下落的速度。0.0～1.0.
         */
        public static final int spinSpeed=0x7f010007;
        /**  绘制的文本.
         */
        public static final int text=0x7f010000;
        /**  文本颜色.
         */
        public static final int textColor=0x7f010001;
        /**  文本大小.
         */
        public static final int textSize=0x7f010002;
        /**  滑动开关的滑块颜色
         */
        public static final int themeColor=0x7f010013;
        /**  边框颜色.
         */
        public static final int riv_border_color=0x7f010017;
        /**  边框宽度.
         */
        public static final int riv_border_width=0x7f010016;
        /**  图片圆角.
         */
        public static final int riv_corner_radius=0x7f010015;
        /**  是否拉伸背景.
         */
        public static final int riv_mutate_background=0x7f010018;
        /**  是否是圆.
         */
        public static final int riv_oval=0x7f010019;
        /**  当ImageView的大小大于图片的时候,按照指定的铺放方式显示,与src冲突.
         */
        public static final int riv_tile_mode=0x7f01001a;
        /**  当ImageView的大小大于图片的时候,X轴按照指定的铺放方式显示,与src冲突.
         */
        public static final int riv_tile_mode_x=0x7f01001b;
        /**  当ImageView的大小大于图片的时候,Y轴按照指定的铺放方式显示,与src冲突.
         */
        public static final int riv_tile_mode_y=0x7f01001c;
    }
    public static final class color {
        public static final int actionbar_selector_color=0x7f06000d;
        public static final int activityBg=0x7f06002a;
        public static final int activityTitle=0x7f060013;
        public static final int activity_title_pre=0x7f060028;
        public static final int barColor=0x7f060017;
        public static final int barGray=0x7f060016;
        public static final int black=0x7f060005;
        public static final int borderDefaultColor=0x7f060008;
        public static final int btn_graybg=0x7f060018;
        public static final int bule_to_dark=0x7f06002f;
        public static final int comment_son_item=0x7f060003;
        public static final int dark_alpha_black=0x7f060010;
        public static final int darker_alpha_black=0x7f060011;
        public static final int deep_gray=0x7f060029;
        public static final int dialog_bg_color=0x7f06001e;
        public static final int dialog_btn_default=0x7f060020;
        public static final int dialog_btn_pressed=0x7f060021;
        public static final int dialog_info_color=0x7f06001f;
        public static final int dialog_title_color=0x7f06001d;
        public static final int divider=0x7f06002c;
        public static final int gray=0x7f060006;
        public static final int gray_to_dark=0x7f060030;
        public static final int graybg=0x7f060015;
        public static final int half_alpha_black=0x7f06000f;
        public static final int hint_text_color_dark_bg=0x7f06000c;
        public static final int mainBG=0x7f060009;
        public static final int main_bg_color=0x7f060012;
        public static final int msg_item_bg=0x7f060023;
        public static final int no_click_text=0x7f060026;
        public static final int opinion_gray=0x7f06001c;
        public static final int pre_unselect=0x7f060024;
        public static final int preview_item_bg=0x7f060022;
        public static final int progress_bg_color=0x7f060025;
        public static final int progress_color=0x7f060002;
        public static final int pvv2_apply_cyan=0x7f060000;
        public static final int setting_item_graybg=0x7f060019;
        public static final int setting_item_line=0x7f06001a;
        public static final int setting_item_text=0x7f06001b;
        public static final int tab_bg=0x7f060001;
        public static final int textColorHint=0x7f06000a;
        public static final int textTopTitle=0x7f06000b;
        public static final int text_black_color=0x7f060027;
        public static final int titleShadow=0x7f060014;
        public static final int transparent=0x7f06002b;
        public static final int transparentColor=0x7f060007;
        public static final int umeng_fb_color_btn_normal=0x7f06002e;
        public static final int umeng_fb_color_btn_pressed=0x7f06002d;
        public static final int white=0x7f060004;
        public static final int white_color_disable=0x7f06000e;
    }
    public static final class drawable {
        public static final int about_us=0x7f020000;
        public static final int bule_to_dark=0x7f020001;
        public static final int changebackground_alpha_btn=0x7f020002;
        public static final int comment_son_item_selector=0x7f020003;
        public static final int default_img=0x7f020004;
        public static final int dialog_button_bg=0x7f020005;
        public static final int easy3_image_text_bg=0x7f020006;
        public static final int easy3d_ad_loading=0x7f020007;
        public static final int easy3d_ic_about_zhcn=0x7f020008;
        public static final int easy3d_ic_close=0x7f020009;
        public static final int easy3d_ic_close_white=0x7f02000a;
        public static final int easy3d_ic_menu=0x7f02000b;
        public static final int easy3d_ic_mx=0x7f02000c;
        public static final int easy3d_ic_right=0x7f02000d;
        public static final int easy3d_ic_setting_item_bg=0x7f02000e;
        public static final int easy3d_ic_setup=0x7f02000f;
        public static final int easy3d_ic_shadowbottom=0x7f020010;
        public static final int easy3d_ic_share=0x7f020011;
        public static final int easy3d_ic_spot=0x7f020012;
        public static final int easy3d_msg_text_bg=0x7f020013;
        public static final int easy3d_title_shadow=0x7f020014;
        public static final int feedback=0x7f020015;
        public static final int food_rating_bar_full=0x7f020016;
        public static final int ic_img_line_v=0x7f020017;
        public static final int icon=0x7f020018;
        public static final int loading_01=0x7f020019;
        public static final int main_back=0x7f02001a;
        public static final int message_bg=0x7f02001b;
        public static final int mian_back=0x7f02001c;
        public static final int more=0x7f02001d;
        public static final int pingl=0x7f02001e;
        public static final int point_nor=0x7f02001f;
        public static final int point_sel=0x7f020020;
        public static final int pup_share=0x7f020021;
        public static final int pupwindow_listselector=0x7f020022;
        public static final int select=0x7f020023;
        public static final int settings=0x7f020024;
        public static final int shape_collection=0x7f020025;
        public static final int share02=0x7f020026;
        public static final int ts_cn=0x7f020027;
        public static final int ts_en=0x7f020028;
        public static final int umeng_common_gradient_green=0x7f020029;
        public static final int umeng_common_gradient_orange=0x7f02002a;
        public static final int umeng_common_gradient_red=0x7f02002b;
        public static final int umeng_fb_arrow_right=0x7f02002c;
        public static final int umeng_fb_back_normal=0x7f02002d;
        public static final int umeng_fb_back_selected=0x7f02002e;
        public static final int umeng_fb_back_selector=0x7f02002f;
        public static final int umeng_fb_bar_bg=0x7f020030;
        public static final int umeng_fb_btn_bg_selector=0x7f020031;
        public static final int umeng_fb_conversation_bg=0x7f020032;
        public static final int umeng_fb_gradient_green=0x7f020033;
        public static final int umeng_fb_gradient_orange=0x7f020034;
        public static final int umeng_fb_gray_frame=0x7f020035;
        public static final int umeng_fb_list_item=0x7f020036;
        public static final int umeng_fb_list_item_pressed=0x7f020037;
        public static final int umeng_fb_list_item_selector=0x7f020038;
        public static final int umeng_fb_logo=0x7f020039;
        public static final int umeng_fb_point_new=0x7f02003a;
        public static final int umeng_fb_point_normal=0x7f02003b;
        public static final int umeng_fb_reply_left_bg=0x7f02003c;
        public static final int umeng_fb_reply_right_bg=0x7f02003d;
        public static final int umeng_fb_see_list_normal=0x7f02003e;
        public static final int umeng_fb_see_list_pressed=0x7f02003f;
        public static final int umeng_fb_see_list_selector=0x7f020040;
        public static final int umeng_fb_statusbar_icon=0x7f020041;
        public static final int umeng_fb_submit_selector=0x7f020042;
        public static final int umeng_fb_tick_normal=0x7f020043;
        public static final int umeng_fb_tick_selected=0x7f020044;
        public static final int umeng_fb_tick_selector=0x7f020045;
        public static final int umeng_fb_top_banner=0x7f020046;
        public static final int umeng_fb_user_bubble=0x7f020047;
        public static final int umeng_fb_write_normal=0x7f020048;
        public static final int umeng_fb_write_pressed=0x7f020049;
        public static final int umeng_fb_write_selector=0x7f02004a;
        public static final int wait_bar=0x7f02004b;
        public static final int zimu_bg=0x7f02004c;
    }
    public static final class dimen {
        public static final int app_imageview_corenr=0x7f070007;
        public static final int easy3d_grid_padding=0x7f070008;
        public static final int easy3d_grid_space=0x7f070009;
        public static final int float_logo_height=0x7f07000b;
        public static final int float_logo_width=0x7f07000a;
        public static final int header_footer_bottom_padding=0x7f070005;
        /** * 头部和底部的左右padding    
         */
        public static final int header_footer_left_right_padding=0x7f070003;
        public static final int header_footer_top_padding=0x7f070004;
        public static final int imageview_corenr=0x7f070006;
        public static final int indicator_corner_radius=0x7f070001;
        /**  indicator 内边距.
         */
        public static final int indicator_internal_padding=0x7f070002;
        public static final int indicator_right_padding=0x7f070000;
    }
    public static final class id {
        public static final int app_info=0x7f09003f;
        public static final int app_listView=0x7f090004;
        public static final int app_list_layout=0x7f090005;
        public static final int app_list_progressBar=0x7f090006;
        public static final int app_logo=0x7f09003b;
        public static final int app_name=0x7f09003e;
        public static final int audio_checkbox=0x7f090029;
        public static final int audio_enable=0x7f090028;
        public static final int auto_install=0x7f090030;
        public static final int back=0x7f09000b;
        public static final int btn_cancel=0x7f090012;
        public static final int btn_download_store=0x7f090011;
        public static final int cancel=0x7f090050;
        public static final int checkBox=0x7f090020;
        public static final int clamp=0x7f090000;
        public static final int dialog_btn_cancel=0x7f090016;
        public static final int dialog_btn_ok=0x7f090015;
        public static final int dialog_desc=0x7f09000f;
        public static final int dialog_info=0x7f090014;
        public static final int dialog_main=0x7f090013;
        public static final int dialog_title=0x7f09000e;
        public static final int easy3d_preview=0x7f090021;
        public static final int easy3d_version=0x7f09001d;
        public static final int fl_inner=0x7f090049;
        public static final int float_window=0x7f090032;
        public static final int hint=0x7f090007;
        public static final int icon=0x7f09000a;
        public static final int image=0x7f090051;
        public static final int imageClose=0x7f090035;
        public static final int imageShare=0x7f090037;
        public static final int imageTip=0x7f090026;
        public static final int imageView=0x7f090017;
        public static final int imageView1=0x7f090041;
        public static final int imageView2=0x7f090042;
        public static final int imageView3=0x7f090043;
        public static final int imageView4=0x7f090044;
        public static final int imageView_more=0x7f09000d;
        public static final int info=0x7f090018;
        public static final int layout=0x7f090003;
        public static final int linearLayout1=0x7f09003c;
        public static final int ll_item=0x7f09001f;
        public static final int mirror=0x7f090002;
        public static final int neihe=0x7f09001c;
        public static final int notification_checkbox=0x7f09002c;
        public static final int notification_enable=0x7f09002b;
        public static final int notification_progressBar=0x7f090047;
        public static final int notification_textView=0x7f090045;
        public static final int power_saving=0x7f09002e;
        public static final int power_saving_rl=0x7f09002d;
        public static final int power_saving_value=0x7f09002f;
        public static final int progressBar=0x7f090039;
        public static final int progress_textView=0x7f090048;
        public static final int pull_to_refresh_image=0x7f09004a;
        public static final int pull_to_refresh_progress=0x7f09004b;
        public static final int pull_to_refresh_sub_text=0x7f09004d;
        public static final int pull_to_refresh_text=0x7f09004c;
        public static final int pup_textView=0x7f090052;
        public static final int rateName=0x7f09004e;
        public static final int rate_list=0x7f09004f;
        public static final int relative_layout=0x7f09003d;
        public static final int repeat=0x7f090001;
        public static final int rlTip=0x7f090025;
        public static final int rl_audio=0x7f090027;
        public static final int rl_bottom=0x7f090023;
        public static final int rl_item=0x7f09003a;
        public static final int rl_main=0x7f090034;
        public static final int rl_notification=0x7f09002a;
        public static final int rl_title=0x7f090008;
        public static final int shadow_line_3=0x7f090031;
        public static final int textInfo=0x7f09001e;
        public static final int textTitle=0x7f090036;
        public static final int textView1=0x7f090033;
        public static final int textView_time=0x7f090046;
        public static final int title=0x7f09000c;
        public static final int tv_install=0x7f090040;
        public static final int tv_setting=0x7f090024;
        public static final int umeng_common_icon_view=0x7f090053;
        public static final int umeng_common_notification=0x7f090057;
        public static final int umeng_common_notification_controller=0x7f090054;
        public static final int umeng_common_progress_bar=0x7f09005a;
        public static final int umeng_common_progress_text=0x7f090059;
        public static final int umeng_common_rich_notification_cancel=0x7f090056;
        public static final int umeng_common_rich_notification_continue=0x7f090055;
        public static final int umeng_common_title=0x7f090058;
        public static final int umeng_fb_back=0x7f09005c;
        public static final int umeng_fb_contact_header=0x7f09005b;
        public static final int umeng_fb_contact_info=0x7f09005e;
        public static final int umeng_fb_contact_update_at=0x7f09005f;
        public static final int umeng_fb_conversation_contact_entry=0x7f090061;
        public static final int umeng_fb_conversation_header=0x7f090060;
        public static final int umeng_fb_conversation_list_wrapper=0x7f090062;
        public static final int umeng_fb_conversation_umeng_logo=0x7f090067;
        public static final int umeng_fb_list_reply_header=0x7f090068;
        public static final int umeng_fb_reply_content=0x7f090066;
        public static final int umeng_fb_reply_content_wrapper=0x7f090064;
        public static final int umeng_fb_reply_date=0x7f090069;
        public static final int umeng_fb_reply_list=0x7f090063;
        public static final int umeng_fb_save=0x7f09005d;
        public static final int umeng_fb_send=0x7f090065;
        public static final int version_name=0x7f09001b;
        public static final int version_txt=0x7f09001a;
        public static final int view=0x7f090010;
        public static final int view1=0x7f090009;
        public static final int wallpaper_view=0x7f090022;
        public static final int webView=0x7f090038;
        public static final int ixvorix_link=0x7f090019;
    }
    public static final class layout {
        //应用列表
        public static final int activity_app_list=0x7f030000;
        public static final int base_title_layout=0x7f030001;
        public static final int dialog_auto_install=0x7f030002;
        public static final int dialog_button_bg=0x7f030003;
        public static final int dialog_update_version=0x7f030004;
        public static final int easy3d_about=0x7f030005;
        public static final int easy3d_myshare_info=0x7f030006;
        public static final int easy3d_preference_item=0x7f030007;
        //引导设置
        public static final int easy3d_preview=0x7f030008;
        public static final int easy3d_setting=0x7f030009;
        public static final int easy3d_store_introduce=0x7f03000a;
        public static final int easy3d_web=0x7f03000b;
        public static final int item_recommend_app=0x7f03000c;
        public static final int notification_imgs_display=0x7f03000d;
        public static final int notification_item_progress=0x7f03000e;
        public static final int pull_to_refresh_header_vertical=0x7f03000f;
        public static final int rate_list_item=0x7f030010;
        public static final int setting_rate_list=0x7f030011;
        public static final int textview=0x7f030012;
        public static final int umeng_common_download_notification=0x7f030013;
        public static final int umeng_fb_activity_contact=0x7f030014;
        public static final int umeng_fb_activity_conversation=0x7f030015;
        public static final int umeng_fb_list_header=0x7f030016;
        public static final int umeng_fb_list_item=0x7f030017;
        public static final int umeng_fb_new_reply_alert_dialog=0x7f030018;
    }
    public static final class string {
        public static final int about=0x7f0a0010;
        public static final int accessibility_btn_desc=0x7f0a0041;
        public static final int accessibility_btn_description=0x7f0a0042;
        public static final int accessibility_service_description=0x7f0a003d;
        public static final int accessibility_service_name=0x7f0a0040;
        public static final int allow_Notice=0x7f0a0032;
        public static final int apk_installed=0x7f0a0009;
        public static final int app_share_to_timeline=0x7f0a0024;
        public static final int appstore_name=0x7f0a0014;
        public static final int appstore_pkg=0x7f0a0013;
        public static final int audio_setting=0x7f0a000f;
        public static final int auto_change_wallpaper=0x7f0a0044;
        public static final int auto_install_set=0x7f0a003e;
        public static final int cancel=0x7f0a0021;
        public static final int click_download=0x7f0a001a;
        public static final int close=0x7f0a0052;
        public static final int core=0x7f0a0050;
        public static final int current_version=0x7f0a001c;
        public static final int delete=0x7f0a005a;
        public static final int dialog_info=0x7f0a0019;
        public static final int dialog_title=0x7f0a0018;
        public static final int diy_wallpaper=0x7f0a0047;
        public static final int download=0x7f0a0028;
        public static final int download_finish=0x7f0a0038;
        public static final int download_myshare=0x7f0a0011;
        public static final int downloading=0x7f0a002c;
        public static final int easy3d_libso=0x7f0a0000;
        public static final int easy3d_wallpaper_s=0x7f0a003f;
        public static final int enable_lockscreen_tips=0x7f0a0036;
        public static final int exit_tip=0x7f0a002e;
        public static final int five_minutes=0x7f0a0056;
        public static final int float_window=0x7f0a0043;
        public static final int get_sys_screen_close_time=0x7f0a0057;
        public static final int has_update=0x7f0a001b;
        public static final int hint_uninstall_apps=0x7f0a0059;
        public static final int immediately_experience=0x7f0a003b;
        public static final int indownload=0x7f0a000b;
        public static final int info_myshare=0x7f0a0012;
        public static final int install_apk=0x7f0a0008;
        public static final int kaiqi=0x7f0a004d;
        public static final int live_wallpaper=0x7f0a001f;
        public static final int lockscreen=0x7f0a0039;
        public static final int mengxaing=0x7f0a002a;
        public static final int menu_title=0x7f0a0007;
        public static final int more_wallpaper=0x7f0a0004;
        public static final int my_wallpaper_empty=0x7f0a0049;
        public static final int my_wallpaper=0x7f0a0048;
        public static final int myshare=0x7f0a003a;
        public static final int myshare_desc=0x7f0a0017;
        public static final int network_unavailable=0x7f0a0037;
        public static final int no_internet=0x7f0a0016;
        public static final int not_more=0x7f0a0030;
        public static final int not_update=0x7f0a004c;
        public static final int ok=0x7f0a0022;
        public static final int one_minute=0x7f0a0054;
        public static final int opinion=0x7f0a000e;
        public static final int power_saving=0x7f0a0051;
        public static final int preview=0x7f0a0005;
        public static final int recommend=0x7f0a0006;
        public static final int recovered=0x7f0a004e;
        public static final int restore_default=0x7f0a004a;
        public static final int returnTag=0x7f0a0020;
        public static final int set_as_lock=0x7f0a0002;
        public static final int set_as_wallpaper_s=0x7f0a0001;
        public static final int set_failed=0x7f0a0034;
        public static final int set_success=0x7f0a0033;
        public static final int set_yiqian=0x7f0a0035;
        public static final int setting=0x7f0a000c;
        public static final int shake_change_walpaper=0x7f0a0045;
        public static final int share=0x7f0a0003;
        public static final int share_description=0x7f0a0023;
        public static final int share_others=0x7f0a0027;
        public static final int share_title=0x7f0a0026;
        public static final int sharebyweibo=0x7f0a0025;
        public static final int skip=0x7f0a003c;
        public static final int splash_copy=0x7f0a0029;
        public static final int start_apk=0x7f0a000a;
        public static final int start_wallpaper=0x7f0a002f;
        public static final int the_latest_version=0x7f0a002b;
        public static final int thirty_seconds=0x7f0a0053;
        public static final int two_minutes=0x7f0a0055;
        public static final int umeng_common_action_cancel=0x7f0a0060;
        public static final int umeng_common_action_continue=0x7f0a005f;
        public static final int umeng_common_action_info_exist=0x7f0a005c;
        public static final int umeng_common_action_pause=0x7f0a005e;
        public static final int umeng_common_download_failed=0x7f0a0066;
        public static final int umeng_common_download_finish=0x7f0a0067;
        public static final int umeng_common_download_notification_prefix=0x7f0a0061;
        public static final int umeng_common_icon=0x7f0a006a;
        public static final int umeng_common_info_interrupt=0x7f0a005d;
        public static final int umeng_common_network_break_alert=0x7f0a0065;
        public static final int umeng_common_patch_finish=0x7f0a0068;
        public static final int umeng_common_pause_notification_prefix=0x7f0a0062;
        public static final int umeng_common_silent_download_finish=0x7f0a0069;
        public static final int umeng_common_start_download_notification=0x7f0a0063;
        public static final int umeng_common_start_patch_notification=0x7f0a0064;
        public static final int umeng_fb_back=0x7f0a006d;
        public static final int umeng_fb_contact_info=0x7f0a0070;
        public static final int umeng_fb_contact_info_hint=0x7f0a006b;
        public static final int umeng_fb_contact_title=0x7f0a006f;
        public static final int umeng_fb_contact_update_at=0x7f0a006c;
        public static final int umeng_fb_notification_content_formatter_multiple_msg=0x7f0a0078;
        public static final int umeng_fb_notification_content_formatter_single_msg=0x7f0a0077;
        public static final int umeng_fb_notification_ticker_text=0x7f0a0076;
        public static final int umeng_fb_powered_by=0x7f0a0075;
        public static final int umeng_fb_reply_content_default=0x7f0a0073;
        public static final int umeng_fb_reply_content_hint=0x7f0a0071;
        public static final int umeng_fb_reply_date_default=0x7f0a0074;
        public static final int umeng_fb_send=0x7f0a0072;
        public static final int umeng_fb_title=0x7f0a006e;
        public static final int uninstalled_apps=0x7f0a0058;
        public static final int update=0x7f0a001d;
        public static final int update_immediately=0x7f0a004b;
        public static final int updating=0x7f0a002d;
        public static final int version_code=0x7f0a004f;
        public static final int vip=0x7f0a005b;
        public static final int wallpaperPromotionTag=0x7f0a001e;
        public static final int wallpaper_changed_hz=0x7f0a0046;
        public static final int wallpaper_setting=0x7f0a000d;
        public static final int wallpaper_xiangqing=0x7f0a0031;
        public static final int ixvorix_link=0x7f0a0015;
    }
    public static final class style {
        /**  AppBaseTheme
         */
        public static final int AppBaseTheme=0x7f0b0000;
        /**  Application theme.
         */
        public static final int AppTheme=0x7f0b0001;
        public static final int auto_size=0x7f0b0002;
        /**  应用的无边框对话框.
         */
        public static final int dialog_no_border=0x7f0b0003;
        /**  应用的透明背景的对话框.
         */
        public static final int TransparentDialog=0x7f0b0004;
    }
    public static final class styleable {
        /** 
        * 水平滚动条
     */
        public static final int[] HorizontalListView={16842976,16843049,16843685,0x7f010012};
        /**
          * <p>This symbol is the offset of where the {@link android.R.attr#fadingEdgeLength}
          * attribute's value can be found in the {@link #HorizontalListView} array.
          */
          public static final int HorizontalListView_android_fadingEdgeLength=0;
        /**
          * <p>This symbol is the offset of where the {@link android.R.attr#divider}
          * attribute's value can be found in the {@link #HorizontalListView} array.
          */
          public static final int HorizontalListView_android_divider=1;
        /**
          * <p>This symbol is the offset of where the {@link android.R.attr#requiresFadingEdge}
          * attribute's value can be found in the {@link #HorizontalListView} array.
          */
          public static final int HorizontalListView_android_requiresFadingEdge=2;
        /**
          * <p>This symbol is the offset of where the {@link com.bririlor.lwp.cloudymoutains.R.attr#dividerWidth}
          * attribute's value can be found in the {@link #HorizontalListView} array.
          */
          public static final int HorizontalListView_dividerWidth=3;
        /** 
        * 自定义ImagView控件
     */
        public static final int[] RoundedImageView={16843037,0x7f010015,0x7f010016,0x7f010017,0x7f010018,0x7f010019,0x7f01001a,0x7f01001b,0x7f01001c};
        /**
          * <p>This symbol is the offset of where the {@link android.R.attr#scaleType}
          * attribute's value can be found in the {@link #RoundedImageView} array.
          */
          public static final int RoundedImageView_android_scaleType=0;
        /**
          * <p>This symbol is the offset of where the {@link com.bririlor.lwp.cloudymoutains.R.attr#riv_corner_radius}
          * attribute's value can be found in the {@link #RoundedImageView} array.
          */
          public static final int RoundedImageView_riv_corner_radius=1;
        /**
          * <p>This symbol is the offset of where the {@link com.bririlor.lwp.cloudymoutains.R.attr#riv_border_width}
          * attribute's value can be found in the {@link #RoundedImageView} array.
          */
          public static final int RoundedImageView_riv_border_width=2;
        /**
          * <p>This symbol is the offset of where the {@link com.bririlor.lwp.cloudymoutains.R.attr#riv_border_color}
          * attribute's value can be found in the {@link #RoundedImageView} array.
          */
          public static final int RoundedImageView_riv_border_color=3;
        /**
          * <p>This symbol is the offset of where the {@link com.bririlor.lwp.cloudymoutains.R.attr#riv_mutate_background}
          * attribute's value can be found in the {@link #RoundedImageView} array.
          */
          public static final int RoundedImageView_riv_mutate_background=4;
        /**
          * <p>This symbol is the offset of where the {@link com.bririlor.lwp.cloudymoutains.R.attr#riv_oval}
          * attribute's value can be found in the {@link #RoundedImageView} array.
          */
          public static final int RoundedImageView_riv_oval=5;
        /**
          * <p>This symbol is the offset of where the {@link com.bririlor.lwp.cloudymoutains.R.attr#riv_tile_mode}
          * attribute's value can be found in the {@link #RoundedImageView} array.
          */
          public static final int RoundedImageView_riv_tile_mode=6;
        /**
          * <p>This symbol is the offset of where the {@link com.bririlor.lwp.cloudymoutains.R.attr#riv_tile_mode_x}
          * attribute's value can be found in the {@link #RoundedImageView} array.
          */
          public static final int RoundedImageView_riv_tile_mode_x=7;
        /**
          * <p>This symbol is the offset of where the {@link com.bririlor.lwp.cloudymoutains.R.attr#riv_tile_mode_y}
          * attribute's value can be found in the {@link #RoundedImageView} array.
          */
          public static final int RoundedImageView_riv_tile_mode_y=8;
        /** 
          圆形进度条
    */
        public static final int[] XWProgressBar={0x7f010000,0x7f010001,0x7f010002,0x7f010003,0x7f010004,0x7f010005,0x7f010006,0x7f010007,0x7f010008,0x7f010009,0x7f01000a,0x7f01000b,0x7f01000c,0x7f01000d,0x7f01000e,0x7f01000f,0x7f010010,0x7f010011};
        /**
          * <p>This symbol is the offset of where the {@link com.bririlor.lwp.cloudymoutains.R.attr#text}
          * attribute's value can be found in the {@link #XWProgressBar} array.
          */
          public static final int XWProgressBar_text=0;
        /**
          * <p>This symbol is the offset of where the {@link com.bririlor.lwp.cloudymoutains.R.attr#textColor}
          * attribute's value can be found in the {@link #XWProgressBar} array.
          */
          public static final int XWProgressBar_textColor=1;
        /**
          * <p>This symbol is the offset of where the {@link com.bririlor.lwp.cloudymoutains.R.attr#textSize}
          * attribute's value can be found in the {@link #XWProgressBar} array.
          */
          public static final int XWProgressBar_textSize=2;
        /**
          * <p>This symbol is the offset of where the {@link com.bririlor.lwp.cloudymoutains.R.attr#barColor}
          * attribute's value can be found in the {@link #XWProgressBar} array.
          */
          public static final int XWProgressBar_barColor=3;
        /**
          * <p>This symbol is the offset of where the {@link com.bririlor.lwp.cloudymoutains.R.attr#rimColor}
          * attribute's value can be found in the {@link #XWProgressBar} array.
          */
          public static final int XWProgressBar_rimColor=4;
        /**
          * <p>This symbol is the offset of where the {@link com.bririlor.lwp.cloudymoutains.R.attr#arrowColor}
          * attribute's value can be found in the {@link #XWProgressBar} array.
          */
          public static final int XWProgressBar_arrowColor=5;
        /**
          * <p>This symbol is the offset of where the {@link com.bririlor.lwp.cloudymoutains.R.attr#rimWidth}
          * attribute's value can be found in the {@link #XWProgressBar} array.
          */
          public static final int XWProgressBar_rimWidth=6;
        /**
          * <p>This symbol is the offset of where the {@link com.bririlor.lwp.cloudymoutains.R.attr#spinSpeed}
          * attribute's value can be found in the {@link #XWProgressBar} array.
          */
          public static final int XWProgressBar_spinSpeed=7;
        /**
          * <p>This symbol is the offset of where the {@link com.bririlor.lwp.cloudymoutains.R.attr#delayMillis}
          * attribute's value can be found in the {@link #XWProgressBar} array.
          */
          public static final int XWProgressBar_delayMillis=8;
        /**
          * <p>This symbol is the offset of where the {@link com.bririlor.lwp.cloudymoutains.R.attr#circleColor}
          * attribute's value can be found in the {@link #XWProgressBar} array.
          */
          public static final int XWProgressBar_circleColor=9;
        /**
          * <p>This symbol is the offset of where the {@link com.bririlor.lwp.cloudymoutains.R.attr#barType}
          * attribute's value can be found in the {@link #XWProgressBar} array.
          */
          public static final int XWProgressBar_barType=10;
        /**
          * <p>This symbol is the offset of where the {@link com.bririlor.lwp.cloudymoutains.R.attr#radius}
          * attribute's value can be found in the {@link #XWProgressBar} array.
          */
          public static final int XWProgressBar_radius=11;
        /**
          * <p>This symbol is the offset of where the {@link com.bririlor.lwp.cloudymoutains.R.attr#barWidth}
          * attribute's value can be found in the {@link #XWProgressBar} array.
          */
          public static final int XWProgressBar_barWidth=12;
        /**
          * <p>This symbol is the offset of where the {@link com.bririlor.lwp.cloudymoutains.R.attr#barLength}
          * attribute's value can be found in the {@link #XWProgressBar} array.
          */
          public static final int XWProgressBar_barLength=13;
        /**
          * <p>This symbol is the offset of where the {@link com.bririlor.lwp.cloudymoutains.R.attr#arrowWidth}
          * attribute's value can be found in the {@link #XWProgressBar} array.
          */
          public static final int XWProgressBar_arrowWidth=14;
        /**
          * <p>This symbol is the offset of where the {@link com.bririlor.lwp.cloudymoutains.R.attr#arrowHeight}
          * attribute's value can be found in the {@link #XWProgressBar} array.
          */
          public static final int XWProgressBar_arrowHeight=15;
        /**
          * <p>This symbol is the offset of where the {@link com.bririlor.lwp.cloudymoutains.R.attr#contourColor}
          * attribute's value can be found in the {@link #XWProgressBar} array.
          */
          public static final int XWProgressBar_contourColor=16;
        /**
          * <p>This symbol is the offset of where the {@link com.bririlor.lwp.cloudymoutains.R.attr#contourSize}
          * attribute's value can be found in the {@link #XWProgressBar} array.
          */
          public static final int XWProgressBar_contourSize=17;
        /** 
          滑动开关
    */
        public static final int[] slideswitch={0x7f010013,0x7f010014};
        /**
          * <p>This symbol is the offset of where the {@link com.bririlor.lwp.cloudymoutains.R.attr#themeColor}
          * attribute's value can be found in the {@link #slideswitch} array.
          */
          public static final int slideswitch_themeColor=0;
        /**
          * <p>This symbol is the offset of where the {@link com.bririlor.lwp.cloudymoutains.R.attr#isOpen}
          * attribute's value can be found in the {@link #slideswitch} array.
          */
          public static final int slideswitch_isOpen=1;
    }
    public static final class xml {
        public static final int phone_accessibility=0x7f050000;
        public static final int wallpaper=0x7f050001;
    }
}
