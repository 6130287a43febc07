/*
 * Customizes the NetBeans installer's install and uninstall steps for an application whose name
 * comes from the CL.app.name resource. install writes platform icons and creates desktop and
 * start-menu shortcuts, recording in product properties where each was placed. Off macOS it copies
 * the running JRE into the install directory. It then deletes the launchers of the other
 * platforms, strips a jdkhome line from the macOS conf file and restores a previously saved My
 * Graph folder. uninstall reads the recorded locations back to remove the same shortcuts, then
 * deletes user directories, the copied JRE and the My Graph folder, which it can first copy to a
 * save location. Both paths build their Shortcut objects through the same helpers and static
 * constants, so the shortcut removed matches the one created.
 */
package org.quavino;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.quavino.installer.utils.applications.NetBeansRCPUtils;
import org.netbeans.installer.product.components.Product;
import org.netbeans.installer.product.components.ProductConfigurationLogic;
import org.netbeans.installer.utils.FileUtils;
import org.netbeans.installer.utils.LogManager;
import org.netbeans.installer.utils.ResourceUtils;
import org.netbeans.installer.utils.StreamUtils;
import org.netbeans.installer.utils.SystemUtils;
import org.netbeans.installer.utils.exceptions.InitializationException;
import org.netbeans.installer.utils.exceptions.InstallationException;
import org.netbeans.installer.utils.exceptions.NativeException;
import org.netbeans.installer.utils.exceptions.UninstallationException;
import org.netbeans.installer.utils.helper.RemovalMode;
import org.netbeans.installer.utils.progress.Progress;
import org.netbeans.installer.utils.system.launchers.LauncherResource;
import org.netbeans.installer.utils.system.shortcut.FileShortcut;
import org.netbeans.installer.utils.system.shortcut.LocationType;
import org.netbeans.installer.utils.system.shortcut.Shortcut;
import org.netbeans.installer.wizard.Wizard;
import org.netbeans.installer.wizard.components.WizardComponent;

public class ConfigurationLogic extends ProductConfigurationLogic {

	private List<WizardComponent> wizardComponents;
	/**
	 * Loads the wizard pages once, through this class's loader; a load failure surfaces as
	 * InitializationException and stops the logic from being constructed.
	 */
	public ConfigurationLogic() throws InitializationException {
		wizardComponents = Wizard.loadWizardComponents(
				WIZARD_COMPONENTS_URI,
				getClass().getClassLoader());
	}

	/**
	 * Returns the list loaded in the constructor, not a fresh load.
	 */
	public List<WizardComponent> getWizardComponents() {
		return wizardComponents;
	}

	/**
	 * Returning false means an installed product offers no modify operation, only install and
	 * uninstall.
	 */
	public boolean allowModifyMode() {
		return false;
	}

	/**
	 * Steps run in a fixed order. Icon and shortcut failures are only logged. JRE copy, launcher
	 * cleanup and My Graph restore failures abort with InstallationException.
	 */
	public void install(Progress progress) throws InstallationException {
		String appName = CustomizeInstallerUtils.getAppName();
		// The exact conf line to drop on macOS; removeMacJdkHome compares it against each line
		// after trimming, so indentation does not matter.
		String macJdkHome = "jdkhome=\"jre\"";
		// the product instance and its current installation location (can be different
		// from the installation form if the modify operation)
		final Product product = getProduct();
		final File installLocation = product.getInstallationLocation();

		// copy the icns icon (needed for creating shortcut on the mac os x)
		if (SystemUtils.isMacOS()) {
			// The icns file is only written when absent, so an existing icon is neither
			// overwritten nor added to the installed-files list.
			final File f = new File(installLocation, ICON_MACOSX);
			if (!f.exists()) {
				try {
					FileUtils.writeFile(f, ResourceUtils.getResource(ICON_MACOSX_RESOURCE, getClass().getClassLoader()));
					// add the icon into list of installed files to make sure it would be uninstalled
					// as it was installed with the product
					getProduct().getInstalledFiles().add(f);
				} catch (IOException e) {
					// An icon write failure is logged and the install goes on without the icns
					// file.
					LogManager.log("... cannot handle icns icon " + f, e);
				}
			}
		}
		
		// create desktop shortcut
		if (Boolean.parseBoolean(getProperty("create.desktop.shortcut"))) {
			LogManager.logIndent("creating the desktop shortcut for the application");
			
			// don't create desktop shortcut on mac
			if (!SystemUtils.isMacOS()) {
				try {
					progress.setDetail(getString("CL.install.desktop")); // NOI18N
					// The admin check decides the shortcut location, and the property stored below
					// is what uninstall reads to remove the shortcut from the same place.
					if (SystemUtils.isCurrentUserAdmin()) {
						LogManager.log("... current user is an administrator -- creating the shortcut for all users");
						SystemUtils.createShortcut(
								getDesktopShortcut(installLocation),
								LocationType.ALL_USERS_DESKTOP);
						
						// save the info about where the shortcut was placed
						product.setProperty(DESKTOP_SHORTCUT_LOCATION_PROPERTY, ALL_USERS_PROPERTY_VALUE);
					} else {
						LogManager.log("... current user is an ordinary user -- creating the shortcut for the current user only");
						SystemUtils.createShortcut(
								getDesktopShortcut(installLocation),
								LocationType.CURRENT_USER_DESKTOP);
						
						// save the info about where the shortcut was placed
						getProduct().setProperty(DESKTOP_SHORTCUT_LOCATION_PROPERTY, CURRENT_USER_PROPERTY_VALUE);
					}
				} catch (NativeException e) {
					// A shortcut that cannot be created does not fail the install.
					LogManager.log(getString("CL.install.error.desktop"), e);
				}
			} else {
				LogManager.log("... skipping this step as we're on Mac OS");
			}
			LogManager.logUnindent("... done");
		}
		
		// create start menu shortcut
		if (Boolean.parseBoolean(getProperty("create.start.menu.shortcut"))) {
			// Unlike the desktop shortcut, this step also runs on macOS; getStartMenuShortcut
			// picks a macOS-specific name there.
			LogManager.logIndent("creating the start menu shortcut for the application");
			try {
				progress.setDetail(getString("CL.install.start.menu")); // NOI18N
				if (SystemUtils.isCurrentUserAdmin()) {
					LogManager.log("... current user is an administrator -- creating the shortcut for all users");
					SystemUtils.createShortcut(
							getStartMenuShortcut(installLocation),
							LocationType.ALL_USERS_START_MENU);
					
					// save the info about where the shortcut was placed
					getProduct().setProperty(START_MENU_SHORTCUT_LOCATION_PROPERTY, ALL_USERS_PROPERTY_VALUE);
				} else {
					LogManager.log("... current user is an ordinary user -- creating the shortcut for the current user only");
					SystemUtils.createShortcut(
							getStartMenuShortcut(installLocation),
							LocationType.CURRENT_USER_START_MENU);
					
					// save the info about where the shortcut was placed
					getProduct().setProperty(START_MENU_SHORTCUT_LOCATION_PROPERTY, CURRENT_USER_PROPERTY_VALUE);
				}
			} catch (NativeException e) {
				LogManager.log(getString("CL.install.error.start.menu"), e);
			}
			LogManager.logUnindent("... done");
		}

		// copy jre
		if (!SystemUtils.isMacOS()) {
			// java.home is the runtime executing the installer, so the installed application gets
			// a copy of that same runtime under jre.
			File javaHome = new File(System.getProperty("java.home"));
			// copy the running jre into the installation directory
			File target = new File(installLocation, "jre") ;
			try {
				System.out.println(target.getPath());
				// The true flag asks FileUtils for a recursive copy; any IOException aborts the
				// install.
				FileUtils.copyFile(javaHome, target, true);
			} catch (IOException e) {
				throw new InstallationException("Cannot copy JRE", e);
			}
			// set exec permission of binaries
			File binDir = new File(target, "bin");
			File[] files = binDir.listFiles();
			for (File file : files) {
				try {
					// Permissions are set only on entries directly inside jre/bin, not on deeper
					// folders, and the boolean results of the setters are ignored.
					file.setExecutable(true);
					file.setReadable(true);
					file.setWritable(true);
					
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

			// Registers the copied runtime as the JVM the uninstaller launches with.
			SystemUtils.getNativeUtils().addUninstallerJVM(new LauncherResource(false, target));
		}

		// del udw
		final File binDir = new File(installLocation, "bin");
		try {
			// Removes the launchers meant for other platforms. On Windows the extensionless
			// appName launcher is deleted; elsewhere appName.exe and appName64.exe are deleted if
			// present.
			if (SystemUtils.isWindows()) {
				System.out.println("start to del udw of win");
				File udwSHFile = new File(binDir, appName);
				if (FileUtils.exists(udwSHFile)) {
					FileUtils.deleteFile(udwSHFile, true);
				}
				System.out.println("del udw of win ok");
			} else {
				System.out.println("start to del udw.exe of nonwin");
				File udwExe = new File(binDir, appName + ".exe");
				File udw64Exe = new File(binDir, appName + "64.exe");
				if (FileUtils.exists(udwExe)) {
					FileUtils.deleteFile(udwExe, true);
				}
				if (FileUtils.exists(udw64Exe)) {
					FileUtils.deleteFile(udw64Exe, true);
				}
				System.out.println("del udw.exe of nonwin ok");
				
			}
			// del special line
			if (SystemUtils.isMacOS()) {
				System.out.println("start to del jdkhome from conf file of mac lwe");
				File etcDir = new File(installLocation, "etc");
				File confFile = new File(etcDir, appName + ".conf");
				// The conf file is read fully before it is deleted and rewritten, so a read
				// failure leaves the original file in place.
				List<String> newContent = removeMacJdkHome(confFile, macJdkHome);
				FileUtils.deleteFile(confFile, true);
				writeFile(confFile, newContent);
				System.out.println("del jdkhome from conf file of mac lwe ok");
			}
		} catch (Exception exp) {
			// Any failure in launcher or conf cleanup aborts the install.
			throw new InstallationException("LWE package failed", exp);
		}

		// restore the saved My Graph folder
		try {
			// Runs last, after the bin and etc changes, and brings back a My Graph folder saved by
			// an earlier uninstall.
			copySavedMyGraph(installLocation);
		} catch (IOException ex) {
			throw new InstallationException("LWE MyGraph copy failed", ex);
		}
	}
	
	/**
	 * Returns every line except those whose trimmed text equals jdkHome, each with CRLF appended
	 * whatever its original ending. For example, lines "a", "  jdkhome=\"jre\"", "b" give "a\r\n"
	 * and "b\r\n". An empty file gives an empty list.
	 */
	private List<String> removeMacJdkHome(File confFile, String jdkHome) throws IOException{
		BufferedReader reader=null;
		List<String> list = new ArrayList<String>();

		try {
			reader = new BufferedReader(new FileReader(confFile));
			String text = reader.readLine();
			while (text!=null) {
				if(text.trim().equals(jdkHome)){
					// skip the jdkhome line
				}else{
					list.add(text+"\r\n");
				}
				text=reader.readLine();
			}
		} finally {
			if (reader != null) {
				reader.close();
			}
		}
		return list;
	}
	
	/**
	 * Writes the strings back to back with no separator added, so callers must supply line
	 * endings; getBytes uses the platform default charset.
	 */
	private void writeFile(File confFile, List<String> list) throws IOException{
		if (!confFile.exists()) {
			confFile.createNewFile();
		}
		FileOutputStream out = new FileOutputStream(confFile);
		try {
			for (String line : list) {
				out.write(line.getBytes());
			}
		} finally {
			out.close();
		}
	}
	
	/**
	 * Does nothing when no save location is reported. Otherwise it copies the saved folder into
	 * appName/res/Graph Library/My Graph and then deletes the saved copy, so a saved folder is
	 * restored only once.
	 */
	private void copySavedMyGraph(File installLocation) throws IOException{
		File myGraphSaveFile = NetBeansRCPUtils.getApplicationMyGraphSaveFile();
		if(myGraphSaveFile == null) return;
		LogManager.log("savePath:"+myGraphSaveFile.getAbsolutePath());
		String appName = CustomizeInstallerUtils.getAppName();
		String myGraphPath= appName+File.separator+"res"+File.separator+"Graph Library"+File.separator+"My Graph";
		File targetFile = new File(installLocation, myGraphPath);
		if(!targetFile.exists()){
			targetFile.mkdirs();
		}
		FileUtils.copyFile(myGraphSaveFile, targetFile, true);
		FileUtils.deleteFile(myGraphSaveFile,true);
	}

	/**
	 * Shortcut, userdir and cache failures are only logged, so uninstall continues past them;
	 * progress is set to 100 at the end.
	 */
	public void uninstall(Progress progress) throws UninstallationException {
		// the product instance and its current installation location (can be different
		// from the installation form if the modify operation)
		final Product product = getProduct();
		final File installLocation = product.getInstallationLocation();
		
		// delete property file
		String filePath = "etc"+ File.separator+"address.properties";
		// The address.properties file under etc is removed first; deletePropertyFile never throws,
		// so this cannot stop the rest.
		deletePropertyFile(installLocation, filePath);
	
		// remove start menu shortcut																				
		if (Boolean.parseBoolean(getProperty("create.start.menu.shortcut"))) {
			try {
				progress.setDetail(getString("CL.uninstall.start.menu")); // NOI18N

				// see where the shortcut is placed, as well as if it has been installed at all, so
				// to guess what to remove, if any

				final String shortcutLocation =
						getProduct().getProperty(START_MENU_SHORTCUT_LOCATION_PROPERTY);

				// A null location means install never recorded one. It is treated like the
				// current-user case, the location install uses for non-administrators.
				if ((shortcutLocation == null) || shortcutLocation.equals(CURRENT_USER_PROPERTY_VALUE)) {
					SystemUtils.removeShortcut(
							getStartMenuShortcut(installLocation),
							LocationType.CURRENT_USER_START_MENU,
							true);
				} else {
					SystemUtils.removeShortcut(
							getStartMenuShortcut(installLocation),
							LocationType.ALL_USERS_START_MENU,
							true);
				}
			} catch (NativeException e) {
				LogManager.log(getString("CL.uninstall.error.start.menu"), e);
			}
		}

		// remove desktop shortcut
		if (Boolean.parseBoolean(getProperty("create.desktop.shortcut")) &&
				(!SystemUtils.isMacOS())) {
			try {
				progress.setDetail(getString("CL.uninstall.desktop")); // NOI18N

				// see where the shortcut is placed, as well as if it has been installed at all, so
				// to guess what to remove, if any

				final String shortcutLocation =
						getProduct().getProperty(DESKTOP_SHORTCUT_LOCATION_PROPERTY);

				// The desktop shortcut is removed with the cleanup flag false, unlike the
				// start-menu shortcut above.
				if ((shortcutLocation == null) || shortcutLocation.equals(CURRENT_USER_PROPERTY_VALUE)) {
					SystemUtils.removeShortcut(
							getDesktopShortcut(installLocation),
							LocationType.CURRENT_USER_DESKTOP,
							false);
				} else {
					SystemUtils.removeShortcut(
							getDesktopShortcut(installLocation),
							LocationType.ALL_USERS_DESKTOP,
							false);
				}
			} catch (NativeException e) {
				LogManager.log(getString("CL.uninstall.error.desktop"), e);
			}
		}
		
		
		// remove userdir
		if (Boolean.getBoolean("remove.app.userdir")) {
			try {
				progress.setDetail(getString("CL.uninstall.remove.userdir"));
				LogManager.logIndent("Removing application`s userdir... ");

				// get the application userdir location
				File userDir = NetBeansRCPUtils.getApplicationUserDirFile(installLocation);

				LogManager.log("... application userdir location : " + userDir);

				// remove it if possible

				if (FileUtils.exists(userDir) && FileUtils.canWrite(userDir)) {
					FileUtils.deleteFile(userDir, true);
					// After deletion, any parent directories left empty are removed as well.
					FileUtils.deleteEmptyParents(userDir);
				}
				LogManager.log("... application userdir totally removed");
			} catch (IOException e) {
				LogManager.log("Can`t remove application userdir", e);
			} finally {
				LogManager.unindent();
			}
		}

        // remove usercache
        try {
            // get the application usercache dir location
            File userCacheDir = NetBeansRCPUtils.getApplicationUserCacheDirFile(installLocation);

            // Unlike the userdir, the user cache directory is removed on every uninstall, with no
            // property check.
            LogManager.log("......remove the .LWECache folder in location: " + userCacheDir);
            if (FileUtils.exists(userCacheDir) && FileUtils.canWrite(userCacheDir)) {
                FileUtils.deleteFile(userCacheDir, true);
                FileUtils.deleteEmptyParents(userCacheDir);
            }
            LogManager.log("... application usr cache totally removed");
        } catch (IOException e) {
            LogManager.log("Can`t remove application cache dir", e);
        } finally {
            LogManager.unindent();
        }
        
        // The jre folder is only handled off macOS, the same condition under which install copies
        // it.
        if(!SystemUtils.isMacOS()){
            // remove jre folder
            File jre = new File(installLocation, "jre") ;
            if(jre.exists()){
                try {
                    // delete jre folder
                    LogManager.log("...start removing jre files...");
                    
                    // Each entry returned by FileUtils.listFiles is deleted in turn; an
                    // IOException stops the loop and is only logged.
                    for(File file : FileUtils.listFiles(jre).toList()){
                        FileUtils.deleteFile(file,true);
                    }
                } catch (IOException e) {
                    LogManager.log("Can`t remove jre folder", e);
                }
            }
        }
        // remove myGraph folder
        try {
            // Builds the same relative My Graph path that copySavedMyGraph restores into during
            // install.
            String appName = CustomizeInstallerUtils.getAppName();
			String myGraphPath= appName+File.separator+"res"+File.separator+"Graph Library"+File.separator+"My Graph";
            File myGraph = new File(installLocation, myGraphPath);
            LogManager.log(">>>>>>ConfigurationLogic###############uninstall - myGraph: "+myGraph.getAbsolutePath());
            if(FileUtils.exists(myGraph) && FileUtils.canWrite(myGraph)){
            	// The folder is copied to the save location before its files are deleted, so
            	// content can survive a reinstall.
            	saveMyGraph(myGraph);
            	// delete all files of myGraph folder first
                for(File file : FileUtils.listFiles(myGraph).toList()){
                    FileUtils.deleteFile(file,true);
                }
                // delete myGraph folder
                myGraph.delete();
                LogManager.log("=================myGraph folder removed?=================" + !myGraph.exists());
            }
        } catch (IOException e) {
            LogManager.log("Can`t remove myGraph folder", e);
        }
        progress.setPercentage(100);
		
	}
	
	/**
	 * Deletes the file only if it exists and is writable. A delete failure is logged rather than
	 * thrown, so the caller always continues.
	 */
	private void deletePropertyFile(File installLocation, String filePath) {
		LogManager.log("==============================================================");
		LogManager.log("-------Delete ext/.properties file---- Start");
		LogManager.log("-------Delete ext/.properties file---- path: "+filePath);
		File propertyFile = new File(installLocation, filePath);
		LogManager.log("-------Delete ext/.properties file---- propertyFilePath: "+propertyFile.getAbsolutePath());
		LogManager.log("-------Delete ext/.properties file---- exit: "+FileUtils.exists(propertyFile)+"-"+propertyFile.exists()+" canWrite: "+FileUtils.canWrite(propertyFile));

		if (propertyFile.exists() && FileUtils.canWrite(propertyFile)) {
		    try {
		    	FileUtils.deleteFile(propertyFile, true);
		    	LogManager.log("-------Delete ext/.properties file---- Success");
		    } catch (IOException ex) {
		    	LogManager.log("-------Delete ext/.properties file---- FAIL-Exception: "+ex);
		    }
		}
		LogManager.log("-------Delete ext/.properties file---- Done ------");
	}
	
	/**
	 * Copies only when the save.app.usermygraphdir JVM system property is true and a save location
	 * exists. The copy is what copySavedMyGraph picks up on the next install.
	 */
	private void saveMyGraph(File sourceFile) throws IOException{
		if(!Boolean.getBoolean(SAVE_APP_USERMYGRAPHDIR_PROPERTY)){
    		LogManager.log("myGraph folder not should saved");
    		return;
    	}
		File myGraphSaveFile = NetBeansRCPUtils.getApplicationMyGraphSaveFile();
		if(myGraphSaveFile == null) return;
		LogManager.log("savePath:"+myGraphSaveFile.getAbsolutePath());
		FileUtils.copyFile(sourceFile, myGraphSaveFile, true);
		
	}

	public String getExecutable() {
		if (SystemUtils.isWindows()) {
			return EXECUTABLE_WINDOWS;
		} else {
			return EXECUTABLE_UNIX;
		}
	}

	/**
	 * On Windows the icon path is the executable path, since ICON_WINDOWS is the same string as
	 * EXECUTABLE_WINDOWS.
	 */
	public String getIcon() {
		if (SystemUtils.isWindows()) {
			return ICON_WINDOWS;
		} else if (SystemUtils.isMacOS()) {
			return ICON_MACOSX;
		} else {
			return ICON_UNIX;
		}
	}

	/**
	 * LIST mode removes only the files recorded as installed, which is why install adds generated
	 * icons to that list.
	 */
	public RemovalMode getRemovalMode() {
		return RemovalMode.LIST;
	}

	public boolean registerInSystem() {
		return true;
	}

	public boolean requireLegalArtifactSaving() {
		return false;
	}

	public boolean requireDotAppForMacOs() {
		return true;
	}

	public boolean wrapForMacOs() {
		return true;
	}

	/**
	 * The share of overall progress the framework attributes to this logic, returned as a
	 * constant.
	 */
	public int getLogicPercentage() {
		return 50;
	}
	
	private Shortcut getDesktopShortcut(File directory) {
		return getShortcut(
				getStrings("CL.desktop.shortcut.name"),
				getStrings("CL.desktop.shortcut.description"),
				getString("CL.desktop.shortcut.path"),
				directory);
	}
	
	/**
	 * macOS reads a separate name key; the description and relative path are the same on every
	 * platform.
	 */
	private Shortcut getStartMenuShortcut(File directory) {
		if (SystemUtils.isMacOS()) {
			return getShortcut(
					getStrings("CL.start.menu.shortcut.name.macosx"),
					getStrings("CL.start.menu.shortcut.description"),
					getStartMenuPath(),
					directory);
		} else {
			return getShortcut(
					getStrings("CL.start.menu.shortcut.name"),
					getStrings("CL.start.menu.shortcut.description"),
					getStartMenuPath(),
					directory);
		}
	}
	
	/**
	 * Returns an empty path when neither app-name check in CustomizeInstallerUtils matches. One
	 * branding uses a fixed constant; the other reads a resource string.
	 */
	private String getStartMenuPath() {
		String path = "";  //$NON-NLS-1$
		if (CustomizeInstallerUtils.isIDEC()) {
			path = CustomizeInstallerUtils.IDEC_START_MENU_PATH; 
		} else if (CustomizeInstallerUtils.isSiemens()) {
			path = getString("CL.start.menu.shortcut.path"); //$NON-NLS-1$
		}
		return path;
	}
	
	/**
	 * Resolves the icon and executable relative to location. On Unix it extracts the icon from the
	 * class-path resource when missing and records it as installed, which also happens if a
	 * shortcut is built during uninstall.
	 */
	private Shortcut getShortcut(
			final Map<Locale, String> names, 
			final Map<Locale, String> descriptions, 
			final String relativePath,
			final File location) {

		File icon;
		if (SystemUtils.isWindows()) {
			icon = new File(location, ICON_WINDOWS);
		} else if (SystemUtils.isMacOS()) {
			icon = new File(location, ICON_MACOSX);
		} else {
				// unix shortcut icon
            icon = new File(location, ICON_UNIX);
            LogManager.log("... icon file: " + icon);
            if (!FileUtils.exists(icon)) {
                LogManager.log("... icon file does not exist: " + icon);
                InputStream is = ResourceUtils.getResource(ICON_UNIX_RESOURCE,
                        getClass().getClassLoader());
                if (is != null) {
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(icon);
                        StreamUtils.transferData(is, fos);
                        is.close();
                        // Closing here and again in finally is harmless, since closing an already
                        // closed FileOutputStream has no effect.
                        fos.close();
                        getProduct().getInstalledFiles().add(icon);
                    } catch (IOException e) {
                        LogManager.log(e);
                    } finally {
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e) {
                            }
                        }
                    }
                }
            }
		}

        File executable;
		if (SystemUtils.isWindows()) {
			executable = new File(location, EXECUTABLE_WINDOWS);
		} else {
			executable = new File(location, EXECUTABLE_UNIX);
		}

		// The root-locale entry (new Locale("")) serves as the default shortcut name; the full map
		// is still set for localized names.
		String name = names.get(new Locale("")); //$NON-NLS-1$
		FileShortcut shortcut = new FileShortcut(name, executable);
		shortcut.setNames(names);
		shortcut.setDescriptions(descriptions);
		shortcut.setCategories(SHORTCUT_CATEGORIES);
		shortcut.setFileName(SHORTCUT_FILENAME);
		shortcut.setIcon(icon);
		shortcut.setRelativePath(relativePath);
		shortcut.setWorkingDirectory(location);
		shortcut.setModifyPath(true);
		return shortcut;
	}
	
	/**
	 * Adds "64" on a 64-bit JVM. For an app name "X" the Windows executable becomes bin/X64.exe,
	 * or bin/X.exe on a 32-bit JVM.
	 */
	private static String get64BitSuffix() {
		if (SystemUtils.isCurrentJava64Bit()) {
			return "64";
		} else {
			return "";
		}
	}

    /**
     * Only Windows gets extra entries on top of the framework's map. DisplayVersion is a fixed
     * string, and the publisher and URL follow the app-name branding.
     */
    @Override
    public Map<String, Object> getAdditionalSystemIntegrationInfo() {
        Map<String, Object> map = super.getAdditionalSystemIntegrationInfo();
        if (SystemUtils.isWindows()) {
            map.put("DisplayVersion", "V1.1.0"); // info field
            map.put("Publisher", getPublisher()); // info field
            map.put("URLUpdateInfo", getUrl());
        }
        return map;
    }	

    /**
     * Defaults to one publisher constant and switches only when isIDEC matches; getUrl below
     * follows the same rule.
     */
    private String getPublisher() {
    	String publisher = CustomizeInstallerUtils.SIEMENS_PUBLISHER;
    	if (CustomizeInstallerUtils.isIDEC()) {
    		publisher = CustomizeInstallerUtils.IDEC_PUBLISHER;
    	}
    	return publisher;
    }

    private String getUrl() {
    	String url = CustomizeInstallerUtils.SIEMENS_URL;
    	if (CustomizeInstallerUtils.isIDEC()) {
    		url = CustomizeInstallerUtils.IDEC_URL;
    	}
    	return url;
    }
    
	// static fields

	public static final String SHORTCUT_FILENAME =
			ResourceUtils.getString(ConfigurationLogic.class,
			"CL.app.name") + ".desktop";

	/**
	 * A single category used for every shortcut this class builds.
	 */
	public static final String[] SHORTCUT_CATEGORIES = {
		"Application"
	};

	public static final String BIN_SUBDIR = "bin/";
	/**
	 * All launcher and icon paths are relative to the install location and start with bin/. The
	 * Windows name depends on the JVM bitness when the class loads.
	 */
	public static final String EXECUTABLE_WINDOWS = BIN_SUBDIR +
			ResourceUtils.getString(ConfigurationLogic.class,
			"CL.app.name") + get64BitSuffix() + ".exe";
	public static final String EXECUTABLE_UNIX = BIN_SUBDIR +
			ResourceUtils.getString(ConfigurationLogic.class,
			"CL.app.name");

	public static final String ICON_WINDOWS = EXECUTABLE_WINDOWS;
	/**
	 * The Unix icon file name and its class-path resource both come from resource strings;
	 * getShortcut copies one to the other when the file is missing.
	 */
	public static final String ICON_UNIX = ResourceUtils.getString(ConfigurationLogic.class,
			"CL.unix.icon.name");
	public static final String ICON_UNIX_RESOURCE = ResourceUtils.getString(ConfigurationLogic.class,
			"CL.unix.icon.resource");

	public static final String ICON_MACOSX = ResourceUtils.getString(ConfigurationLogic.class,
			"CL.app.name") + ".icns";
	/**
	 * Class-path location of the icns icon that install copies out on macOS.
	 */
	public static final String ICON_MACOSX_RESOURCE = "org/quavino/" +
            ResourceUtils.getString(ConfigurationLogic.class,
			"CL.app.name") + ".icns";

	public static final String WIZARD_COMPONENTS_URI =
			"resource:org/quavino/wizard.xml";


	/**
	 * Product property keys that install sets and uninstall reads to find where each shortcut was
	 * placed.
	 */
	private static final String DESKTOP_SHORTCUT_LOCATION_PROPERTY =
			"desktop.shortcut.location"; // NOI18N

	private static final String START_MENU_SHORTCUT_LOCATION_PROPERTY =
			"start.menu.shortcut.location"; // NOI18N

	/**
	 * Stored values of those properties; any value other than current.user makes uninstall use the
	 * all-users locations.
	 */
	private static final String ALL_USERS_PROPERTY_VALUE =
			"all.users"; // NOI18N

	private static final String CURRENT_USER_PROPERTY_VALUE =
			"current.user"; // NOI18N

    /**
     * Name of the JVM system property that saveMyGraph checks before saving the My Graph folder.
     */
    public static final String SAVE_APP_USERMYGRAPHDIR_PROPERTY = "save.app.usermygraphdir";  


}
