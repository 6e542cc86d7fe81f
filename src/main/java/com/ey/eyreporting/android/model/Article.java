/*
 * Holds an article row tied to its folio. The reader builds it with its folder, updateWith fills
 * its page and overlays from parsed data and signals listeners, and persist stores it through the
 * statically injected persistence manager. The folio link and overlays are not stored, so a loaded
 * article needs setFolio, and its overlays stay empty until the next update.
 */
package com.ey.eyreporting.android.model;

import com.ey.eyreporting.android.foliomodel.Overlay;
import com.ey.eyreporting.android.model.vo.ArticleDescriptor;
import com.ey.eyreporting.android.persistence.PersistenceManager;
import com.ey.eyreporting.android.signal.Signal;
import com.ey.eyreporting.android.signal.SignalFactory;
import com.ey.eyreporting.android.utils.ModificationKey;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * One article of a folio, in its own folder. Its page and overlays come from its Folio.xml.
 */
@DatabaseTable(tableName = "article")
public class Article extends ContentImpl {

	@Inject static PersistenceManager _persistenceManager;

	@DatabaseField(id = true) private String localStorageId;
	@DatabaseField private String id;
	@DatabaseField(index = true) private String folioId;
	@DatabaseField private int position;
	@DatabaseField private String title;
	@DatabaseField private String root;
	@DatabaseField private String htmlPage;

	private Folio _folio;
	private List<Overlay> _overlays = new ArrayList<Overlay>();
	private final SignalFactory.SignalImpl<Article> _updatedSignal = new SignalFactory.SignalImpl<Article>();

	/**
	 * ORMLite builds stored articles through this no-argument constructor.
	 */
	Article() {}

	public Article(Folio folio, String id, int position, String title, File root) {
		_folio = folio;
		this.id = id;
		this.folioId = folio.getId();
		// The key joins both ids, so articles with the same id in different folios stay apart:
		// folio f1 and article a2 give f1/a2.
		this.localStorageId = folioId + "/" + id;
		this.position = position;
		this.title = title;
		this.root = root.getAbsolutePath();
	}

	public String getId() { return id; }
	public String getLocalStorageId() { return localStorageId; }
	public String getTitle() { return title; }
	public File getRoot() { return new File(root); }
	public Folio getFolio() { return _folio; }

	/**
	 * The article's HTML page, or null until its Folio.xml is read.
	 */
	public File getHtmlPage() {
		return htmlPage == null ? null : new File(getRoot(), htmlPage);
	}

	public List<Overlay> getOverlays() {
		return _overlays;
	}

	/**
	 * Joins a stored article to its folio.
	 */
	public void setFolio(Folio folio) {
		_folio = folio;
	}

	public void updateWith(ModificationKey key, ArticleDescriptor descriptor) {
		checkKey(key);
		// Only the title keeps its old value when the descriptor has none. The page and overlays
		// are always replaced, and the overlays are copied so later changes to the descriptor's
		// list don't reach the article.
		if (descriptor.title != null) title = descriptor.title;
		htmlPage = descriptor.htmlPage;
		_overlays = new ArrayList<Overlay>(descriptor.overlays);
		// The signal is dispatched after every field is set, so listeners read the new state.
		_updatedSignal.dispatch(this);
	}

	/**
	 * Dispatches the article once its Folio.xml has been read into it.
	 */
	public Signal<Article> getUpdatedSignal() {
		return _updatedSignal;
	}

	public void persist() throws SQLException {
		_persistenceManager.persist(this);
	}
}
