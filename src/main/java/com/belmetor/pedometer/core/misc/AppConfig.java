/*
 * Keeps one shared AppConfig, created on first use, that holds an AppSetting built from
 * config.properties along with runtime flags for the BLE link, BLE alert and heart rate, the tab
 * indices and a device uuid. getInstance builds it under a class lock, and the constructor fills
 * the settings. restoreAppConfigAfterDatabaseInited then loads the current user and target through
 * the business-object classes. saveUserInfo stores a user, makes it the settings' user and loads
 * or creates that user's target.
 */
package com.belmetor.pedometer.core.misc;

import com.belmetor.getTogether.android.device.DeviceHelper;
import com.belmetor.pedometer.core.database.bussinessObject.BO_PEDUserInfo;
import com.belmetor.pedometer.core.model.PEDUserInfo;
import com.belmetor.pedometer.core.ui.MainApplicationBase;

public class AppConfig {
    static AppConfig instance;
    private boolean bleConnectStateConneted;
    private boolean enableBleAlert;

	public boolean isHeartRateStarted() {
		return isHeartRateStarted;
	}

	public void setHeartRateStarted(boolean isHeartRateStarted) {
		this.isHeartRateStarted = isHeartRateStarted;
	}

	private boolean isHeartRateStarted;

    public AppSetting settings;
    public int pedoTabShowIndex = 0;
    public int sleepTabShowIndex = 1;
    /**
     * Evaluated on each construction, before the constructor body, so
     * MainApplicationBase.getContext() must already be usable when getInstance is first called.
     */
    public String uuid = new DeviceHelper(MainApplicationBase.getContext()).getDeviceUuid().toString();
    public boolean isShowPedoTab;
    public boolean isEnableBleAlert() {
		return enableBleAlert;
	}

	public void setEnableBleAlert(boolean enableBleAlert) {
		this.enableBleAlert = enableBleAlert;
	}

	public boolean isBleConnectStateConneted() {
		return bleConnectStateConneted;
	}

	public void setBleConnectStateConneted(boolean bleConnectStateConneted) {
		this.bleConnectStateConneted = bleConnectStateConneted;
	}

	/**
	 * Field initializers have run by now, so settings is still null and restoreAppSetting always
	 * builds a new AppSetting here.
	 */
	AppConfig()
    {
        restoreAppSetting();
		isShowPedoTab = true;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public AppSetting getSettings() {
        return settings;
    }

    public void setSettings(AppSetting settings) {
        this.settings = settings;
    }

    public static AppConfig getInstance(){
        // The class lock makes concurrent first calls create a single instance.
        synchronized(AppConfig.class){
            if (instance == null) {
                instance = new AppConfig();
            }
        }
        return instance;
    }

    public void saveAppSetting()
    {
        settings.saveSetting();
    }

    public void restoreAppSetting()
    {
        // Also rebuilds when settings exist but hold no user, which drops any target already held
        // in memory.
        if(settings == null || settings.userInfo == null)
            settings = new AppSetting();
    }

    public void saveAppConfig()
    {
        saveAppSetting();
    }

    public void restoreAppConfigAfterDatabaseInited()
    {
        // Relies on settings being non-null, which the constructor sets up.
        settings.restoreDatabaseInfo();
    }

    public void saveUserInfo(PEDUserInfo user)
    {
    	// Only when the saved name differs from the current user's: if a stored record has that
    	// name, its id is copied onto the user. Example: the current user is "amy" and "bob" is
    	// saved while a stored bob has id 5, so user gets id 5. With no current user, no lookup
    	// happens.
    	if(settings.userInfo != null && settings.userInfo.getUserName().equals(user.getUserName())==false){
    		PEDUserInfo preUser= BO_PEDUserInfo.getInstance().retreiveUserByName(user.getUserName());
    		if(preUser!=null){
    			user.setUserId(preUser.getUserId());
    		}
    	}
    	
        // The profile update runs before the save. The in-memory user is replaced only after the
        // save, so the following initTargetData looks up the target by the new user's id.
        BO_PEDUserInfo.getInstance().updateUserProfileNotToBeCurrent();
        BO_PEDUserInfo.getInstance().saveObject(user);
        getInstance().settings.userInfo = user;
        getInstance().settings.initTargetData();
    }
}
