/*
 * Checks that LibraryModel folios survive a simulated restart and that removed ones stay gone.
 * Also checks that Folio.updateWith copies only the fields a descriptor sets, and that a guarded
 * setter refuses a null key. restart() builds a fresh object graph on the same application, so the
 * new model reads back what the old one stored.
 */
package com.ey.eyreporting.android.library.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ey.eyreporting.android.ApplicationModule;
import com.ey.eyreporting.android.MainApplication;
import com.ey.eyreporting.android.model.Folio;
import com.ey.eyreporting.android.model.vo.FolioDescriptor;
import com.ey.eyreporting.android.utils.ModificationKey;

import dagger.ObjectGraph;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Date;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryModelTest {

	/** The model of a new start of the app, on the same database. */
	private static LibraryModel restart() {
		// injectStatics fills the static fields the module declares for injection from this new
		// graph, so static users see the restarted objects.
		final ObjectGraph graph = ObjectGraph.create(new ApplicationModule(MainApplication.getApplication()));
		graph.injectStatics();
		return graph.get(LibraryModel.class);
	}

	/** The key that FolioActivity also reads by reflection. */
	public static ModificationKey keyOf(Object owner) throws Exception {
		// The key is a private field declared on ContentImpl, so reflection reads it from any
		// owner; other tests reuse this method to build folios.
		final Field field = com.ey.eyreporting.android.model.ContentImpl.class.getDeclaredField("modificationKey");
		field.setAccessible(true);
		return (ModificationKey) field.get(owner);
	}

	static Folio folio(String id, String title, String entitlementType) throws Exception {
		final Folio folio = new Folio(id);
		final FolioDescriptor descriptor = new FolioDescriptor();
		descriptor.magazineTitle = title;
		descriptor.productId = "P-" + id;
		// A fixed date, so the value read back after the restart can be compared exactly.
		descriptor.date = new Date(1700000000000L);
		descriptor.entitlementType = entitlementType;
		folio.updateWith(keyOf(folio), descriptor);
		return folio;
	}

	@Test
	public void storedFoliosComeBackAfterARestartAndRemovedOnesDoNot() throws Exception {
		final LibraryModel model = MainApplication.getApplication().getApplicationGraph().get(LibraryModel.class);
		for (String id : new String[] { "one", "two", "three" }) {
			model.getFolios().put(id, folio(id, "Title " + id, "purchase"));
		}
		model.persist();

		LibraryModel restarted = restart();
		assertEquals(new TreeSet<String>(model.getFolios().keySet()), new TreeSet<String>(restarted.getFolios().keySet()));
		final Folio two = restarted.getFolios().get("two");
		assertEquals("Title two", two.getMagazineTitle());
		assertEquals("P-two", two.getProductId());
		assertEquals("purchase", two.getEntitlementType());
		assertEquals(new Date(1700000000000L), two.getDate());

		// The removal is saved through both persist on the model and unpersist on the folio; a
		// second restart then loads only "one" and "three".
		restarted.removeFolios(keyOf(two), Collections.singletonList(two));
		restarted.persist();
		two.unpersist();
		assertFalse(restarted.getFolios().containsKey("two"));
		assertEquals(new TreeSet<String>(java.util.Arrays.asList("one", "three")), new TreeSet<String>(restart().getFolios().keySet()));
	}

	@Test
	public void updateWithTakesOnlyTheFieldsThatTheDescriptorSets() throws Exception {
		final Folio folio = folio("f", "Title", "integrator");
		// Only id and an empty entitlement are set. The empty string counts as set and replaces
		// "integrator", while null title and product id keep their old values.
		final FolioDescriptor clearEntitlement = new FolioDescriptor();
		clearEntitlement.id = "f";
		clearEntitlement.entitlementType = "";
		assertTrue(folio.updateWith(keyOf(folio), clearEntitlement));
		assertEquals("", folio.getEntitlementType());
		assertEquals("Title", folio.getMagazineTitle());
		assertEquals("P-f", folio.getProductId());
		// updateWith returns true only when a value changed, so repeating the same descriptor
		// returns false.
		assertFalse("The same values again change nothing", folio.updateWith(keyOf(folio), clearEntitlement));
	}

	@Test(expected = IllegalArgumentException.class)
	public void aGuardedSetterRefusesAMissingKey() throws Exception {
		folio("f", "Title", null).setViewable(null, true);
	}
}
