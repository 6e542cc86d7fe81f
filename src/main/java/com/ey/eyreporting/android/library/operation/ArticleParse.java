/*
 * Parses one article's Folio.xml manifest and applies the result to its Article. The constructor
 * records the article and the binding flag and makes the article the operation's owner. doWork
 * opens the manifest inside the article's root folder and reads it through FolioXmlReader into an
 * ArticleDescriptor. It then hands the descriptor to Article.updateWith with the operation's key.
 * A missing manifest or a parse failure is reported to the logging service and the debug log and
 * then rethrown, so the operation still fails.
 */
package com.ey.eyreporting.android.library.operation;

import com.ey.eyreporting.android.debug.log.DpsLog;
import com.ey.eyreporting.android.debug.log.DpsLogCategory;
import com.ey.eyreporting.android.foliomodel.parser.FolioReaderException;
import com.ey.eyreporting.android.foliomodel.parser.FolioXmlReader;
import com.ey.eyreporting.android.logging.LoggingService;
import com.ey.eyreporting.android.model.Article;
import com.ey.eyreporting.android.model.vo.ArticleDescriptor;
import com.ey.eyreporting.android.persistence.PersistenceManager;
import com.ey.eyreporting.android.utils.FileUtils;
import com.ey.eyreporting.android.utils.factories.StreamFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URISyntaxException;

import javax.inject.Inject;

/**
 * Reads the manifest for an article and provides the information to go into
 * its model.
 */
public class ArticleParse extends Operation<Void> {

    @Inject
    FolioXmlReader _folioXmlReader;

    @Inject
    StreamFactory _streamFactory;

    @Inject
    FileUtils _fileUtils;

    @Inject
    PersistenceManager _persistenceManager;

    @Inject
    LoggingService _loggingService;

    private Article _article;
    /**
     * Passed to the XML reader as its binding flag and used for nothing else here.
     */
    boolean _isRightBinding = false;

    public ArticleParse(Article article, final boolean isRightBinding) {

        super(true);

        _article = article;
        _isRightBinding = isRightBinding;

        setOwner(_article);
    }

    @Override
    public void doWork() throws FileNotFoundException, URISyntaxException, FolioReaderException, Throwable {

        try {
            // The manifest is expected directly inside this folder. For example, root "/data/a1"
            // yields "/data/a1/Folio.xml" where the separator is '/'.
            final File articleFolder = _article.getRoot();

            // Get the xml file inside it.
            final File manifestFile = _fileUtils.createFile(articleFolder.getAbsolutePath() + File.separatorChar
                + "Folio.xml");

            final InputStream inputStream = _streamFactory.createFileInputStream(manifestFile);

            // Read out the article descriptor.
            final ArticleDescriptor articleDescription =
                _folioXmlReader.readArticleFolioXml(inputStream, articleFolder, _isRightBinding);

            // The descriptor is applied together with _key, a field inherited from Operation.
            _article.updateWith(_key, articleDescription);
        } catch (FileNotFoundException e) {
            // The event carries the owning folio's id and this article's id, tagged as missing
            // data.
            _loggingService.createLogBuilder().setIssueId(_article.getFolio().getId())
                .setClientEvent(LoggingService.ClientEvent.VIEWER_ARTICLE_ERROR)
                .setClientEventErrorType(LoggingService.ClientEventErrorType.MISSING_DATA)
                .setArticleId(_article.getId())
                .setClientEventUnderlyingReason(LoggingService.ClientEventUnderlyingReason.CANNOT_LOAD_ARTICLE)
                .send();
            DpsLog.e(DpsLogCategory.FOLIO_PROCESSING, e, "Article manifest was not found %s", (Object) null);
            // Rethrowing after logging keeps the original exception as the operation's failure.
            throw e;

        } catch (FolioReaderException e) {
            // Same report as the missing-file case, but tagged as an XML parse error.
            _loggingService.createLogBuilder().setIssueId(_article.getFolio().getId())
                .setClientEvent(LoggingService.ClientEvent.VIEWER_ARTICLE_ERROR)
                .setClientEventErrorType(LoggingService.ClientEventErrorType.XML_PARSE)
                .setArticleId(_article.getId())
                .setClientEventUnderlyingReason(LoggingService.ClientEventUnderlyingReason.CANNOT_LOAD_ARTICLE)
                .send();
            DpsLog.e(DpsLogCategory.FOLIO_PROCESSING, e, "Exception thrown while reading folio.");
            // Other exceptions, such as URISyntaxException, pass through without this reporting.
            throw e;
        }
    }
}
