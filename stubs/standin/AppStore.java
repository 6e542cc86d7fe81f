// Stand-in for the app stores (Google, Amazon, Samsung) behind PurchasingServiceFactory. Billing is
// not part of this viewer: this store has sold nothing, so it answers unpaid for every product.
package standin;

import com.ey.eyreporting.android.library.model.Marketplace;

public final class AppStore {

	private final Marketplace _marketplace;

	public AppStore(Marketplace marketplace) {
		_marketplace = marketplace;
	}

	public Marketplace getMarketplace() {
		return _marketplace;
	}
}
