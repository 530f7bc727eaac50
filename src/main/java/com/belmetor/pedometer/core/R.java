package com.belmetor.pedometer.core;

public final class R {
    public static final class attr {
        public static int abstractWheelViewStyle = 0x7f01000b;
        public static int isAllVisible = 0x7f010001;
        public static int isCyclic = 0x7f010008;
        public static int itemOffsetPercent = 0x7f010002;
        public static int itemsDimmedAlpha = 0x7f010007;
        public static int itemsPadding = 0x7f010003;
        public static int selectionDivider = 0x7f010006;
        public static int selectionDividerActiveAlpha = 0x7f010005;
        public static int selectionDividerDimmedAlpha = 0x7f010004;
        public static int selectionDividerHeight = 0x7f010009;
        public static int selectionDividerWidth = 0x7f01000a;
        public static int visibleItems = 0x7f010000;
    }
    public static final class drawable {
        public static int ic_launcher=0x7f020006;
        public static int wheel_bg_hor=0x7f020049;
        public static int wheel_bg_ver=0x7f02004a;
        public static int wheel_val=0x7f02004b;
    }
    public static final class layout {
        public static int main=0x7f030004;
    }
    public static final class string {
        public static int CannotFindDeviceCheckStart=0x7f040016;
        public static int CannotFindDeviceEnoughPower=0x7f040017;
        public static int CommunicateStart=0x7f040005;
        public static int ContinueToClearData=0x7f040014;
        public static int ContinueToRebindDevice=0x7f040012;
        public static int DesiredCharacteristicIsNotFound=0x7f040019;
        public static int DesiredServiceIsNotFound=0x7f040018;
        public static int FailToReceiveResponse=0x7f04000f;
        public static int FailToSaveToDatabase=0x7f040011;
        public static int FailToStartService=0x7f04001a;
        public static int FailedToExchangeDataWithDevice=0x7f040006;
        public static int Finish=0x7f040008;
        public static int Information=0x7f040009;
        public static int InvalidDataFormatPedoDataCount=0x7f04000b;
        public static int InvalidDataFormatPedoDataFormat=0x7f04000c;
        public static int InvalidDataFormatSleepDataCount=0x7f04000e;
        public static int InvalidDataFormatSleepDataFormat=0x7f04000d;
        public static int InvalidTargetData=0x7f04000a;
        public static int No=0x7f040002;
        public static int OK=0x7f040003;
        public static int SuccessClearData=0x7f040015;
        public static int SuccessRebindDevice=0x7f040013;
        public static int SuccessToImportData=0x7f040010;
        public static int Synchronize=0x7f040004;
        public static int TransferringData=0x7f04001b;
        public static int UnknowFailure=0x7f04001c;
        public static int Warning=0x7f040007;
        public static int Yes=0x7f040001;
        public static int app_name=0x7f040000;
        public static int bluetooth_already_connect=0x7f040022;
        public static int bluetooth_next_retry_connect_tip=0x7f040024;
        public static int bluetooth_retry_connecting=0x7f040023;
        public static int error_bluetooth_disconnect=0x7f04001f;
        public static int error_bluetooth_not_start=0x7f04001e;
        public static int error_bluetooth_not_start_auto_start=0x7f040021;
        public static int error_bluetooth_not_supported=0x7f04001d;
        public static int error_bluetooth_not_supported_service_not_avail=0x7f040020;
    }
    public static final class styleable {
        public static final int[] AbstractWheelView = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004,
            0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008
        };
        public static int AbstractWheelView_isAllVisible = 1;
        public static int AbstractWheelView_isCyclic = 8;
        public static int AbstractWheelView_itemOffsetPercent = 2;
        public static int AbstractWheelView_itemsDimmedAlpha = 7;
        public static int AbstractWheelView_itemsPadding = 3;
        public static int AbstractWheelView_selectionDivider = 6;
        public static int AbstractWheelView_selectionDividerActiveAlpha = 5;
        public static int AbstractWheelView_selectionDividerDimmedAlpha = 4;
        public static int AbstractWheelView_visibleItems = 0;
        public static final int[] WheelHorizontalView = {
            0x7f01000a
        };
        public static int WheelHorizontalView_selectionDividerWidth = 0;
        public static final int[] WheelVerticalView = {
            0x7f010009
        };
        public static int WheelVerticalView_selectionDividerHeight = 0;
    }
}
