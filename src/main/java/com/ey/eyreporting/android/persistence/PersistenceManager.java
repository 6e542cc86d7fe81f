/*
 * Reads and writes model objects through the ORMLite data access objects that the injected
 * ApplicationOpenHelper hands out per class. Every method goes through the private dao lookup, so
 * the runtime class of the object passed decides which table is written. The article queries
 * filter by folio id and sort by position. Deleting a folio's articles first loads them with that
 * same query.
 */
package com.ey.eyreporting.android.persistence;

import com.ey.eyreporting.android.model.Article;
import com.ey.eyreporting.android.model.Folio;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Stores and loads the model through ORMLite.
 */
@Singleton
public class PersistenceManager {

	private final ApplicationOpenHelper _openHelper;

	@Inject
	public PersistenceManager(ApplicationOpenHelper openHelper) {
		_openHelper = openHelper;
	}

	@SuppressWarnings("unchecked")
	private <T> Dao<T, Object> dao(Class<?> type) throws SQLException {
		// The cast is unchecked, so the caller's choice of T must match the class passed in.
		return (Dao<T, Object>) _openHelper.getDao(type);
	}

	public <T> void persist(T object) throws SQLException {
		this.<T>dao(object.getClass()).createOrUpdate(object);
	}

	public <T> void delete(T object) throws SQLException {
		this.<T>dao(object.getClass()).delete(object);
	}

	public List<Folio> loadFolios() throws SQLException {
		return this.<Folio>dao(Folio.class).queryForAll();
	}

	/**
	 * The stored articles of the folio, in their order.
	 */
	public List<Article> loadArticlesOf(Folio folio) throws SQLException {
		return this.<Article>dao(Article.class).queryBuilder().orderBy("position", true)
			.where().eq("folioId", folio.getId()).query();
	}

	public void deleteArticlesOf(Folio folio) throws SQLException {
		final Dao<Article, Object> dao = dao(Article.class);
		// Deletes exactly the rows that the folio query returned, so articles of other folios are
		// untouched.
		dao.delete(loadArticlesOf(folio));
	}
}
