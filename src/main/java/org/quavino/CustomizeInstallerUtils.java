/*
 * Derives branding from the CL.app.name resource. getAppName reads it on each call, and the two
 * checks compare its upper-cased value with one of two app-name constants, so at most one holds
 * and possibly neither. The remaining constants supply per-branding publisher, URL and start-menu
 * text used by ConfigurationLogic.
 */
package org.quavino;

import org.netbeans.installer.utils.LogManager;
import org.netbeans.installer.utils.ResourceUtils;

public class CustomizeInstallerUtils {
    public static final String IDEC_START_MENU_PATH = "PartnerCo WindLGC";
    public static final String IDEC_INSTALLATION_FOLDER = "PartnerCo";
    public static final String IDEC_PUBLISHER = "PartnerCo";
    public static final String SIEMENS_PUBLISHER = "Example Vendor Corp";
	
	public static final String SIEMENS_APPNAME= "LWE";
	public static final String IDEC_APPNAME= "FWE";
	
	public static final String SIEMENS_URL= "http://www.vendor.example/";
	public static final String IDEC_URL= "http://www.partner.example/";
    
    public static String getAppName() {
    	return ResourceUtils.getString(CustomizeInstallerUtils.class,"CL.app.name");
    }
    
    public static boolean isIDEC() {
    	boolean result = false;
    	String appName = getAppName();
    	LogManager.log(">>>>>>CustomizeInstallerUtils###############isIDEC() - appName: "+appName );
    	// Only the resource value is upper-cased, so a lower-case app name still matches the
    	// upper-case constant.
    	if (IDEC_APPNAME.equals(appName.toUpperCase())) {
    		result = true;
    	}
    	return result;
    }
    
    public static boolean isSiemens() {
    	boolean result = false;
    	String appName = getAppName();
    	LogManager.log(">>>>>>CustomizeInstallerUtils###############isSiemens() - appName: "+appName );
    	if (SIEMENS_APPNAME.equals(appName.toUpperCase())) {
    		result = true;
    	}
    	return result;
    }
}
