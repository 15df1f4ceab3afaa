package com.example.mycard;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class anim {
        public static final int left_in=0x7f040000;
        public static final int left_out=0x7f040001;
        public static final int push_down_in=0x7f040002;
        public static final int push_down_out=0x7f040003;
        public static final int push_up_in=0x7f040004;
        public static final int push_up_out=0x7f040005;
        public static final int right_in=0x7f040006;
        public static final int right_out=0x7f040007;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int black=0x7f050001;
        public static final int blue=0x7f050003;
        public static final int gray=0x7f050006;
        public static final int light_blue=0x7f050008;
        public static final int light_green=0x7f050007;
        public static final int orange=0x7f050004;
        public static final int radiobuttontextcolorstate=0x7f050009;
        public static final int red=0x7f050002;
        public static final int transparent=0x7f050005;
        public static final int white=0x7f050000;
    }
    public static final class drawable {
        public static final int a_0=0x7f020000;
        public static final int active_selector2=0x7f020001;
        public static final int app_msg_item_source_from_nor=0x7f020002;
        public static final int bookf=0x7f020003;
        public static final int dialog_bg=0x7f020004;
        public static final int emoji_231=0x7f020005;
        public static final int emoji_232=0x7f020006;
        public static final int frame_button_cutline=0x7f020007;
        public static final int frame_button_n=0x7f020008;
        public static final int frame_button_p=0x7f020009;
        public static final int ic_action_search=0x7f02000a;
        public static final int ic_launcher=0x7f02000b;
        public static final int ic_menu_exit=0x7f02000c;
        public static final int ic_menu_login=0x7f02000d;
        public static final int ic_menu_myinfo=0x7f02000e;
        public static final int ic_menu_search=0x7f02000f;
        public static final int ic_menu_setting=0x7f020010;
        public static final int ic_menu_software=0x7f020011;
        public static final int ic_pulltorefresh_arrow=0x7f020012;
        public static final int main_bg=0x7f020013;
        public static final int mask0=0x7f020014;
        public static final int more_selector2=0x7f020015;
        public static final int new_main_bg=0x7f020016;
        public static final int news_selector2=0x7f020017;
        public static final int next=0x7f020018;
        public static final int prev=0x7f020019;
        public static final int question_selector2=0x7f02001a;
        public static final int radiobutton1state=0x7f02001b;
        public static final int shake_logo_down=0x7f02001c;
        public static final int shake_logo_female_down=0x7f02001d;
        public static final int shake_logo_female_up=0x7f02001e;
        public static final int shake_party=0x7f02001f;
        public static final int top=0x7f020020;
        public static final int tweet_selector2=0x7f020021;
        public static final int widget_bar_active_nor=0x7f020022;
        public static final int widget_bar_active_over=0x7f020023;
        public static final int widget_bar_bg_n=0x7f020024;
        public static final int widget_bar_bg_p=0x7f020025;
        public static final int widget_bar_cut_off=0x7f020026;
        public static final int widget_bar_more_nor=0x7f020027;
        public static final int widget_bar_more_over=0x7f020028;
        public static final int widget_bar_news_nor=0x7f020029;
        public static final int widget_bar_news_over=0x7f02002a;
        public static final int widget_bar_question_nor=0x7f02002b;
        public static final int widget_bar_question_over=0x7f02002c;
        public static final int widget_bar_tweet_nor=0x7f02002d;
        public static final int widget_bar_tweet_over=0x7f02002e;
    }
    public static final class id {
        public static final int AdLinearLayout=0x7f090020;
        public static final int cardintro_scan=0x7f090006;
        public static final int cardintro_textview=0x7f090005;
        public static final int first_more=0x7f09000f;
        public static final int first_news=0x7f09000c;
        public static final int first_questions=0x7f09000e;
        public static final int first_radiongroup=0x7f09000b;
        public static final int first_tweet=0x7f09000d;
        public static final int first_viewpager=0x7f09000a;
        public static final int float_next=0x7f090011;
        public static final int float_prev=0x7f090010;
        public static final int imageView1=0x7f090019;
        public static final int imageView2=0x7f090018;
        public static final int imageView3=0x7f09001a;
        public static final int lv_bookmarks=0x7f090001;
        public static final int menu_settings=0x7f090023;
        public static final int percentage=0x7f090007;
        public static final int read_content=0x7f090016;
        public static final int read_content_linearlayout=0x7f090017;
        public static final int read_content_title=0x7f090015;
        public static final int read_intro=0x7f090013;
        public static final int read_linearlayou=0x7f090014;
        public static final int read_read=0x7f090012;
        public static final int seekBar=0x7f090008;
        public static final int shark_textview=0x7f09001b;
        public static final int showcard_end=0x7f09001f;
        public static final int showcard_id=0x7f09001d;
        public static final int showcard_image=0x7f090021;
        public static final int showcard_name=0x7f09001c;
        public static final int showcard_story=0x7f09001e;
        public static final int showpager_viewpager=0x7f090022;
        public static final int textView1=0x7f090000;
        public static final int tv_bookmark_progress=0x7f090004;
        public static final int tv_bookmark_time=0x7f090003;
        public static final int tv_bookmark_title=0x7f090002;
        public static final int zongLayout=0x7f090009;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int activity_main=0x7f030001;
        public static final int bookmark=0x7f030002;
        public static final int bookmark_item=0x7f030003;
        public static final int cardintro=0x7f030004;
        public static final int dialog=0x7f030005;
        public static final int firstpager_1=0x7f030006;
        public static final int floatview=0x7f030007;
        public static final int read=0x7f030008;
        public static final int read_content=0x7f030009;
        public static final int shark=0x7f03000a;
        public static final int showcard=0x7f03000b;
        public static final int showpager=0x7f03000c;
    }
    public static final class menu {
        public static final int activity_main=0x7f080000;
    }
    public static final class string {
        public static final int about=0x7f060006;
        public static final int app_name=0x7f060000;
        public static final int hello_world=0x7f060001;
        public static final int menu_settings=0x7f060002;
        public static final int share=0x7f060004;
        public static final int subject=0x7f060005;
        public static final int title_activity_main=0x7f060003;
    }
    public static final class style {
        public static final int AppTheme=0x7f070000;
        public static final int dialog=0x7f070002;
        public static final int radiobuttonstyle=0x7f070001;
    }
}
