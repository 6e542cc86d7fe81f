/*
 * Writes the OrmLite table configuration for a fixed list of persisted classes to a text file
 * named ormlite_config.txt when run as a standalone program; the OrmLiteConfigUtil base class
 * builds each entry from the class's annotations.
 */
import com.ey.eyreporting.android.library.operation.FolioArchive;
import com.ey.eyreporting.android.library.operation.FolioDownload;
import com.ey.eyreporting.android.library.operation.FolioUpdate;
import com.ey.eyreporting.android.library.operation.SectionDownload;
import com.ey.eyreporting.android.library.operation.SectionUpdate;
import com.ey.eyreporting.android.library.preview.FolioPreviewRecord;
import com.ey.eyreporting.android.model.Article;
import com.ey.eyreporting.android.model.Folio;
import com.ey.eyreporting.android.model.OtherFolioPart;
import com.ey.eyreporting.android.model.Section;
import com.ey.eyreporting.android.model.Subscription;
import com.j256.ormlite.android.apptools.OrmLiteConfigUtil;

public class ViewerDatabaseConfigUtil extends OrmLiteConfigUtil {
	/**
	 * Every class whose table config is wanted must appear in this array; a class left out gets no
	 * entry in the written file.
	 */
	private static final Class<?>[] CLASSES = new Class[]{
		FolioPreviewRecord.class,
		Folio.class,
		Article.class,
		Section.class,
		OtherFolioPart.class,

		
		SectionDownload.class,
		FolioDownload.class,

		
		FolioUpdate.class,
		
		FolioArchive.class,
		SectionUpdate.class,

		
		Subscription.class};

	public static void main(String[] args) throws Exception {
		writeConfigFile("ormlite_config.txt", CLASSES);
	}
}
