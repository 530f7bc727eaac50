/*
 * Holds app configuration read from config.properties in the constructor, together with the
 * current user and that user's target. The user and target are loaded later through
 * restoreDatabaseInfo. initTargetData makes sure a loaded user has a target row, creating a
 * default one if needed. saveSetting and saveUserInfo write the in-memory objects back, skipping
 * any that are null.
 */
package com.belmetor.pedometer.core.misc;

import com.belmetor.getTogether.utility.PropertiesHelper;
import com.belmetor.pedometer.core.database.bussinessObject.BO_PEDTarget;
import com.belmetor.pedometer.core.database.bussinessObject.BO_PEDUserInfo;
import com.belmetor.pedometer.core.model.PEDTarget;
import com.belmetor.pedometer.core.model.PEDUserInfo;
import com.belmetor.pedometer.core.ui.MainApplicationBase;

public class AppSetting {

    /**
     * The constructor overwrites these initial values. It passes the same numbers as defaults for
     * the chart keys.
     */
    public int chartShowDateCount = 7;
    /**
     * No property key is read for this, so it stays PLUS_NONE (-1) unless setPlusType is called.
     * PlusType.valueOf never yields PLUS_NONE, so converting its code back gives PLUS_FIT.
     */
    public Enums.PlusType plusType = Enums.PlusType.PLUS_NONE;
    public int chartIntervalLength = 8;
    public int chartIntervalLength4Sleep = 5;
    public String databaseName = "database";
    public int databaseVersion = 1;
    /**
     * The constructor's default for this key is null, while the other string keys default to an
     * empty string.
     */
    public String useDefaultFont;
    public String contactEmail;
    public String contactEmailSampleBody;
    public String contactEmailSampleSubject;
    public String contactWebsite;
    public boolean enableBleDebug;
    public boolean showEnableBleDebugOption;
    public boolean isDebug;
    public boolean enableLog;
    public boolean enableMutilLanguage;
    public boolean sendEmailWhenError;
    public String logServiceUrl;
    /**
     * Null until restoreDatabaseInfo, AppConfig.saveUserInfo or setUserInfo assigns it. Code that
     * reads it checks for null first.
     */
    public PEDUserInfo userInfo;
    /**
     * Set only for a non-null userInfo by initTargetData, or directly through setTarget.
     */
    public PEDTarget target;
    /**
     * The package name computed here is replaced in the constructor, where the default for the
     * databasePackageName key is an empty string, not the package name.
     */
    public String databasePackageName = MainApplicationBase.getContext().getPackageName();
    public Enums.AppType appType;
    public boolean enableHeartRateService;
    /**
     * No property key or accessor exists for this. It starts false and is set directly as a public
     * field.
     */
    public boolean isHeartRateExchangingData;
	public boolean enablePhoneService;
    
    
    public int getChartShowDateCount() {
        return chartShowDateCount;
    }

    public void setChartShowDateCount(int chartShowDateCount) {
        this.chartShowDateCount = chartShowDateCount;
    }

    public Enums.PlusType getPlusType() {
        return plusType;
    }

    public void setPlusType(Enums.PlusType plusType) {
        this.plusType = plusType;
    }

    public int getChartIntervalLength() {
        return chartIntervalLength;
    }

    public void setChartIntervalLength(int chartIntervalLength) {
        this.chartIntervalLength = chartIntervalLength;
    }

    public int getChartIntervalLength4Sleep() {
        return chartIntervalLength4Sleep;
    }

    public void setChartIntervalLength4Sleep(int chartIntervalLength4Sleep) {
        this.chartIntervalLength4Sleep = chartIntervalLength4Sleep;
    }

    public String getDatabaseName() {
        return databaseName;
    }

    public void setDatabaseName(String databaseName) {
        this.databaseName = databaseName;
    }

    public int getDatabaseVersion() {
        return databaseVersion;
    }

    public void setDatabaseVersion(int databaseVersion) {
        this.databaseVersion = databaseVersion;
    }

    public String getUseDefaultFont() {
        return useDefaultFont;
    }

    public void setUseDefaultFont(String useDefaultFont) {
        this.useDefaultFont = useDefaultFont;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public String getContactEmailSampleSubject() {
        return contactEmailSampleSubject;
    }

    public void setContactEmailSampleSubject(String contactEmailSampleSubject) {
        this.contactEmailSampleSubject = contactEmailSampleSubject;
    }

    public String getContactEmailSampleBody() {
        return contactEmailSampleBody;
    }

    public void setContactEmailSampleBody(String contactEmailSampleBody) {
        this.contactEmailSampleBody = contactEmailSampleBody;
    }

    public String getContactWebsite() {
        return contactWebsite;
    }

    public void setContactWebsite(String contactWebsite) {
        this.contactWebsite = contactWebsite;
    }

    public PEDUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(PEDUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public PEDTarget getTarget() {
        return target;
    }

    public void setTarget(PEDTarget target) {
        this.target = target;
    }

    public boolean isEnableBleDebug() {
        return enableBleDebug;
    }

    public void setEnableBleDebug(boolean enableBleDebug) {
        this.enableBleDebug = enableBleDebug;
    }

    public boolean isShowEnableBleDebugOption() {
        return showEnableBleDebugOption;
    }

    public void setShowEnableBleDebugOption(boolean showEnableBleDebugOption) {
        this.showEnableBleDebugOption = showEnableBleDebugOption;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public void setDebug(boolean isDebug) {
        this.isDebug = isDebug;
    }

    public boolean isEnableLog() {
        return enableLog;
    }

    public void setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
    }

    public boolean isEnableMutilLanguage() {
        return enableMutilLanguage;
    }

    public void setEnableMutilLanguage(boolean enableMutilLanguage) {
        this.enableMutilLanguage = enableMutilLanguage;
    }

    public boolean isSendEmailWhenError() {
        return sendEmailWhenError;
    }

    public void setSendEmailWhenError(boolean sendEmailWhenError) {
        this.sendEmailWhenError = sendEmailWhenError;
    }

    public String getLogServiceUrl() {
        return logServiceUrl;
    }

    public void setLogServiceUrl(String logServiceUrl) {
        this.logServiceUrl = logServiceUrl;
    }

    public String getDatabasePackageName() {
        return databasePackageName;
    }

    public void setDatabasePackageName(String databasePackageName) {
        this.databasePackageName = databasePackageName;
    }

    public Enums.AppType getAppType() {
        return appType;
    }

    public void setAppType(Enums.AppType appType) {
        this.appType = appType;
    }

    public boolean isEnableHeartRateService() {
        return enableHeartRateService;
    }

    public void setEnableHeartRateService(boolean enableHeartRateService) {
        this.enableHeartRateService = enableHeartRateService;
    }

    public boolean isEnablePhoneService() {
        return enablePhoneService;
    }

    public void setEnablePhoneService(boolean enablePhoneService) {
        this.enablePhoneService = enablePhoneService;
    }

    public AppSetting() {
        // Each read passes a default next to its key. For the chart and database keys these
        // defaults match the field initializers: 7, 8, 5, "database" and 1.
        PropertiesHelper propHelper = new PropertiesHelper(
                "config.properties", MainApplicationBase.getContextCls());
        chartShowDateCount = propHelper.getIntProperty("chartShowDateCount",
                7);
        chartIntervalLength = propHelper
                .getIntProperty("chartIntervalLength", 8);
        chartIntervalLength4Sleep = propHelper
                .getIntProperty("chartIntervalLength4Sleep", 5);

        databaseName = propHelper.getStringProperty("databaseName", "database");
        databaseVersion = propHelper.getIntProperty("databaseVersion", 1);

        useDefaultFont = propHelper.getStringProperty("useDefaultFont", null);
        contactEmail = propHelper.getStringProperty("contactEmail", "");
        contactEmailSampleBody = propHelper.getStringProperty(
                "contactEmailSampleBody", "");
        contactEmailSampleSubject = propHelper.getStringProperty(
                "contactEmailSampleSubject", "");
        contactWebsite = propHelper.getStringProperty("contactWebsite", "");
        enableBleDebug = propHelper.getBoolProperty("enableBleDebug", false);
        showEnableBleDebugOption = propHelper.getBoolProperty(
                "showEnableBleDebugOption", false);
        isDebug = propHelper.getBoolProperty("isDebug", false);
        enableLog = propHelper.getBoolProperty("enableLog", false);
        enableMutilLanguage = propHelper.getBoolProperty("enableMutilLanguage",
                false);
        logServiceUrl = propHelper.getStringProperty("logServiceUrl", "");
        sendEmailWhenError = propHelper.getBoolProperty("sendEmailWhenError",
                false);
        // This runs after the field initializer, so the package-name value from that initializer
        // is overwritten here.
        databasePackageName = propHelper.getStringProperty(
                "databasePackageName", "");
        // The stored int goes through AppType.valueOf(int). An unknown code yields Xfit, as does
        // the default code 2.
        appType = Enums.AppType.valueOf(propHelper.getIntProperty("appType",
                Enums.AppType.Xfit.getValue()));
        enableHeartRateService = propHelper.getBoolProperty(
                "enableHeartRateService", false);
        enablePhoneService = propHelper.getBoolProperty(
                "enablePhoneService", false);
    }

    /**
     * Restore database setting to temporary information
     */
    public void restoreDatabaseInfo() {
        // Replaces userInfo even when the lookup returns null. initTargetData then does nothing,
        // leaving the earlier target in place.
        userInfo = BO_PEDUserInfo.getInstance().retreiveCurrentUser();
        initTargetData();
    }

    /**
     * With a user present, an existing target for the user's id is reused. If none exists, a
     * default target built from the user is inserted and kept. With no user, target is left
     * unchanged.
     */
    public void initTargetData() {
        if (userInfo != null) {
            target = BO_PEDTarget.getInstance().queryTargetByUserId(
                    userInfo.getUserId());
            if (target == null) {
                target = new PEDTarget().initWithDefault(userInfo);
                BO_PEDTarget.getInstance().insertObject(target);
            }
        }
    }

    public void saveSetting() {
        // The user goes through updateObject and the target through saveObject. Each one is
        // skipped when null.
        if (userInfo != null)
            BO_PEDUserInfo.getInstance().updateObject(userInfo);

        if (target != null)
            BO_PEDTarget.getInstance().saveObject(target);
    }

    /**
     * Writes only the user. The target is left as it is.
     */
    public void saveUserInfo() {
        if (userInfo != null)
            BO_PEDUserInfo.getInstance().updateObject(userInfo);
    }
}
