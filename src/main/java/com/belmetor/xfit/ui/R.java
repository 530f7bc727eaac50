package com.belmetor.xfit.ui;

public final class R {

    public static final class anim {
        public static final int goal_percent=0x7f040000;
    }
    public static final class attr {
        public static final int abstractWheelViewStyle=0x7f01000b;
        /**
         * Sets whether all the items needs to be visible.
         */
        public static final int isAllVisible=0x7f010001;
        /**
         * Determines whther wheel should cycle.
         */
        public static final int isCyclic=0x7f010008;
        public static final int itemOffsetPercent=0x7f010002;
        /**
         * Defines the dimmed value for items outside the
         * visible area of the wheel.
         */
        public static final int itemsDimmedAlpha=0x7f010007;
        /**
         * Sets padding for items layout.
         */
        public static final int itemsPadding=0x7f010003;
        /**
         * Sets the resource for the UI elements that are above and below
         * the current value.
         */
        public static final int selectionDivider=0x7f010006;
        /**
         * Define the activate alpha value of the default selection divider
         * when it visible.
         */
        public static final int selectionDividerActiveAlpha=0x7f010005;
        /**
         * Define the dimmed alpha value of the default selection divider
         * when it invisible.
         */
        public static final int selectionDividerDimmedAlpha=0x7f010004;
        public static final int selectionDividerHeight=0x7f010009;
        public static final int selectionDividerWidth=0x7f01000a;
        /**
         * Set how many items should be visible in Wheel.
         */
        public static final int visibleItems=0x7f010000;
    }
    public static final class color {
        public static final int red=0x7f060000;
        public static final int circlePercent=0x7f060001;
        public static final int circleBackground=0x7f060002;
    }
    public static final class dimen {

        public static final int activity_horizontal_margin=0x7f070000;
        public static final int activity_vertical_margin=0x7f070001;

		public static final int legend_text_font_size=0x7f070010;

		public static final int title_font_size=0x7f070008;
		public static final int domain_tick_label_font_size=0x7f07000c;

		public static final int range_label_font_size=0x7f07000a;

		public static final int pedo_list_date_font_size=0x7f070005;
		public static final int pedo_list_step_font_size=0x7f070006;
		public static final int pedo_list_time_font_size=0x7f070007;

		public static final int pedo_target_bar_width=0x7f070004;
		public static final int pedo_target_number_font_size=0x7f070002;

		public static final int pedo_detail_circle_stroke_width=0x7f070031;

		public static final int pedo_daily_font_size=0x7f070003;


		// BEGIN [For android plot library]
		public static final int title_font_size_LargeView = 0x7f070012;
		public static final int domain_label_font_size = 0x7f070009;
		public static final int domain_label_font_size_LargeView = 0x7f070013;

		public static final int range_label_font_size_LargeView = 0x7f070014;

		public static final int range_tick_label_font_size = 0x7f07000b;
		public static final int domain_tick_label_font_size_LargeView = 0x7f070016;

		public static final int legend_text_font_size_LargeView = 0x7f07001a;

		public static final int chart_range_offset = 0x7f07000f;
		public static final int chart_range_offset_LargeView = 0x7f070019;

		public static final int chart_domain_gap_width = 0x7f07000e;
		public static final int chart_domain_gap_width_LargeView = 0x7f070018;
		public static final int range_tick_label_font_size_LargeView = 0x7f070015;

		public static final int point_label_font_size_LargeView = 0x7f070017;

		public static final int point_label_font_size = 0x7f07000d;

		public static final int chart_domainLabelVerticalOffset = 0x7f070011;

		public static final int chart_domainLabelVerticalOffset_LargeView = 0x7f07001b;

		public static final int pedo_barchart_androidPlot_graphWidget_gridPaddingRight = 0x7f07001d;
		public static final int pedo_barchart_androidPlot_graphWidget_gridPaddingRight_LargeView = 0x7f070022;

		public static final int pedo_barchart_androidPlot_graphWidget_marginRight = 0x7f07001c;
		public static final int pedo_barchart_androidPlot_graphWidget_marginRight_LargeView = 0x7f070021;

		public static final int pedo_barchart_androidPlot_graphWidget_marginTop = 0x7f07001e;
		public static final int pedo_barchart_androidPlot_graphWidget_marginTop_LargeView = 0x7f070023;

		public static final int pedo_barchart_androidPlot_graphWidget_marginLeft = 0x7f07001f;
		public static final int pedo_barchart_androidPlot_graphWidget_marginLeft_LargeView = 0x7f070024;

		public static final int pedo_barchart_androidPlot_graphWidget_marginBottom = 0x7f070020;
		public static final int pedo_barchart_androidPlot_graphWidget_marginBottom_LargeView = 0x7f070025;

		public static final int sleep_barchart_androidPlot_graphWidget_marginBottom = 0x7f07002a;
		public static final int sleep_barchart_androidPlot_graphWidget_marginBottom_LargeView = 0x7f07002f;

		public static final int sleep_barchart_androidPlot_graphWidget_marginLeft = 0x7f070029;
		public static final int sleep_barchart_androidPlot_graphWidget_marginLeft_LargeView = 0x7f07002e;

		public static final int sleep_barchart_androidPlot_graphWidget_marginTop = 0x7f070028;
		public static final int sleep_barchart_androidPlot_graphWidget_marginTop_LargeView = 0x7f07002d;

		public static final int sleep_barchart_androidPlot_graphWidget_marginRight = 0x7f070026;
		public static final int sleep_barchart_androidPlot_graphWidget_marginRight_LargeView = 0x7f07002b;

		public static final int sleep_barchart_androidPlot_graphWidget_gridPaddingRight = 0x7f070027;
		public static final int sleep_barchart_androidPlot_graphWidget_gridPaddingRight_LargeView = 0x7f07002c;

		public static final int tab_bar_height = 0x7f070030;

		// END     [For android plot library]

	}
    public static final class drawable {
        public static final int ic_launcher=0x7f020006;
        public static final int latest_update_bg=0x7f02000c;
        public static final int latest_update_bg_extra=0x7f02000d;
        public static final int latest_update_bg_org=0x7f02000e;
        public static final int latest_update_ball=0x7f02000b;
        public static final int latest_update_date_detail=0x7f02000f;
        public static final int sync_bg=0x7f020037;
        public static final int sync_btn_normal=0x7f02003c;
        public static final int last_update_next=0x7f020007;
        public static final int last_update_number_dot=0x7f020009;
        public static final int last_update_prev=0x7f02000a;
        public static final int last_update_number_colon=0x7f020008;
        public static final int segment_disable=0x7f02001b;
        public static final int segment_normal=0x7f02001c;
        public static final int segment_sel_left=0x7f02001d;
        public static final int segment_sel_right=0x7f02001e;
        public static final int btn_data_detail=0x7f020000;
        public static final int btn_data_summary=0x7f020002;
        public static final int connect=0x7f020004;
        public static final int latest_update_date_detail_highlight=0x7f020010;
        public static final int btn_data_detail_highlight=0x7f020001;
        public static final int sync_btn_highlight=0x7f02003b;
        public static final int connect_hightlight=0x7f020005;
        public static final int btn_data_summary_highlight=0x7f020003;
        public static final int pedo_analyze_bg=0x7f020011;
        public static final int pedo_analyze_bg_org=0x7f020012;
        public static final int pedo_date_list_bg=0x7f020019;
        public static final int pedo_date_list_bg_org=0x7f02001a;
        public static final int pedo_data_list_row=0x7f020015;
        public static final int pedo_data_list_row_org=0x7f020018;
        public static final int pedo_comm_connect=0x7f020013;
        public static final int pedo_comm_connect_hightlight=0x7f020014;
        public static final int sync_bg_head=0x7f020039;
        public static final int sync_bg_org=0x7f02003a;
        public static final int setting_bg=0x7f02001f;
        public static final int setting_bg_org=0x7f020021;
        public static final int wellcome=0x7f020048;
        public static final int wheel_bg_hor=0x7f020049;
        public static final int wheel_bg_ver=0x7f02004a;
        public static final int wheel_val=0x7f02004b;
        public static final int setting_male=0x7f02002b;
        public static final int setting_female=0x7f020029;
        public static final int setting_male_highlight=0x7f02002c;
        public static final int setting_female_highlight=0x7f02002a;
        public static final int setting_english=0x7f020028;
        public static final int setting_confirm=0x7f020024;
        public static final int sync_bg_clear=0x7f020038;
        public static final int setting_bg_clear=0x7f020020;
        public static final int sleep_data_list_bg=0x7f02002f;
        public static final int sleep_data_list_bg_org=0x7f020030;
        public static final int sleep_data_setting_bg=0x7f020033;
        public static final int sleep_data_setting_bg_org=0x7f020034;
        public static final int sleep_last_update_bg=0x7f020035;
        public static final int sleep_last_update_bg_org=0x7f020036;
        public static final int sleep_analyze_bg=0x7f02002d;
        public static final int sleep_analyze_bg_org=0x7f02002e;
        public static final int sleep_data_list_row=0x7f020031;
        public static final int sleep_data_list_row_org=0x7f020032;
        public static final int pedo_data_list_row4sleep=0x7f020016;
        public static final int pedo_data_list_row4sleep_org=0x7f020017;
        public static final int tab_icon_pedo_detail_highlight=0x7f02003d;
        public static final int tab_icon_pedo_detail_normal=0x7f02003e;
        public static final int tab_icon_pedo_his_highlight=0x7f02003f;
        public static final int tab_icon_pedo_his_normal=0x7f020040;
        public static final int tab_icon_setting_highlight=0x7f020041;
        public static final int tab_icon_setting_normal=0x7f020042;
        public static final int textview_border=0x7f020047;
        public static final int tab_icon_sleep_detail_highlight=0x7f020043;
        public static final int tab_icon_sleep_detail_normal=0x7f020044;
        public static final int tab_icon_sleep_his_highlight=0x7f020045;
        public static final int tab_icon_sleep_his_normal=0x7f020046;
        public static final int setting_btn_english=0x7f020022;
        public static final int setting_btn_metric=0x7f020023;
        public static final int setting_contact_us=0x7f020026;

        public static final int setting_confirm2=0x7f020025;
        public static final int setting_contact_us2=0x7f020027;
    }
    public static final class id {
        public static final int root_view=0x7f0b0000;
        public static final int btnConnect=0x7f0b000e;
        public static final int device_name=0x7f0b0001;
        public static final int device_address=0x7f0b0002;
        public static final int connection_state=0x7f0b0003;
        public static final int data_value=0x7f0b0004;
        public static final int btnClearData=0x7f0b0005;
        public static final int gatt_services_list=0x7f0b000a;
        public static final int month_text=0x7f0b000b;
        public static final int enableBleDebug=0x7f0b0007;
        public static final int btnReslectDevice=0x7f0b0006;
        public static final int pedo_daily_lastLoadDate=0x7f0b000d;
        public static final int textAreaScroller=0x7f0b0008;
        public static final int menu_refresh=0x7f0b005c;
        public static final int menu_connect=0x7f0b005d;
        public static final int menu_disconnect=0x7f0b005e;
        public static final int menu_scan=0x7f0b005f;
        public static final int menu_stop=0x7f0b0060;
        public static final int txtExchangeLog=0x7f0b0009;
        public static final int pedo_daily_currDay=0x7f0b000c;
        public static final int btnShowSummary=0x7f0b000f;
        public static final int pedo_daily_imgStepCount=0x7f0b0010;
        public static final int pedo_daily_imgDistance=0x7f0b0011;
        public static final int pedo_daily_imgCalories=0x7f0b0012;

        public static final int pedo_daily_imgAvgSpeed=0x7f0b0014;
        public static final int pedo_daily_imgActTime=0x7f0b0013;
        public static final int pedo_daily_imgAvgPace=0x7f0b0015;
        public static final int btnPrevDate=0x7f0b0016;
        public static final int btnNextDate=0x7f0b0017;
        public static final int pedo_daily_last_update_time=0x7f0b0019;
        public static final int percent_view=0x7f0b001a;
        public static final int pedo_data_list_row_date=0x7f0b001b;
        public static final int pedo_data_list_row_step=0x7f0b001c;
        public static final int pedo_data_list_row_time=0x7f0b001d;
        public static final int monthPicker=0x7f0b001e;
        public static final int pedo_date_list_day_repeater=0x7f0b001f;
        public static final int setting_container=0x7f0b002e;
        public static final int pedo_tab_bar=0x7f0b0020;
        public static final int tab_bar=0x7f0b0023;
        public static final int pedo_tab_container=0x7f0b0021;
        public static final int content=0x7f0b0022;
        public static final int pedo_daily_layout=0x7f0b0024;
        public static final int btnShowDetail=0x7f0b0018;
        public static final int setting_content=0x7f0b002f;
        public static final int imgPercentBall=0x7f0b0031;
        public static final int pedo_daily_goal_percent=0x7f0b0030;
        public static final int pedo_history_layout=0x7f0b0028;
        public static final int tab_icon_pedo_his_image=0x7f0b0029;
        public static final int tab_icon_sleep_his_image=0x7f0b002b;
        public static final int sleep_history_layout=0x7f0b002a;
        public static final int user_setting_layout=0x7f0b002c;
        public static final int tab_icon_setting_image=0x7f0b002d;
        public static final int sleep_daily_currDay=0x7f0b0032;
        public static final int sleep_daily_lastLoadDate=0x7f0b0033;
        public static final int sleep_daily_sleepTimeHour=0x7f0b0034;
        public static final int sleep_daily_sleepTimeHour_mark=0x7f0b0035;
        public static final int sleep_daily_sleepTimeMin=0x7f0b0036;
        public static final int sleep_daily_sleepTimeMin_mark=0x7f0b0037;
        public static final int sleep_daily_timeToBed=0x7f0b0038;
        public static final int sleep_daily_timeToBedRemark=0x7f0b0039;
        public static final int sleep_daily_timeToFallSleep=0x7f0b003a;
        public static final int sleep_daily_timeToFallSleepRemark=0x7f0b003b;
        public static final int sleep_daily_timeAwaken=0x7f0b003c;
        public static final int sleep_daily_wakeUpTime=0x7f0b003d;
        public static final int sleep_daily_wakeUpTimeRemark=0x7f0b003e;
        public static final int sleep_daily_inBedTimeHour=0x7f0b003f;
        public static final int sleep_daily_inBedTimeHour_mark=0x7f0b0040;
        public static final int sleep_daily_inBedTimeMin=0x7f0b0041;
        public static final int sleep_daily_inBedTimeMin_mark=0x7f0b0042;
        public static final int sleep_daily_deepSleepPercent=0x7f0b0043;
        public static final int sleep_daily_inBedPercent=0x7f0b0044;
        public static final int sleep_date_list_day_repeater=0x7f0b0045;
        public static final int sleep_daily_layout=0x7f0b0026;
        public static final int tab_icon_sleep_detail_image=0x7f0b0027;
        public static final int tab_icon_pedo_detail_image=0x7f0b0025;
        public static final int picker_text=0x7f0b0046;
        public static final int user_setting_root_view=0x7f0b0047;
        public static final int user_setting_txbUserName_group=0x7f0b0048;
        public static final int user_setting_txbStride_group=0x7f0b0049;
        public static final int user_setting_txbTargetStep_group=0x7f0b004a;
        public static final int user_setting_txbHeight_group=0x7f0b004b;
        public static final int user_setting_txbWeight_group=0x7f0b004c;
        public static final int user_setting_txbAge_group=0x7f0b004d;
        public static final int user_setting_btnSettingUnit=0x7f0b004f;
        public static final int user_setting_imgSettingGenderMale=0x7f0b0050;
        public static final int user_setting_imgSettingGenderFemale=0x7f0b0051;
        public static final int user_setting_SettingConfirm=0x7f0b0052;
        public static final int user_setting_txbAge=0x7f0b0056;
        public static final int user_setting_txbStride = 0x7f0b0053;
        public static final int user_setting_txbHeight=0x7f0b0054;
        public static final int user_setting_txbWeight=0x7f0b0055;
        public static final int user_setting_txbTargetStep=0x7f0b0057;
        public static final int user_setting_txbUserName=0x7f0b004e;
        public static final int user_setting_imgContactUs=0x7f0b0058;
        public static final int user_setting_stride_unit=0x7f0b0059;
        public static final int user_setting_height_unit=0x7f0b005a;
        public static final int user_setting_weight_unit=0x7f0b005b;
    }
    public static final class integer {
        public static final int maxLogLine=0x7f080000;
    }
    public static final class layout {
        public static final int main=0x7f030004;
        public static final int listitem_device=0x7f030003;
        public static final int gatt_services_characteristics=0x7f030002;
        public static final int device_list_header=0x7f030001;
        public static final int actionbar_indeterminate_progress=0x7f030000;
        public static final int month_list_control_layout=0x7f030005;
        public static final int pedo_list_layout=0x7f03000a;
        public static final int pedo_daily_layout=0x7f030008;
        public static final int pedo_analyze_layout=0x7f030007;
        public static final int month_list_control_layout_sleep = 0x7f030006;
        public static final int pedo_list_day_item_layout = 0x7f030009;
        public static final int percent_circle_view = 0x7f03000c;
        public static final int pedo_tab = 0x7f03000b;
        public static final int sleep_daily_layout = 0x7f03000e;
        public static final int sleep_list_layout = 0x7f030010;
        public static final int user_setting_layout = 0x7f030012;
        public static final int sleep_list_day_item_layout = 0x7f03000f;
        public static final int sleep_analyze_layout = 0x7f03000d;
        public static final int user_setting_height_english_picker_text_item = 0x7f030011;

    }
    public static final class menu {
        public static final int gatt_services=0x7f0a0000;
        public static final int main=0x7f0a0001;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int Yes=0x7f050001;
        public static final int No=0x7f050002;
        public static final int OK=0x7f050003;
        public static final int Synchronize=0x7f050004;
        public static final int CommunicateStart=0x7f050005;
        public static final int FailedToExchangeDataWithDevice=0x7f050006;
        public static final int Finish=0x7f050008;
        public static final int Information=0x7f050009;
        public static final int Warning=0x7f050007;
        public static final int InvalidTargetData=0x7f05000a;
        public static final int InvalidDataFormatPedoDataCount=0x7f05000b;
        public static final int InvalidDataFormatPedoDataFormat=0x7f05000c;
        public static final int InvalidDataFormatSleepDataFormat=0x7f05000d;
        public static final int InvalidDataFormatSleepDataCount=0x7f05000e;
        public static final int FailToReceiveResponse=0x7f05000f;
        public static final int FailToSaveToDatabase=0x7f050011;
        public static final int SuccessToImportData=0x7f050010;
        public static final int ContinueToRebindDevice=0x7f050012;
        public static final int SuccessRebindDevice=0x7f050013;
        public static final int ContinueToClearData=0x7f050014;
        public static final int SuccessClearData=0x7f050015;
        public static final int CannotFindDeviceEnoughPower=0x7f050017;
        public static final int CannotFindDeviceCheckStart=0x7f050016;
        public static final int DesiredServiceIsNotFound=0x7f050018;
        public static final int DesiredCharacteristicIsNotFound=0x7f050019;
        public static final int FailToStartService=0x7f05001a;
        public static final int TransferringData=0x7f05001b;
        public static final int UnknowFailure=0x7f05001c;
        public static final int percent=0x7f050044;
        public static final int calories_burned=0x7f050038;
        public static final int distance=0x7f050037;
        public static final int step_count=0x7f050036;
        public static final int avg_speed=0x7f05003a;
        public static final int act_time=0x7f050039;
        public static final int avg_pace=0x7f05003b;
        public static final int sleep_time=0x7f05003c;
        public static final int wake_up=0x7f05003d;
        public static final int time_awaken=0x7f05003f;
        public static final int time_to_fall_sleep=0x7f050040;
        public static final int wake_up_time=0x7f050041;
        public static final int bed_time=0x7f050043;
        public static final int in_bed_time=0x7f05003e;
        public static final int deep_sleep=0x7f050042;
        public static final int goal=0x7f050045;
        public static final int ble_not_supported=0x7f050025;
        public static final int menu_connect=0x7f050032;

        public static final int menu_disconnect=0x7f050033;
        public static final int menu_scan=0x7f050034;
        public static final int menu_stop=0x7f050035;

        public static final int title_devices=0x7f05002e;
        public static final int unknown_device=0x7f05002f;

        public static final int unknown_service=0x7f050031;
        public static final int disconnected=0x7f05002d;
        public static final int connected=0x7f05002c;
        public static final int no_data=0x7f05002b;
        public static final int label_binding_device=0x7f050027;
        public static final int label_data=0x7f050026;
        public static final int label_device_address=0x7f050029;
        public static final int label_device_name=0x7f050028;
        public static final int label_state=0x7f05002a;
        public static final int unknown_characteristic=0x7f050030;
        public static final int bluetooth_retry_connecting=0x7f050023;
        public static final int bluetooth_already_connect=0x7f050022;
        public static final int bluetooth_next_retry_connect_tip=0x7f050024;
        public static final int error_bluetooth_not_supported=0x7f05001d;
        public static final int error_bluetooth_not_start=0x7f05001e;
        public static final int error_bluetooth_not_supported_service_not_avail=0x7f050020;
        public static final int error_bluetooth_not_start_auto_start=0x7f050021;
        public static final int error_bluetooth_disconnect=0x7f05001f;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f09009e;
        public static final int AppTheme=0x7f09009f;

		public static final int AppNoTitleTheme=0x7f0900a0;

		public static final int AppTitleTheme=0x7f0900a1;

		public static final int abstractWheelViewStyle=0x7f0900a2;

		// BEGIN [For common controls]
		public static final int common_txb=0x7f090000;
		public static final int common_txb_input=0x7f090001;
		public static final int common_txb_error=0x7f090002;


		public static final int common_btn=0x7f090003;

		public static final int common_picker = 0x7f090004;

		public static final int month_picker = 0x7f090005;


		public static final int device_list_header_container = 0x7f090099;
		public static final int device_list_header_text = 0x7f09009a;
		public static final int device_detail_txt = 0x7f09009b;
		public static final int device_detail_txt_large = 0x7f09009c;
		public static final int device_detail_btn = 0x7f09009d;
		// END   [For common controls]

		public static final int tab_icon_pane = 0x7f090022;
		public static final int tab_icon_pane_icon = 0x7f090023;

		public static final int pedo_head_pane = 0x7f090024;
		public static final int pedo_head_pane_btn = 0x7f090025;
		public static final int pedo_head_pane_btn_margin = 0x7f090026;

		public static final int pedo_target_content_pane = 0x7f090027;
		public static final int pedo_target_content_pane_item = 0x7f090028;
		public static final int pedo_target_content_pane_item_sencod = 0x7f090029;
		public static final int pedo_target_content_pane_item_third = 0x7f09002a;
		public static final int pedo_target_content_pane_item_number = 0x7f09002b;
		public static final int pedo_target_content_pane_item_number_first = 0x7f09002c;
		public static final int pedo_target_content_pane_item_number_second = 0x7f09002d;
		public static final int pedo_target_content_pane_item_image_progress = 0x7f09002e;

		public static final int btnPrevDate = 0x7f09002f;
		public static final int btnNextDate = 0x7f090030;

		public static final int pedo_daily_currDay = 0x7f090031;
		public static final int pedo_daily_lastLoadDate = 0x7f090032;
		public static final int pedo_daily_btnConnect = 0x7f090033;
		public static final int pedo_daily_btnConnect_label = 0x7f090034;
		public static final int pedo_daily_btnShowDetail = 0x7f090035;
		public static final int pedo_daily_btnShowSummary = 0x7f090036;

		public static final int pedo_daily_image_number = 0x7f090037;
		public static final int pedo_daily_imgStepCount_label = 0x7f090038;
		public static final int pedo_daily_imgStepCount = 0x7f090039;
		public static final int pedo_daily_imgDistance_label = 0x7f09003a;
		public static final int pedo_daily_imgDistance = 0x7f09003b;
		public static final int pedo_daily_imgCalories_label = 0x7f09003c;
		public static final int pedo_daily_imgCalories = 0x7f09003d;
		public static final int pedo_daily_imgActTime = 0x7f09003e;
		public static final int pedo_daily_imgAvgSpeed = 0x7f09003f;
		public static final int pedo_daily_imgAvgPace = 0x7f090040;

		public static final int pedo_detail_percent_view = 0x7f090041;
		public static final int pedo_detail_percent_label = 0x7f090042;
		public static final int pedo_detail_percent_rate_label = 0x7f090045;
		public static final int pedo_detail_ball = 0x7f090043;
		public static final int pedo_detail_goal_label = 0x7f090044;

		public static final int pedo_analyze_label = 0x7f090046;
		public static final int pedo_analyze_txb = 0x7f090047;
		public static final int pedo_analyze_imgCalories_label = 0x7f090048;
		public static final int pedo_analyze_imgActTime_label = 0x7f090049;
		public static final int pedo_analyze_imgAvgSpeed_label = 0x7f09004a;
		public static final int pedo_analyze_imgAvgPace_label = 0x7f09004b;
		public static final int pedo_analyze_imgCalories = 0x7f09004c;
		public static final int pedo_analyze_imgActTime = 0x7f09004d;
		public static final int pedo_analyze_imgAvgSpeed = 0x7f09004e;
		public static final int pedo_analyze_imgAvgPace = 0x7f09004f;

		public static final int pedo_daily_last_update_time = 0x7f090053;

		public static final int monthPicker_text_container = 0x7f090050;
		public static final int monthPicker_text = 0x7f090051;

		public static final int pedo_data_list_item = 0x7f090056;
		public static final int pedo_data_list_item_bg = 0x7f090057;
		public static final int pedo_data_list_common_txb = 0x7f090058;
		public static final int pedo_data_list_row_date = 0x7f090059;
		public static final int pedo_data_list_row_step = 0x7f09005a;
		public static final int pedo_data_list_row_time = 0x7f09005b;

		public static final int pedo_date_list_monthPicker = 0x7f090054;
		public static final int pedo_date_list_day_repeater = 0x7f090055;


		public static final int monthPicker_text_sleep = 0x7f090052;
		public static final int sleep_daily_number = 0x7f09005e;
		public static final int sleep_daily_sleepTimeHour = 0x7f09005f;
		public static final int sleep_daily_sleepTimeHour_mark = 0x7f090060;
		public static final int sleep_daily_sleepTimeMin = 0x7f090061;
		public static final int sleep_daily_sleepTimeMin_mark = 0x7f090062;
		public static final int sleep_daily_timeToBed = 0x7f090063;
		public static final int sleep_daily_timeToBedRemark = 0x7f090064;
		public static final int sleep_daily_timeToFallSleep = 0x7f090065;
		public static final int sleep_daily_timeToFallSleepRemark = 0x7f090066;
		public static final int sleep_daily_timeAwaken = 0x7f090067;
		public static final int sleep_daily_wakeUpTime = 0x7f090068;
		public static final int sleep_daily_wakeUpTimeRemark = 0x7f090069;
		public static final int sleep_daily_wakeUpTime_label = 0x7f09006a;
		public static final int sleep_daily_inBedTimeHour = 0x7f09006b;
		public static final int sleep_daily_inBedTimeHour_mark = 0x7f09006c;
		public static final int sleep_daily_inBedTimeMin = 0x7f09006d;
		public static final int sleep_daily_inBedTimeMin_mark = 0x7f09006e;
		public static final int sleep_daily_currDay = 0x7f09005c;
		public static final int sleep_daily_lastLoadDate = 0x7f09005d;
		public static final int sleep_daily_monthPicker = 0x7f09006f;

		public static final int sleep_analyze_label = 0x7f090070;
		public static final int sleep_analyze_number = 0x7f090071;
		public static final int sleep_analyze_timeToFallSleep = 0x7f090072;
		public static final int sleep_analyze_timeToFallSleepRemark = 0x7f090073;
		public static final int sleep_analyze_timeToFallSleep_label = 0x7f090074;
		public static final int sleep_analyze_timeAwaken_label = 0x7f090075;
		public static final int sleep_analyze_timeAwaken = 0x7f090076;
		public static final int sleep_analyze_inBedTime = 0x7f090077;
		public static final int sleep_analyze_inBedTime_label = 0x7f090078;
		public static final int sleep_analyze_deepSleepPercent = 0x7f090079;
		public static final int sleep_analyze_inBedPercent = 0x7f09007a;
		public static final int sleep_analyze_deepSleepPercent_label = 0x7f09007b;
		public static final int sleep_analyze_inBedPercent_label = 0x7f09007c;
		public static final int sleep_analyze_wakeUpTime = 0x7f09007d;
		public static final int sleep_analyze_wakeUpTimeRemark = 0x7f09007e;
		public static final int sleep_analyze_wakeUpTime_label = 0x7f09007f;



		public static final int sleep_date_list_day_repeater = 0x7f090081;

		public static final int sleep_list_monthPicker = 0x7f090080;
		public static final int sleep_list_item = 0x7f090082;
		public static final int sleep_list_currDate = 0x7f090083;
		public static final int sleep_list_lastLoadDate = 0x7f090084;
		public static final int sleep_list_btnConnect = 0x7f090085;
		public static final int sleep_list_number = 0x7f090086;
		public static final int sleep_list_sleepTimeHour = 0x7f090087;
		public static final int sleep_list_sleepTimeHour_mark = 0x7f090088;
		public static final int sleep_list_sleepTimeMin = 0x7f090089;
		public static final int sleep_list_sleepTimeMin_mark = 0x7f09008a;
		public static final int sleep_list_timeToBed = 0x7f09008b;
		public static final int sleep_list_timeToBedRemark = 0x7f09008c;
		public static final int sleep_list_timeToFallSleep = 0x7f09008d;
		public static final int sleep_list_timeToFallSleepRemark = 0x7f09008e;
		public static final int sleep_list_timeAwaken = 0x7f09008f;

		public static final int sleep_row_currDate = 0x7f090090;
		public static final int sleep_row_number = 0x7f090091;
		public static final int sleep_row_sleepTimeHour = 0x7f090092;
		public static final int sleep_row_sleepTimeMin = 0x7f090093;
		public static final int sleep_row_timeToBed = 0x7f090094;
		public static final int sleep_row_timeToBedRemark = 0x7f090095;
		public static final int sleep_row_timeToFallSleep = 0x7f090096;
		public static final int sleep_row_timeToFallSleepRemark = 0x7f090097;
		public static final int sleep_row_timeAwaken = 0x7f090098;



		public static final int user_setting_common_txb=0x7f090014;

		public static final int user_setting_txbUserName_group = 0x7f090007;
		public static final int user_setting_txbStride_group = 0x7f090008;
		public static final int user_setting_txbTargetStep_group = 0x7f090009;
		public static final int user_setting_txbHeight_group = 0x7f09000a;
		public static final int user_setting_txbWeight_group = 0x7f09000b;
		public static final int user_setting_txbAge_group = 0x7f09000c;
		public static final int user_setting_btnSettingUnit = 0x7f09000e;
		public static final int user_setting_imgSettingGender = 0x7f09000f;
		public static final int user_setting_imgSettingGenderMale = 0x7f090010;
		public static final int user_setting_imgSettingGenderFemale = 0x7f090011;
		public static final int user_setting_imgContactUs = 0x7f090013;
		public static final int user_setting_SettingConfirm = 0x7f090012;

		public static final int user_setting_txbAge = 0x7f09001e;
		public static final int user_setting_txbStride = 0x7f090015;
		public static final int user_setting_txbHeight = 0x7f090017;
		public static final int user_setting_txbHeight_english = 0x7f090019;
		public static final int user_setting_txbHeight_english_feet = 0x7f09001a;
		public static final int user_setting_txbHeight_english_inch = 0x7f09001b;
		public static final int user_setting_txbWeight = 0x7f09001c;
		public static final int user_setting_txbTargetStep = 0x7f09001f;
		public static final int user_setting_txbUserName = 0x7f09000d;
		public static final int user_setting_stride_unit = 0x7f090016;
		public static final int user_setting_height_unit = 0x7f090018;
		public static final int user_setting_weight_unit = 0x7f09001d;

		public static final int user_setting_input_circle = 0x7f090006;


		public static final int user_setting_height_english_text = 0x7f090021;
		public static final int user_setting_height_english_text_container = 0x7f090020;


    }

    public static final class styleable {
        /**
         * Attributes that can be used with a AbstractWheelView.
         * <p/>
         * Includes the following attributes:
         * <p/>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr>
         * <th>Attribute</th>
         * <th>Description</th>
         * </tr>
         * <tr>
         * <td><code>{@link #AbstractWheelView_visibleItems visibleItems}</code></td>
         * <td></td>
         * </tr>
         * <tr>
         * <td><code>{@link #AbstractWheelView_isAllVisible isAllVisible}</code></td>
         * <td></td>
         * </tr>
         * <tr>
         * <td><code>{@link #AbstractWheelView_itemOffsetPercent itemOffsetPercent}</code></td>
         * <td></td>
         * </tr>
         * <tr>
         * <td><code>{@link #AbstractWheelView_itemsPadding itemsPadding}</code></td>
         * <td></td>
         * </tr>
         * <tr>
         * <td><code>{@link #AbstractWheelView_selectionDividerDimmedAlpha selectionDividerDimmedAlpha}</code></td>
         * <td></td>
         * </tr>
         * <tr>
         * <td><code>{@link #AbstractWheelView_selectionDividerActiveAlpha selectionDividerActiveAlpha}</code></td>
         * <td></td>
         * </tr>
         * <tr>
         * <td><code>{@link #AbstractWheelView_selectionDivider selectionDivider}</code></td>
         * <td></td>
         * </tr>
         * <tr>
         * <td><code>{@link #AbstractWheelView_itemsDimmedAlpha itemsDimmedAlpha}</code></td>
         * <td></td>
         * </tr>
         * <tr>
         * <td><code>{@link #AbstractWheelView_isCyclic isCyclic}</code></td>
         * <td></td>
         * </tr>
         * </table>
         *
         * @see #AbstractWheelView_visibleItems
         * @see #AbstractWheelView_isAllVisible
         * @see #AbstractWheelView_itemOffsetPercent
         * @see #AbstractWheelView_itemsPadding
         * @see #AbstractWheelView_selectionDividerDimmedAlpha
         * @see #AbstractWheelView_selectionDividerActiveAlpha
         * @see #AbstractWheelView_selectionDivider
         * @see #AbstractWheelView_itemsDimmedAlpha
         * @see #AbstractWheelView_isCyclic
         */
        public static final int[] AbstractWheelView = {
                0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
                0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
                0x7f010008};
        /**
         * <p>This symbol is the offset where the {@link R.attr#isAllVisible}
         * attribute's value can be found in the {@link #AbstractWheelView} array.
         */
        public static final int AbstractWheelView_isAllVisible = 1;
        /**
         * <p>This symbol is the offset where the {@link R.attr#isCyclic}
         * attribute's value can be found in the {@link #AbstractWheelView} array.
         */
        public static final int AbstractWheelView_isCyclic = 8;
        /**
         * <p>This symbol is the offset where the {@link R.attr#itemOffsetPercent}
         * attribute's value can be found in the {@link #AbstractWheelView} array.
         */
        public static final int AbstractWheelView_itemOffsetPercent = 2;
        /**
         * <p>This symbol is the offset where the {@link R.attr#itemsDimmedAlpha}
         * attribute's value can be found in the {@link #AbstractWheelView} array.
         */
        public static final int AbstractWheelView_itemsDimmedAlpha = 7;
        /**
         * <p>This symbol is the offset where the {@link R.attr#itemsPadding}
         * attribute's value can be found in the {@link #AbstractWheelView} array.
         */
        public static final int AbstractWheelView_itemsPadding = 3;
        /**
         * <p>This symbol is the offset where the {@link R.attr#selectionDivider}
         * attribute's value can be found in the {@link #AbstractWheelView} array.
         */
        public static final int AbstractWheelView_selectionDivider = 6;
        /**
         * <p>This symbol is the offset where the {@link R.attr#selectionDividerActiveAlpha}
         * attribute's value can be found in the {@link #AbstractWheelView} array.
         */
        public static final int AbstractWheelView_selectionDividerActiveAlpha = 5;
        /**
         * <p>This symbol is the offset where the {@link R.attr#selectionDividerDimmedAlpha}
         * attribute's value can be found in the {@link #AbstractWheelView} array.
         */
        public static final int AbstractWheelView_selectionDividerDimmedAlpha = 4;
        /**
         * <p>This symbol is the offset where the {@link R.attr#visibleItems}
         * attribute's value can be found in the {@link #AbstractWheelView} array.
         */
        public static final int AbstractWheelView_visibleItems = 0;

        /**
         * Attributes that can be used with a WheelHorizontalView.
         * <p/>
         * Includes the following attributes:
         * <p/>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr>
         * <th>Attribute</th>
         * <th>Description</th>
         * </tr>
         * <tr>
         * <td><code>{@link #WheelHorizontalView_selectionDividerWidth selectionDividerWidth}</code></td>
         * <td></td>
         * </tr>
         * </table>
         *
         * @see #WheelHorizontalView_selectionDividerWidth
         */
        public static final int[] WheelHorizontalView = {
                0x7f01000a
        };
        /**
         * <p>This symbol is the offset where the {@link R.attr#selectionDividerWidth}
         * attribute's value can be found in the {@link #WheelHorizontalView} array.
         */
        public static final int WheelHorizontalView_selectionDividerWidth = 0;

        /**
         * Attributes that can be used with a WheelVerticalView.
         * <p/>
         * Includes the following attributes:
         * <p/>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr>
         * <th>Attribute</th>
         * <th>Description</th>
         * </tr>
         * <tr>
         * <td><code>{@link #WheelVerticalView_selectionDividerHeight selectionDividerHeight}</code></td>
         * <td></td>
         * </tr>
         * </table>
         *
         * @see #WheelVerticalView_selectionDividerHeight
         */
        public static final int[] WheelVerticalView = {
                0x7f010009
        };
        /**
         * <p>This symbol is the offset where the {@link R.attr#selectionDividerHeight}
         * attribute's value can be found in the {@link #WheelVerticalView} array.
         */
        public static final int WheelVerticalView_selectionDividerHeight = 0;
    }
}
