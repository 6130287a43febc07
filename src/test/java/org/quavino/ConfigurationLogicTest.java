/*
 * Drives ConfigurationLogic's install and uninstall against the engine stubs on a throwaway
 * installation folder. The tests assert the files, shortcuts, product properties and
 * system-integration entries that result on Linux, Mac OS and Windows. prepare() redirects
 * java.home, user.home, the all-users root, os.name and user.name through system properties, so
 * the logic and the stubbed SystemUtils, which reads os.name at each call, see a fake Linux user.
 * restore() puts the saved properties back after every test. Each test builds a fresh Product over
 * the folder, and flags reach the logic either as product properties set to "true" or as system
 * properties.
 */
package org.quavino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.netbeans.installer.product.components.Product;
import org.netbeans.installer.utils.SystemUtils;
import org.netbeans.installer.utils.exceptions.InstallationException;
import org.netbeans.installer.utils.helper.RemovalMode;
import org.netbeans.installer.utils.progress.Progress;
import org.netbeans.installer.utils.system.launchers.LauncherResource;

/**
 * Install and uninstall, run through ConfigurationLogic as the engine calls them, on a
 * prepared installation folder with the JRE, the home and the all-users root in temporary folders.
 */
public class ConfigurationLogicTest {

	/**
	 * This is the My Graph folder relative to the installation. Uninstall removes it, and the save
	 * flag makes uninstall keep a copy that the next install restores.
	 */
	private static final String MY_GRAPH = "LWE/res/Graph Library/My Graph";
	/**
	 * This is the current user's start-menu shortcut relative to user.home: the stub's
	 * .local/share/applications location plus the shortcut's vendor folder.
	 */
	private static final String SHORTCUTS = ".local/share/applications/Example Vendor/LWE.desktop";

	/**
	 * JUnit gives each test new temporary folders and deletes them afterwards, so no test sees
	 * another's files.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private Properties saved;
	private File install;
	private File home;
	private File allUsers;

	@Before
	public void prepare() throws IOException {
		// The clone is taken before any setProperty, so restore() can undo every change, including
		// the os.name switches made inside tests.
		saved = (Properties) System.getProperties().clone();
		install = tmp.newFolder("install");
		home = tmp.newFolder("home");
		allUsers = tmp.newFolder("root");
		// A fake JRE with only bin/java, named by java.home. The Linux install is expected to
		// place it under install/jre as an executable.
		File jre = tmp.newFolder("jre");
		write(new File(jre, "bin/java"), "java");
		System.setProperty("java.home", jre.getPath());
		System.setProperty("user.home", home.getPath());
		System.setProperty(SystemUtils.ALL_USERS_ROOT_PROPERTY, allUsers.getPath());
		System.setProperty("os.name", "Linux");
		// bob is not root, so the stub's isCurrentUserAdmin() is false and shortcuts go to the
		// current user's folders unless a test sets user.name to root.
		System.setProperty("user.name", "bob");
		// All three launchers are created so each OS test can check which ones install deletes and
		// which it keeps.
		for (String launcher : new String[] {"LWE", "LWE.exe", "LWE64.exe"}) {
			write(new File(install, "bin/" + launcher), "launcher");
		}
		// The conf is written with \n line endings and a jdkhome entry. The Mac test expects the
		// entry dropped and \r\n endings after install rewrites the file.
		write(new File(install, "etc/LWE.conf"), "default_userdir=\"${HOME}/.lwe/dev\"\n"
				+ "default_cachedir=\"${HOME}/.cache/lwe/dev\"\njdkhome=\"jre\"\ndefault_options=\"-J-Xms24m\"\n");
		// One file in My Graph lets the save and restore tests compare content after the round
		// trip.
		write(new File(install, MY_GRAPH + "/a.graph"), "graph");
	}

	@After
	public void restore() {
		System.setProperties(saved);
	}

	private static void write(File file, String content) throws IOException {
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), content);
	}

	/**
	 * Every named flag is set to "true" on the product. setProduct must come before install or
	 * uninstall, which read the product's properties.
	 */
	private ConfigurationLogic logic(Product product, String... properties) throws Exception {
		for (String property : properties) {
			product.setProperty(property, "true");
		}
		ConfigurationLogic logic = new ConfigurationLogic();
		logic.setProduct(product);
		return logic;
	}

	private ConfigurationLogic logic(String... properties) throws Exception {
		return logic(new Product(install), properties);
	}

	@Test
	public void installOnLinuxCopiesTheJreAndDeletesTheWindowsLaunchers() throws Exception {
		logic().install(new Progress());
		File java = new File(install, "jre/bin/java");
		assertTrue(java.canExecute());
		assertFalse(new File(install, "bin/LWE.exe").exists());
		assertFalse(new File(install, "bin/LWE64.exe").exists());
		assertTrue(new File(install, "bin/LWE").exists());
		// getNativeUtils() returns one static instance for the whole run, so JVMs added by earlier
		// tests may be in the list, and only the last entry is checked.
		List<LauncherResource> jvms = SystemUtils.getNativeUtils().getUninstallerJVMs();
		assertEquals(new File(install, "jre"), jvms.get(jvms.size() - 1).getPath());
	}

	@Test
	public void shortcutsGoToAllUsersForTheAdministratorAndAreRemovedFromThere() throws Exception {
		// As root, the user counts as the administrator, so both shortcuts must go under the
		// all-users root and their location is recorded as all.users.
		System.setProperty("user.name", "root");
		Product product = new Product(install);
		ConfigurationLogic logic = logic(product, "create.desktop.shortcut", "create.start.menu.shortcut");
		logic.install(new Progress());
		File desktop = new File(allUsers, "etc/skel/Desktop/LWE.desktop");
		File startMenu = new File(allUsers, "usr/share/applications/Example Vendor/LWE.desktop");
		assertTrue(desktop.exists());
		assertTrue(startMenu.exists());
		assertEquals("all.users", product.getProperty("desktop.shortcut.location"));
		assertEquals("all.users", product.getProperty("start.menu.shortcut.location"));
		File icon = new File(install, "LWE.png");
		assertTrue(icon.exists());
		// The icon must be on the installed-files list, which is what LIST removal deletes on
		// uninstall.
		assertTrue(product.getInstalledFiles().toList().contains(icon));
		assertTrue(Files.readString(desktop.toPath()).contains("Icon=" + icon));

		logic.uninstall(new Progress());
		assertFalse(desktop.exists());
		// The empty vendor folder under usr/share/applications must go along with the shortcut.
		assertFalse(startMenu.getParentFile().exists());
	}

	@Test
	public void shortcutsOfAnOrdinaryUserAreRemovedFromTheCurrentUserWhenNoPlaceWasRecorded() throws Exception {
		Product product = new Product(install);
		logic(product, "create.desktop.shortcut", "create.start.menu.shortcut").install(new Progress());
		File desktop = new File(home, "Desktop/LWE.desktop");
		assertTrue(desktop.exists());
		assertEquals("current.user", product.getProperty("start.menu.shortcut.location"));

		// A fresh Product carries no recorded shortcut location, so uninstall must fall back to
		// the current user's folders.
		Product uninstalled = new Product(install);
		logic(uninstalled, "create.desktop.shortcut", "create.start.menu.shortcut").uninstall(new Progress());
		assertFalse(desktop.exists());
		assertFalse(new File(home, SHORTCUTS).exists());
	}

	@Test
	public void installOnMacOsWritesTheIconAndDropsJdkHomeFromTheConf() throws Exception {
		System.setProperty("os.name", "Mac OS X");
		Product product = new Product(install);
		logic(product, "create.desktop.shortcut", "create.start.menu.shortcut").install(new Progress());
		File icns = new File(install, "LWE.icns");
		assertTrue(icns.exists());
		assertTrue(product.getInstalledFiles().toList().contains(icns));
		assertFalse(new File(home, "Desktop").exists());
		// On Mac OS no desktop folder is made, and the start-menu entry is named after the .app
		// bundle.
		assertTrue(Files.readString(new File(home, SHORTCUTS).toPath()).contains("Name=LWE.app\n"));
		assertFalse(new File(install, "jre").exists());
		// jdkhome is dropped and the remaining lines come back with \r\n endings, in their
		// original order.
		assertEquals("default_userdir=\"${HOME}/.lwe/dev\"\r\ndefault_cachedir=\"${HOME}/.cache/lwe/dev\"\r\n"
				+ "default_options=\"-J-Xms24m\"\r\n", Files.readString(new File(install, "etc/LWE.conf").toPath()));
	}

	@Test
	public void installOnMacOsLeavesAnIconThatIsThereAndFailsWithoutTheConf() throws Exception {
		System.setProperty("os.name", "Mac OS X");
		// An existing icon must survive untouched and stay off the installed-files list, even
		// though the missing conf then makes install throw.
		write(new File(install, "LWE.icns"), "mine");
		new File(install, "etc/LWE.conf").delete();
		Product product = new Product(install);
		try {
			logic(product).install(new Progress());
			fail("the install went on without etc/LWE.conf");
		} catch (InstallationException expected) {
		}
		assertEquals("mine", Files.readString(new File(install, "LWE.icns").toPath()));
		// Nothing is recorded as installed when the install fails, so an uninstall would delete
		// nothing.
		assertTrue(product.getInstalledFiles().toList().isEmpty());
	}

	@Test
	public void installOnWindowsDeletesTheUnixLauncherAndRegistersTheVendor() throws Exception {
		System.setProperty("os.name", "Windows 10");
		ConfigurationLogic logic = logic();
		logic.install(new Progress());
		assertFalse(new File(install, "bin/LWE").exists());
		assertTrue(new File(install, "bin/LWE.exe").exists());
		Map<String, Object> info = logic.getAdditionalSystemIntegrationInfo();
		// DisplayVersion is fixed by the logic. Publisher and URLUpdateInfo are only required to
		// be present here; their values are checked in the flavour test.
		assertEquals("V1.1.0", info.get("DisplayVersion"));
		assertTrue(info.containsKey("Publisher"));
		assertTrue(info.containsKey("URLUpdateInfo"));
	}

	@Test
	public void uninstallRemovesThePropertyFileUserDirCacheAndJre() throws Exception {
		// The remove.app.userdir flag is given as a system property, not as a product property.
		System.setProperty("remove.app.userdir", "true");
		write(new File(install, "etc/address.properties"), "address");
		write(new File(home, ".lwe/dev/config/a"), "user");
		write(new File(home, ".cache/lwe/dev/b"), "cache");
		write(new File(install, "jre/lib/rt"), "jre");
		write(new File(home, "keep"), "home");
		logic().uninstall(new Progress());
		assertFalse(new File(install, "etc/address.properties").exists());
		assertFalse(new File(home, ".lwe").exists());
		assertFalse(new File(home, ".cache").exists());
		// list() on a missing folder gives null, so this line also asserts that the jre folder
		// itself stays and is only emptied.
		assertEquals(0, new File(install, "jre").list().length);
	}

	@Test
	public void uninstallWithoutTheConfStillRemovesTheJreAndMyGraph() throws Exception {
		System.setProperty("remove.app.userdir", "true");
		// Without the conf the user and cache dirs cannot be resolved, yet the JRE and My Graph
		// must still be removed.
		new File(install, "etc/LWE.conf").delete();
		write(new File(install, "jre/bin/java"), "jre");
		logic().uninstall(new Progress());
		assertEquals(0, new File(install, "jre").list().length);
		assertFalse(new File(install, MY_GRAPH).exists());
	}

	@Test
	public void userDirAndCacheRootsComeFromThePlatform() throws Exception {
		System.setProperty("remove.app.userdir", "true");
		write(new File(install, "etc/LWE.conf"),
				"default_userdir=\"${DEFAULT_USERDIR_ROOT}/dev\"\ndefault_cachedir=\"${DEFAULT_CACHEDIR_ROOT}/dev\"\n");
		write(new File(home, ".LWE/dev/a"), "user");
		write(new File(home, ".cache/LWE/dev/b"), "cache");
		write(new File(home, ".LWE/other"), "kept");
		logic().uninstall(new Progress());
		// Only the resolved dev folder of the user dir goes; its parent .LWE stays because other
		// is still in it, while the cache's .cache/LWE must be gone as well.
		assertFalse(new File(home, ".LWE/dev").exists());
		assertTrue(new File(home, ".LWE/other").exists());
		assertFalse(new File(home, ".cache/LWE").exists());
	}

	@Test
	public void myGraphIsSavedByUninstallAndRestoredByTheNextInstall() throws Exception {
		// With the save flag, uninstall moves My Graph to <home>/.LWEMyGraph. The next install
		// moves it back and deletes the save folder.
		System.setProperty("save.app.usermygraphdir", "true");
		logic().uninstall(new Progress());
		assertFalse(new File(install, MY_GRAPH).exists());
		File saved = new File(home, ".LWEMyGraph/a.graph");
		assertTrue(saved.exists());

		logic().install(new Progress());
		assertEquals("graph", Files.readString(new File(install, MY_GRAPH + "/a.graph").toPath()));
		assertFalse(saved.getParentFile().exists());
	}

	@Test
	public void myGraphIsNotSavedWithoutTheFlag() throws Exception {
		logic().uninstall(new Progress());
		assertFalse(new File(install, MY_GRAPH).exists());
		assertFalse(new File(home, ".LWEMyGraph").exists());
	}

	@Test
	public void theEngineReadsTheLogicsSettings() throws Exception {
		ConfigurationLogic logic = logic();
		assertTrue(logic.getWizardComponents().isEmpty());
		assertEquals("bin/LWE", logic.getExecutable());
		assertEquals("LWE.png", logic.getIcon());
		// os.name is changed mid-test to show that getIcon and getExecutable follow the OS of each
		// call, not the OS at construction.
		System.setProperty("os.name", "Mac OS X");
		assertEquals("LWE.icns", logic.getIcon());
		System.setProperty("os.name", "Windows 10");
		// The Windows launcher depends on the bitness of the JVM running the test, so the expected
		// value is computed the same way.
		String windowsExecutable = SystemUtils.isCurrentJava64Bit() ? "bin/LWE64.exe" : "bin/LWE.exe";
		assertEquals(windowsExecutable, logic.getExecutable());
		assertEquals(windowsExecutable, logic.getIcon());
		assertEquals(RemovalMode.LIST, logic.getRemovalMode());
		assertTrue(logic.registerInSystem());
		assertFalse(logic.allowModifyMode());
		assertFalse(logic.requireLegalArtifactSaving());
		assertTrue(logic.requireDotAppForMacOs());
		assertTrue(logic.wrapForMacOs());
		assertEquals(50, logic.getLogicPercentage());
	}

	@Test
	public void theLweFlavourUsesTheBundlesFolderAndTheVendor() throws Exception {
		// These asserts check which flavour flags the build was compiled with. The rest checks the
		// start-menu shortcut's vendor folder and the flavour's publisher and update-URL constants
		// on Windows.
		assertTrue(CustomizeInstallerUtils.isSiemens());
		assertFalse(CustomizeInstallerUtils.isIDEC());
		logic("create.start.menu.shortcut").install(new Progress());
		assertTrue(new File(home, SHORTCUTS).exists());
		System.setProperty("os.name", "Windows 10");
		Map<String, Object> info = logic().getAdditionalSystemIntegrationInfo();
		assertEquals(CustomizeInstallerUtils.SIEMENS_PUBLISHER, info.get("Publisher"));
		assertEquals(CustomizeInstallerUtils.SIEMENS_URL, info.get("URLUpdateInfo"));
	}
}
