/*
 * Logs client events as warnings. A caller takes a fresh builder, sets the event, error type,
 * reason and ids it knows, and calls send, which writes them as one line to the folio-processing
 * log.
 */
package com.ey.eyreporting.android.logging;

import com.ey.eyreporting.android.debug.log.DpsLog;
import com.ey.eyreporting.android.debug.log.DpsLogCategory;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Records client events, such as an article that fails to load, to the log.
 */
@Singleton
public class LoggingService {

	public enum ClientEvent { VIEWER_ARTICLE_ERROR }

	public enum ClientEventErrorType { MISSING_DATA, XML_PARSE }

	public enum ClientEventUnderlyingReason { CANNOT_LOAD_ARTICLE }

	@Inject
	public LoggingService() {}

	public LogBuilder createLogBuilder() {
		return new LogBuilder();
	}

	/**
	 * Each setter returns the builder so calls can chain. Fields left unset are passed on as null,
	 * and send does not reset them, so sending twice writes the same line twice.
	 */
	public static class LogBuilder {
		private String _issueId;
		private String _articleId;
		private ClientEvent _event;
		private ClientEventErrorType _errorType;
		private ClientEventUnderlyingReason _reason;

		public LogBuilder setIssueId(String issueId) {
			_issueId = issueId;
			return this;
		}

		public LogBuilder setArticleId(String articleId) {
			_articleId = articleId;
			return this;
		}

		public LogBuilder setClientEvent(ClientEvent event) {
			_event = event;
			return this;
		}

		public LogBuilder setClientEventErrorType(ClientEventErrorType errorType) {
			_errorType = errorType;
			return this;
		}

		public LogBuilder setClientEventUnderlyingReason(ClientEventUnderlyingReason reason) {
			_reason = reason;
			return this;
		}

		public void send() {
			// For example, VIEWER_ARTICLE_ERROR, XML_PARSE, CANNOT_LOAD_ARTICLE, issue i1 and
			// article a1 fill the five slots in that order.
			DpsLog.w(DpsLogCategory.FOLIO_PROCESSING, "%s: %s (%s) issue %s article %s", _event, _errorType, _reason, _issueId, _articleId);
		}
	}
}
