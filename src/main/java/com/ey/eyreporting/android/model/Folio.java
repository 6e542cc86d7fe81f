/*
 * Holds one issue's stored fields, its articles and its parts. Guarded setters and updateWith
 * check the caller's key, write the field, then dispatch a list of property changes on the changed
 * signal, but only when a value really changed. persist and unpersist write the folio and its
 * articles through the statically injected persistence manager.
 */
package com.ey.eyreporting.android.model;

import com.ey.eyreporting.android.library.operation.BaseFolioDownload;
import com.ey.eyreporting.android.model.vo.FolioDescriptor;
import com.ey.eyreporting.android.persistence.PersistenceManager;
import com.ey.eyreporting.android.signal.Signal;
import com.ey.eyreporting.android.signal.SignalFactory;
import com.ey.eyreporting.android.utils.ModificationKey;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

/**
 * An issue of the library: a stack of articles. Its state changes only through the guarded setters,
 * and each change dispatches the changed signal.
 */
@DatabaseTable(tableName = "folio")
public class Folio extends ContentImpl {

	@Inject static PersistenceManager _persistenceManager;
	/**
	 * This field is read by a field initializer, so it must be injected before the first Folio is
	 * made, including folios that ORMLite loads.
	 */
	@Inject static SignalFactory _signalFactory;

	@DatabaseField(id = true) private String id;
	/**
	 * Starts equal to the id in both constructors.
	 */
	@DatabaseField private String localStorageId;
	@DatabaseField private String productId;
	@DatabaseField private String magazineTitle;
	@DatabaseField private String folioNumber;
	@DatabaseField private Date date;
	@DatabaseField private String price;
	@DatabaseField private boolean free;
	@DatabaseField private String entitlementType;
	@DatabaseField private String subscriberId;
	@DatabaseField private String subscriberType;
	@DatabaseField private boolean stage;
	@DatabaseField private boolean installed;
	@DatabaseField private boolean viewable;
	@DatabaseField private String volumeId;
	@DatabaseField private String root;
	@DatabaseField private boolean rightBinding;
	@DatabaseField private String orientation;
	@DatabaseField private int scrollFocusIndex;
	@DatabaseField private String previewImageUri;

	private final List<Article> _articles = new ArrayList<Article>();
	private final Map<String, FolioPart> _partsMap = new LinkedHashMap<String, FolioPart>();
	/**
	 * There is one signal per folio. Listeners get a list with one change from a setter, or all of
	 * an update's changes together.
	 */
	private final SignalFactory.SignalImpl<List<PropertyChange<Folio>>> _changedSignal = _signalFactory.createSignal();

	/**
	 * ORMLite builds stored folios through this constructor, and their articles and parts start
	 * empty.
	 */
	Folio() {}

	public Folio(String id) {
		this.id = id;
		this.localStorageId = id;
	}

	/**
	 * A folio read from its folder, whose articles the reader adds.
	 */
	public Folio(String id, String title, String number, boolean rightBinding, String orientation, File root) {
		this(id);
		this.magazineTitle = title;
		this.folioNumber = number;
		this.rightBinding = rightBinding;
		this.orientation = orientation;
		this.root = root.getAbsolutePath();
	}

	public String getId() { return id; }
	public String getLocalStorageId() { return localStorageId; }
	public String getProductId() { return productId; }
	public String getMagazineTitle() { return magazineTitle; }
	public String getFolioNumber() { return folioNumber; }
	public Date getDate() { return date; }
	public String getPrice() { return price; }
	public boolean isFree() { return free; }
	public String getEntitlementType() { return entitlementType; }
	public String getSubscriberId() { return subscriberId; }
	public String getSubscriberType() { return subscriberType; }
	public Boolean isStage() { return stage; }
	public boolean isInstalled() { return installed; }
	public boolean isViewable() { return viewable; }
	public String getVolumeId() { return volumeId; }
	/**
	 * Null when no root path is set, as for a folio made from an id alone.
	 */
	public File getRoot() { return root == null ? null : new File(root); }
	public boolean isRightBinding() { return rightBinding; }
	public String getOrientation() { return orientation; }
	public String getPreviewImageUri() { return previewImageUri; }
	public List<Article> getArticles() { return _articles; }
	public Map<String, FolioPart> getPartsMap() { return _partsMap; }

	/**
	 * True while a download of this folio runs.
	 */
	public boolean isDownloading() {
		// The state-changing operation can be any kind of operation, and only a download subclass
		// counts here.
		return getCurrentStateChangingOperation() instanceof BaseFolioDownload;
	}

	public ScrollPosition getScrollPosition() {
		// Only the focus index is stored, so each call builds a new position, and equality goes by
		// that index.
		return new ScrollPosition(scrollFocusIndex);
	}

	public void setScrollPosition(ScrollPosition position) {
		scrollFocusIndex = position.getFocusIndex();
	}

	public Signal<List<PropertyChange<Folio>>> getChangedSignal() {
		return _changedSignal;
	}

	/**
	 * Arguments are evaluated left to right, so the old value is read before the assignment. With
	 * installed false, setInstalled(key, true) passes false then true and dispatches one change;
	 * setting true again dispatches nothing.
	 */
	public void setInstalled(ModificationKey key, boolean value) {
		checkKey(key);
		set("installed", installed, installed = value);
	}

	public void setViewable(ModificationKey key, boolean value) {
		checkKey(key);
		set("viewable", viewable, viewable = value);
	}

	public void setVolumeId(ModificationKey key, String value) {
		checkKey(key);
		set("volumeId", volumeId, volumeId = value);
	}

	/**
	 * Takes each field that the descriptor sets (non-null) and dispatches the changes.
	 * @return true when a field changed
	 */
	public boolean updateWith(ModificationKey key, FolioDescriptor descriptor) {
		checkKey(key);
		final List<PropertyChange<Folio>> changes = new ArrayList<PropertyChange<Folio>>();
		// Each field is taken only when the descriptor has a value that differs. For example, a
		// descriptor with only a new price gives one price change, one dispatch, and true.
		if (descriptor.productId != null && !descriptor.productId.equals(productId)) changes.add(change("productId", productId = descriptor.productId));
		// Listeners see the names given here, which can differ from the fields: title, and below,
		// publicationDate and isFree.
		if (descriptor.magazineTitle != null && !descriptor.magazineTitle.equals(magazineTitle)) changes.add(change("title", magazineTitle = descriptor.magazineTitle));
		if (descriptor.folioNumber != null && !descriptor.folioNumber.equals(folioNumber)) changes.add(change("folioNumber", folioNumber = descriptor.folioNumber));
		if (descriptor.date != null && !descriptor.date.equals(date)) changes.add(change("publicationDate", date = descriptor.date));
		if (descriptor.price != null && !descriptor.price.equals(price)) changes.add(change("price", price = descriptor.price));
		// free is a Boolean, so null leaves the flag alone; otherwise it is unboxed for the
		// comparison.
		if (descriptor.free != null && descriptor.free != free) changes.add(change("isFree", free = descriptor.free));
		if (descriptor.entitlementType != null && !descriptor.entitlementType.equals(entitlementType)) changes.add(change("entitlementType", entitlementType = descriptor.entitlementType));
		if (descriptor.subscriberId != null && !descriptor.subscriberId.equals(subscriberId)) changes.add(change("subscriberId", subscriberId = descriptor.subscriberId));
		if (descriptor.subscriberType != null && !descriptor.subscriberType.equals(subscriberType)) changes.add(change("subscriberType", subscriberType = descriptor.subscriberType));
		// All changes go out in one dispatch, after every field is written.
		if (!changes.isEmpty()) _changedSignal.dispatch(changes);
		return !changes.isEmpty();
	}

	private PropertyChange<Folio> change(String name, Object value) {
		return new PropertyChange<Folio>(this, name, value);
	}

	private void set(String name, Object oldValue, Object newValue) {
		// Objects.equals treats two nulls as equal, so clearing a volume id that is already null
		// dispatches nothing.
		if (!Objects.equals(oldValue, newValue)) _changedSignal.dispatch(Collections.singletonList(change(name, newValue)));
	}

	/**
	 * Stores the folio and its articles.
	 */
	public void persist() throws SQLException {
		// The folio row is written before any article, and a failing article stops the loop with
		// the earlier rows already written.
		_persistenceManager.persist(this);
		// Iterates over a copy, so a change to the article list while an article is persisted
		// cannot break the loop.
		for (Article article : new ArrayList<Article>(_articles)) {
			article.persist();
		}
	}

	/**
	 * Deletes the folio and its articles from the store.
	 */
	public void unpersist() throws SQLException {
		// Articles are deleted first, and if that fails the folio row stays.
		_persistenceManager.deleteArticlesOf(this);
		_persistenceManager.delete(this);
	}
}
