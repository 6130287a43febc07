/*
 * Stand-in for the NBI installer engine: only what the product configuration logic calls.
 */
package org.netbeans.installer.wizard;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.netbeans.installer.utils.ResourceUtils;
import org.netbeans.installer.utils.exceptions.InitializationException;
import org.netbeans.installer.wizard.components.WizardComponent;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The installer's wizard.
 */
public final class Wizard {

	private static final String RESOURCE_SCHEME = "resource:";

	private Wizard() {
	}

	/**
	 * Reads a wizard resource ("resource:" and its path, read through the loader) and makes an
	 * instance of each &lt;component class="..."/&gt; in it.
	 */
	public static List<WizardComponent> loadWizardComponents(String uri, ClassLoader loader)
			throws InitializationException {
		if (!uri.startsWith(RESOURCE_SCHEME)) {
			throw new InitializationException("not a resource URI: " + uri);
		}
		List<WizardComponent> components = new ArrayList<WizardComponent>();
		try (InputStream in = ResourceUtils.getResource(uri.substring(RESOURCE_SCHEME.length()), loader)) {
			if (in == null) {
				throw new InitializationException("missing wizard resource " + uri);
			}
			NodeList elements = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
					.getElementsByTagName("component");
			for (int i = 0; i < elements.getLength(); i++) {
				String className = ((Element) elements.item(i)).getAttribute("class");
				components.add((WizardComponent) loader.loadClass(className).getDeclaredConstructor().newInstance());
			}
		} catch (InitializationException e) {
			throw e;
		} catch (Exception e) {
			throw new InitializationException("cannot load the wizard components from " + uri, e);
		}
		return components;
	}
}
