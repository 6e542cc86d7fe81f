/*
 * Builds each operation and readies it. Operations made with `new` get their @Inject fields filled
 * from the object graph and then run postConstruct, while SignOut is taken whole from the graph.
 */
package com.ey.eyreporting.android.library.operation;

import com.ey.eyreporting.android.model.Article;
import com.ey.eyreporting.android.model.Folio;

import dagger.ObjectGraph;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Creates operations with their dependencies injected.
 */
@Singleton
public class OperationFactory {

	private final ObjectGraph _graph;

	@Inject
	public OperationFactory(ObjectGraph graph) {
		_graph = graph;
	}

	/**
	 * Injection must come before postConstruct, because SignIn.postConstruct reads its injected
	 * library model, which would still be null if the two steps were swapped.
	 */
	private <T extends Operation<?>> T prepare(T operation) {
		_graph.inject(operation);
		operation.postConstruct();
		return operation;
	}

	public SignIn createSignIn(String username, String password) {
		return prepare(new SignIn(username, password));
	}

	public SignOut createSignOut() {
		final SignOut operation = _graph.get(SignOut.class);
		operation.postConstruct();
		return operation;
	}

	public FolioParse createFolioParse(Folio folio, int readingPositionIndex) {
		return prepare(new FolioParse(folio, readingPositionIndex));
	}

	public ArticleParse createArticleParse(Article article, boolean isRightBinding) {
		return prepare(new ArticleParse(article, isRightBinding));
	}
}
