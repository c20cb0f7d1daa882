package a2z.NADA2012;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int banner_ad=0x7f020000;
        public static final int button_map_it=0x7f020001;
        public static final int buzz_icon=0x7f020002;
        public static final int enhanced_badge=0x7f020003;
        public static final int event_info_icon=0x7f020004;
        public static final int exhibitors_icon=0x7f020005;
        public static final int ic_list_buzz=0x7f020006;
        public static final int ic_list_calendar=0x7f020007;
        public static final int ic_list_exhibitor=0x7f020008;
        public static final int ic_list_floorplan=0x7f020009;
        public static final int ic_list_info=0x7f02000a;
        public static final int ic_list_local=0x7f02000b;
        public static final int ic_list_planner=0x7f02000c;
        public static final int ic_list_speaker=0x7f02000d;
        public static final int ic_list_tracks=0x7f02000e;
        public static final int ic_list_twitter=0x7f02000f;
        public static final int icon=0x7f020010;
        public static final int local_info_icon=0x7f020011;
        public static final int login_icon=0x7f020012;
        public static final int map32event15=0x7f020013;
        public static final int map34event15=0x7f020014;
        public static final int maps_icon=0x7f020015;
        public static final int my_background=0x7f020016;
        public static final int planner_icon=0x7f020017;
        public static final int schedule_icon=0x7f020018;
        public static final int speakers_icon=0x7f020019;
        public static final int splash=0x7f02001a;
        public static final int sync_icon=0x7f02001b;
        public static final int tracks_icon=0x7f02001c;
        public static final int twitter_icon=0x7f02001d;
    }
    public static final class id {
        public static final int HorizontalScrollView01=0x7f06001b;
        public static final int ImageView01=0x7f06001c;
        public static final int ScrollView02=0x7f06001a;
        public static final int banner_ad=0x7f060025;
        public static final int banner_ad_2=0x7f060027;
        public static final int chkExpoPlan=0x7f060016;
        public static final int chkItinerary=0x7f060039;
        public static final int content_view=0x7f060000;
        public static final int event_home_text=0x7f060001;
        public static final int event_info_text=0x7f060002;
        public static final int exhibitor_list_enhancedBadge=0x7f060019;
        public static final int exhibitor_profile_boothLabel=0x7f06000a;
        public static final int exhibitor_profile_email=0x7f06000e;
        public static final int exhibitor_profile_exhibitorCategory=0x7f060015;
        public static final int exhibitor_profile_exhibitorCategoryLabel=0x7f060014;
        public static final int exhibitor_profile_exhibitorLogo=0x7f060007;
        public static final int exhibitor_profile_exhibitorName=0x7f060005;
        public static final int exhibitor_profile_exhibitorProfile=0x7f060013;
        public static final int exhibitor_profile_exhibitorProfileLabel=0x7f060012;
        public static final int exhibitor_profile_linearLayout=0x7f060004;
        public static final int exhibitor_profile_mapIt=0x7f060011;
        public static final int exhibitor_profile_phone=0x7f06000c;
        public static final int exhibitor_profile_scrollView=0x7f060003;
        public static final int exhibitor_profile_url=0x7f060010;
        public static final int generic_list_name=0x7f06001d;
        public static final int linearLayout1=0x7f060006;
        public static final int login_OR=0x7f06001f;
        public static final int login_ecode=0x7f06001e;
        public static final int login_email=0x7f060020;
        public static final int login_login=0x7f060022;
        public static final int login_password=0x7f060021;
        public static final int login_signup=0x7f060023;
        public static final int navigation_linearLayout=0x7f060024;
        public static final int navigation_list=0x7f060026;
        public static final int navigation_logo=0x7f060028;
        public static final int navigation_menuName=0x7f060029;
        public static final int profile_confirm_password=0x7f06002e;
        public static final int profile_email=0x7f06002c;
        public static final int profile_first_name=0x7f06002a;
        public static final int profile_last_name=0x7f06002b;
        public static final int profile_password=0x7f06002d;
        public static final int profile_submit=0x7f06002f;
        public static final int session_detail_date=0x7f060033;
        public static final int session_detail_description=0x7f060036;
        public static final int session_detail_descriptionLabel=0x7f060035;
        public static final int session_detail_roomNumber=0x7f060032;
        public static final int session_detail_sessionSpeakerLabel=0x7f060037;
        public static final int session_detail_sessionSpeakers=0x7f060038;
        public static final int session_detail_time=0x7f060034;
        public static final int session_detail_title=0x7f060031;
        public static final int session_list_item_date=0x7f06003c;
        public static final int session_list_item_roomNumber=0x7f06003b;
        public static final int session_list_item_time=0x7f06003d;
        public static final int session_list_item_title=0x7f06003a;
        public static final int speaker_profile_company=0x7f060041;
        public static final int speaker_profile_linearLayout=0x7f06003e;
        public static final int speaker_profile_speakerName=0x7f06003f;
        public static final int speaker_profile_speakerProfile=0x7f060043;
        public static final int speaker_profile_speakerProfileLabel=0x7f060042;
        public static final int speaker_profile_speakerSession=0x7f060045;
        public static final int speaker_profile_speakerSessionLabel=0x7f060044;
        public static final int speaker_profile_scrollView=0x7f060030;
        public static final int speaker_profile_title=0x7f060040;
        public static final int tableLayout1=0x7f060008;
        public static final int tableRow1=0x7f060009;
        public static final int tableRow2=0x7f06000b;
        public static final int tableRow3=0x7f06000d;
        public static final int tableRow4=0x7f06000f;
        public static final int twitter_author=0x7f060047;
        public static final int twitter_content=0x7f060046;
        public static final int txtBoothLabel=0x7f060018;
        public static final int txtExhibitorName=0x7f060017;
    }
    public static final class layout {
        public static final int content_page=0x7f030000;
        public static final int event_home=0x7f030001;
        public static final int event_info=0x7f030002;
        public static final int exhibitor_profile=0x7f030003;
        public static final int exhibtior_list_item=0x7f030004;
        public static final int floorplan=0x7f030005;
        public static final int generic_list=0x7f030006;
        public static final int login=0x7f030007;
        public static final int navigation=0x7f030008;
        public static final int navigation_item=0x7f030009;
        public static final int new_profile=0x7f03000a;
        public static final int session_detail=0x7f03000b;
        public static final int session_list_item=0x7f03000c;
        public static final int speaker_profile=0x7f03000d;
        public static final int splash=0x7f03000e;
        public static final int twitter_feed=0x7f03000f;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int exhibitor_search_label=0x7f050002;
        public static final int hello=0x7f050000;
    }
    public static final class styleable {
        public static final int[] Scroll={  };
    }
    public static final class xml {
        public static final int searchable=0x7f040000;
    }
}
