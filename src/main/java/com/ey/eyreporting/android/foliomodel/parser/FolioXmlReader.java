/*
 * Parses folio and article Folio.xml files with the platform DOM parser into the app's model: a
 * Folio with its Article list, or an ArticleDescriptor with Overlay objects. Both entry points go
 * through parse, which closes the stream, checks the root element name and rejects format versions
 * below MainApplication.MINIMUM_PARSEABLE_FORMAT_VERSION. readOverlay and the recursive readAction
 * build overlays and their onEvent actions. Small helpers read required attributes, integers with
 * defaults and direct child elements. Every failure surfaces as a FolioReaderException, so callers
 * handle a single exception type.
 */
package com.ey.eyreporting.android.foliomodel.parser;

import android.graphics.Rect;
import android.net.Uri;

import com.ey.eyreporting.android.MainApplication;
import com.ey.eyreporting.android.ViewerExceptionCode;
import com.ey.eyreporting.android.foliomodel.BaseOverlayAction;
import com.ey.eyreporting.android.foliomodel.OnEventOverlayBinding;
import com.ey.eyreporting.android.foliomodel.OpenLinkAction;
import com.ey.eyreporting.android.foliomodel.Overlay;
import com.ey.eyreporting.android.foliomodel.OverlayAction;
import com.ey.eyreporting.android.foliomodel.OverlayActionGroup;
import com.ey.eyreporting.android.foliomodel.SleepOverlayAction;
import com.ey.eyreporting.android.model.Article;
import com.ey.eyreporting.android.model.Folio;
import com.ey.eyreporting.android.model.vo.ArticleDescriptor;
import com.ey.eyreporting.android.utils.Version;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads a folio's Folio.xml and each article's Folio.xml. The format is described in README.md.
 */
@Singleton
public class FolioXmlReader {

	@Inject
	public FolioXmlReader() {}

	/**
	 * @param rootUri the folio's folder
	 * @return the folio with its articles, each in the folder that it names
	 */
	public Folio readTopLevelFolioXml(InputStream stream, Uri rootUri) throws FolioReaderException {
		// By this point parse has closed the stream and checked for a <folio> root with a
		// supported version.
		final Element root = parse(stream, "folio");
		// Only the path part of rootUri is used; its scheme and authority are ignored.
		final File folder = new File(rootUri.getPath());
		// Only id is required. A missing title, number or orientation becomes an empty string.
		// Binding counts as right only for the exact text right, so an absent or differently cased
		// value means left binding.
		final Folio folio = new Folio(required(root, "id"), root.getAttribute("title"), root.getAttribute("number"),
			"right".equals(root.getAttribute("binding")), root.getAttribute("orientation"), folder);
		// Only direct child elements named article are taken, in document order, and the loop
		// index i goes to each Article along with its id.
		final List<Element> articles = children(root, "article");
		for (int i = 0; i < articles.size(); i++) {
			final Element article = articles.get(i);
			final String id = required(article, "id");
			// For example, <article id="intro"/> uses the folder intro under the folio folder,
			// while folder="a1" would use a1 instead.
			final String articleFolder = article.hasAttribute("folder") ? article.getAttribute("folder") : id;
			folio.getArticles().add(new Article(folio, id, i, article.getAttribute("title"), new File(folder, articleFolder)));
		}
		return folio;
	}

	/**
	 * @param folder the article's folder
	 * @return the article's title, page and overlays
	 */
	public ArticleDescriptor readArticleFolioXml(InputStream stream, File folder, boolean isRightBinding) throws FolioReaderException {
		final Element root = parse(stream, "article");
		final ArticleDescriptor descriptor = new ArticleDescriptor();
		// hasAttribute tells an absent title, kept as null, from an empty one, kept as empty text.
		descriptor.title = root.hasAttribute("title") ? root.getAttribute("title") : null;
		// A missing page attribute fails the whole article with PARSE_ERROR.
		descriptor.htmlPage = required(root, "page");
		// Only direct overlay children are read, in document order; other child elements are
		// skipped without error.
		for (Element element : children(root, "overlay")) {
			descriptor.overlays.add(readOverlay(element));
		}
		return descriptor;
	}

	/**
	 * Builds one Overlay from an overlay element. A missing required attribute or an unknown kind
	 * aborts the whole article with PARSE_ERROR.
	 */
	private Overlay readOverlay(Element element) throws FolioReaderException {
		final Overlay overlay = new Overlay();
		overlay.id = required(element, "id");
		// kind is matched exactly and case-sensitively. Only button and multistate are known, so
		// OverlayType.HYPERLINK is never produced here.
		final String kind = required(element, "kind");
		if ("button".equals(kind)) overlay.type = OverlayType.BUTTON;
		else if ("multistate".equals(kind)) overlay.type = OverlayType.MULTI_STATE;
		else throw error("Unknown overlay kind " + kind, null);
		// Position and size default to 0 when absent. Rect takes left, top, right, bottom, so
		// x=10, y=20, width=100, height=50 gives a frame from 10,20 to 110,70.
		final int x = integer(element, "x", 0), y = integer(element, "y", 0);
		overlay.frame = new Rect(x, y, x + integer(element, "width", 0), y + integer(element, "height", 0));
		// Each state element must carry an image attribute; images keep document order.
		for (Element state : children(element, "state")) {
			overlay.states.add(required(state, "image"));
		}
		for (Element onEvent : children(element, "onEvent")) {
			final OnEventOverlayBinding binding = new OnEventOverlayBinding();
			// The type text is upper-cased with Locale.US, so the mapping to the enum name does
			// not depend on the device locale.
			binding.event = OnEventOverlayBinding.Type.valueOf(required(onEvent, "type").toUpperCase(Locale.US));
			// Every child element counts here, whatever its name, while whitespace text does not.
			// Exactly one is allowed, so two actions inside one onEvent fail with PARSE_ERROR.
			final List<Element> actions = childElements(onEvent);
			if (actions.size() != 1) throw error("An onEvent holds one action", null);
			binding.action = readAction(actions.get(0));
			overlay.bindings.add(binding);
		}
		return overlay;
	}

	/**
	 * Maps an action element to its model object by tag name. It recurses into sequence and
	 * parallel, so groups can nest to any depth. An unknown tag fails with PARSE_ERROR.
	 */
	private BaseOverlayAction readAction(Element element) throws FolioReaderException {
		final String name = element.getTagName();
		if ("sequence".equals(name) || "parallel".equals(name)) {
			final OverlayActionGroup group = new OverlayActionGroup();
			// Every child element of a group is read as an action, whatever its tag, in document
			// order. An empty group yields an empty action list.
			group.type = "sequence".equals(name) ? OverlayActionGroup.Type.SEQUENCE : OverlayActionGroup.Type.PARALLEL;
			// loopCount defaults to 1 when absent; a negative value is kept as given.
			group.loopCount = integer(element, "loopCount", 1);
			for (Element child : childElements(element)) {
				group.actions.add(readAction(child));
			}
			return group;
		}
		if ("sleep".equals(name)) {
			final SleepOverlayAction sleep = new SleepOverlayAction();
			// A sleep without ms gets 0 milliseconds.
			sleep.timeInMs = integer(element, "ms", 0);
			sleep.loopCount = integer(element, "loopCount", 1);
			return sleep;
		}
		if ("openLink".equals(name)) {
			final OpenLinkAction link = new OpenLinkAction();
			link.uri = Uri.parse(required(element, "uri"));
			// Boolean.parseBoolean is true only for the text true in any case, so an absent or
			// misspelled flag is false.
			link.openInApp = Boolean.parseBoolean(element.getAttribute("openInApp"));
			link.requestConfirmation = Boolean.parseBoolean(element.getAttribute("requestConfirmation"));
			return link;
		}
		if ("action".equals(name)) {
			final OverlayAction action = new OverlayAction();
			// An absent target stays null rather than becoming empty text, because null has its
			// own meaning in OverlayAction.
			action.target = element.hasAttribute("target") ? element.getAttribute("target") : null;
			// do must be next, previous or goto, matched case-sensitively.
			final String type = required(element, "do");
			if ("next".equals(type)) action.type = OverlayAction.Type.NEXT_STATE;
			else if ("previous".equals(type)) action.type = OverlayAction.Type.PREVIOUS_STATE;
			else if ("goto".equals(type)) action.type = OverlayAction.Type.GO_TO_STATE;
			else throw error("Unknown action " + type, null);
			// state is read for every action type, not only goto, and is null when absent.
			action.state = element.hasAttribute("state") ? element.getAttribute("state") : null;
			return action;
		}
		throw error("Unknown action element " + name, null);
	}

	/**
	 * Parses the document and checks its root element and format version.
	 */
	private Element parse(InputStream stream, String rootName) throws FolioReaderException {
		final Element root;
		try {
			// The inner finally closes the stream whether or not parsing succeeds. A failure from
			// close is caught below like any other read error.
			try {
				root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream).getDocumentElement();
			} finally {
				stream.close();
			}
		} catch (IOException e) {
			throw error("Cannot read the folio", e);
		} catch (Exception e) {
			throw error("The folio's XML does not parse", e);
		}
		// The root tag must match exactly, so an article file passed to readTopLevelFolioXml fails
		// here.
		if (!rootName.equals(root.getTagName())) throw error("Expected <" + rootName + ">", null);
		final Version version;
		try {
			// A missing version fails through required. A NumberFormatException from
			// Version.fromString is rewrapped as PARSE_ERROR.
			version = Version.fromString(required(root, "version"));
		} catch (NumberFormatException e) {
			throw error("Bad format version", e);
		}
		// Only versions below the minimum are rejected, and with a code distinct from PARSE_ERROR;
		// equal and newer versions pass.
		if (version.compareTo(MainApplication.MINIMUM_PARSEABLE_FORMAT_VERSION) < 0) {
			throw new FolioReaderException(ViewerExceptionCode.FOLIO_FORMAT_VERSION_NOT_SUPPORTED, "Format version " + version
				+ " is below " + MainApplication.MINIMUM_PARSEABLE_FORMAT_VERSION);
		}
		return root;
	}

	/**
	 * Every error made here carries PARSE_ERROR; cause may be null.
	 */
	private static FolioReaderException error(String message, Throwable cause) {
		return new FolioReaderException(ViewerExceptionCode.PARSE_ERROR, message, cause);
	}

	private static String required(Element element, String name) throws FolioReaderException {
		// hasAttribute is checked because getAttribute returns empty text for an absent attribute.
		// An attribute that is present but empty passes and returns empty text.
		if (!element.hasAttribute(name)) throw error("<" + element.getTagName() + "> lacks " + name, null);
		return element.getAttribute(name);
	}

	private static int integer(Element element, String name, int defaultValue) throws FolioReaderException {
		// An absent attribute gives the default. Text that is present but not a decimal int fails
		// with PARSE_ERROR naming the attribute; that includes empty text and values outside the
		// int range.
		if (!element.hasAttribute(name)) return defaultValue;
		try {
			return Integer.parseInt(element.getAttribute(name));
		} catch (NumberFormatException e) {
			throw error("Bad number in " + name, e);
		}
	}

	/**
	 * Keeps only element nodes among the direct children, in document order, dropping text,
	 * whitespace and comment nodes.
	 */
	private static List<Element> childElements(Element parent) {
		final List<Element> elements = new ArrayList<Element>();
		final NodeList nodes = parent.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE) elements.add((Element) nodes.item(i));
		}
		return elements;
	}

	/**
	 * Filters childElements by exact tag name; unlike getElementsByTagName, it never looks below
	 * direct children.
	 */
	private static List<Element> children(Element parent, String name) {
		final List<Element> elements = new ArrayList<Element>();
		for (Element element : childElements(parent)) {
			if (name.equals(element.getTagName())) elements.add(element);
		}
		return elements;
	}
}
