/*
 * Parses every article of a folio in turn as one state-changing operation owned by the folio.
 */
package com.ey.eyreporting.android.library.operation;

import com.ey.eyreporting.android.model.Article;
import com.ey.eyreporting.android.model.Folio;

import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import javax.inject.Inject;

/**
 * Reads the Folio.xml of each article of a folio, starting at the reading position and wrapping
 * around. The first article that fails stops it with that failure.
 */
public class FolioParse extends Operation<FolioParse.Progress> {

	public static class Progress {}

	/**
	 * Runs each article parse inline on this parse's worker, so start returns only after the
	 * article is done.
	 */
	private static final Executor SAME_THREAD = new Executor() {
		@Override
		public void execute(Runnable runnable) {
			runnable.run();
		}
	};

	/**
	 * Set by the graph's injection; the constructor does not set it.
	 */
	@Inject OperationFactory _operationFactory;

	private final Folio _folio;
	private final int _startIndex;

	FolioParse(Folio folio, int startIndex) {
		super(true);
		_folio = folio;
		_startIndex = startIndex;
		setOwner(folio);
	}

	public String getFolioId() {
		return _folio.getId();
	}

	@Override
	protected void doWork() throws Throwable {
		final List<Article> articles = _folio.getArticles();
		// With no articles, the loop never runs and the parse succeeds.
		final int count = articles.size();
		for (int i = 0; i < count; i++) {
			// Checked before each article, so a cancel takes effect at the next article.
			if (isCancelled()) throw new CancellationException();
			// Wraps around by modulo: with 5 articles and a start index of 3, the order is 3, 4,
			// 0, 1, 2.
			final ArticleParse parse = _operationFactory.createArticleParse(articles.get((_startIndex + i) % count), _folio.isRightBinding());
			parse.start(SAME_THREAD);
			// The throwable is already set here, because SAME_THREAD ran the article's work before
			// start returned.
			if (parse.getThrowable() != null) throw parse.getThrowable();
		}
	}
}
