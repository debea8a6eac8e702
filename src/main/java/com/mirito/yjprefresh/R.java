package com.mirito.yjprefresh;

public final class R {

    public static final class styleable {
        public static final int[] SwipeToLoadLayout = new int[]{
                R.attr.refresh_enabled, R.attr.load_more_enabled, R.attr.swipe_style, R.attr.drag_ratio,
                R.attr.refresh_trigger_offset, R.attr.load_more_trigger_offset, R.attr.refresh_final_drag_offset,
                R.attr.load_more_final_drag_offset, R.attr.swiping_to_refresh_to_default_scrolling_duration,
                R.attr.release_to_refreshing_scrolling_duration, R.attr.refresh_complete_delay_duration,
                R.attr.refresh_complete_to_default_scrolling_duration, R.attr.default_to_refreshing_scrolling_duration,
                R.attr.swiping_to_load_more_to_default_scrolling_duration, R.attr.release_to_loading_more_scrolling_duration,
                R.attr.load_more_complete_delay_duration, R.attr.load_more_complete_to_default_scrolling_duration,
                R.attr.default_to_loading_more_scrolling_duration
        };
        public static final int SwipeToLoadLayout_refresh_enabled = 0;
        public static final int SwipeToLoadLayout_load_more_enabled = 1;
        public static final int SwipeToLoadLayout_swipe_style = 2;
        public static final int SwipeToLoadLayout_drag_ratio = 3;
        public static final int SwipeToLoadLayout_refresh_trigger_offset = 4;
        public static final int SwipeToLoadLayout_load_more_trigger_offset = 5;
        public static final int SwipeToLoadLayout_refresh_final_drag_offset = 6;
        public static final int SwipeToLoadLayout_load_more_final_drag_offset = 7;
        public static final int SwipeToLoadLayout_swiping_to_refresh_to_default_scrolling_duration = 8;
        public static final int SwipeToLoadLayout_release_to_refreshing_scrolling_duration = 9;
        public static final int SwipeToLoadLayout_refresh_complete_delay_duration = 10;
        public static final int SwipeToLoadLayout_refresh_complete_to_default_scrolling_duration = 11;
        public static final int SwipeToLoadLayout_default_to_refreshing_scrolling_duration = 12;
        public static final int SwipeToLoadLayout_swiping_to_load_more_to_default_scrolling_duration = 13;
        public static final int SwipeToLoadLayout_release_to_loading_more_scrolling_duration = 14;
        public static final int SwipeToLoadLayout_load_more_complete_delay_duration = 15;
        public static final int SwipeToLoadLayout_load_more_complete_to_default_scrolling_duration = 16;
        public static final int SwipeToLoadLayout_default_to_loading_more_scrolling_duration = 17;
    }

    public static final class id {
        public static final int swipe_refresh_header = 2131689497;
        public static final int swipe_target = 2131689498;
        public static final int swipe_load_more_footer = 2131689496;
        public static final int above = 2131689576;
        public static final int blew = 2131689577;
        public static final int classic = 2131689578;
        public static final int scale = 2131689579;
        
        
        public static final int ivLoadMore = 2131690897;
        public static final int tvLoadMOre = 2131690898;

        public static final int ivRefresh = 2131690957;
        public static final int tvRefresh = 2131690958;

    }

    public static final class layout {
        public static final int loadmore_yjp_footer = 2130969001;
        public static final int refresh_yjp_header = 2130969027;
    }

    public static final class drawable {
        public static final int refresh_1 = 2130837686;
        public static final int refresh_10 = 2130837687;
        public static final int refresh_11 = 2130837688;
        public static final int refresh_12 = 2130837689;
        public static final int refresh_13 = 2130837690;
        public static final int refresh_14 = 2130837691;
        public static final int refresh_15 = 2130837692;
        public static final int refresh_16 = 2130837693;
        public static final int refresh_17 = 2130837694;
        public static final int refresh_18 = 2130837695;
        public static final int refresh_19 = 2130837696;
        public static final int refresh_2 = 2130837697;
        public static final int refresh_20 = 2130837698;
        public static final int refresh_21 = 2130837699;
        public static final int refresh_22 = 2130837700;
        public static final int refresh_23 = 2130837701;
        public static final int refresh_24 = 2130837702;
        public static final int refresh_25 = 2130837703;
        public static final int refresh_26 = 2130837704;
        public static final int refresh_27 = 2130837705;
        public static final int refresh_28 = 2130837706;
        public static final int refresh_29 = 2130837707;
        public static final int refresh_3 = 2130837708;
        public static final int refresh_30 = 2130837709;
        public static final int refresh_31 = 2130837710;
        public static final int refresh_32 = 2130837711;
        public static final int refresh_33 = 2130837712;
        public static final int refresh_34 = 2130837713;
        public static final int refresh_35 = 2130837714;
        public static final int refresh_36 = 2130837715;
        public static final int refresh_37 = 2130837716;
        public static final int refresh_38 = 2130837717;
        public static final int refresh_4 = 2130837718;
        public static final int refresh_5 = 2130837719;
        public static final int refresh_6 = 2130837720;
        public static final int refresh_7 = 2130837721;
        public static final int refresh_8 = 2130837722;
        public static final int refresh_9 = 2130837723;
        public static final int refresh_yjp_animlist = 2130837725;
    }

    public static final class string {
        public static final int app_name = 2131296289;
        public static final int load_more_complete = 2131296307;
        public static final int load_more_ing = 2131296308;
        public static final int load_more_pull_up = 2131296309;
        public static final int load_more_release = 2131296310;


        public static final int refresh_complete = 2131296386;
        public static final int refresh_ing = 2131296387;
        public static final int refresh_push_down = 2131296388;
        public static final int refresh_release = 2131296389;

    }

    public static final class dimen {
        public static final int refresh_header_height = 2131361945;
    }

    public static final class attr {
        public static final int refresh_enabled = 2130772365;
        public static final int load_more_enabled = 2130772366;
        public static final int swipe_style = 2130772367;
        public static final int drag_ratio = 2130772368;
        public static final int refresh_trigger_offset = 2130772369;
        public static final int load_more_trigger_offset = 2130772370;
        public static final int refresh_final_drag_offset = 2130772371;
        public static final int load_more_final_drag_offset = 2130772372;
        public static final int swiping_to_refresh_to_default_scrolling_duration = 2130772373;
        public static final int release_to_refreshing_scrolling_duration = 2130772374;
        public static final int refresh_complete_delay_duration = 2130772375;
        public static final int refresh_complete_to_default_scrolling_duration = 2130772376;
        public static final int default_to_refreshing_scrolling_duration = 2130772377;
        public static final int swiping_to_load_more_to_default_scrolling_duration = 2130772378;
        public static final int release_to_loading_more_scrolling_duration = 2130772379;
        public static final int load_more_complete_delay_duration = 2130772380;
        public static final int load_more_complete_to_default_scrolling_duration = 2130772381;
        public static final int default_to_loading_more_scrolling_duration = 2130772382;
    }
}
