/*
 * Stand-in for the app store's in-app billing service, which can't be reached here: it takes the
 * purchase request and answers that the item was not paid for.
 */
package appstore;

import android.content.Context;

public class Billing {
	public interface PurchaseListener {
		void onPurchaseFinished(String sku, boolean paid);
	}

	public Billing(Context context) {
	}

	public void purchase(String sku, PurchaseListener listener) {
		listener.onPurchaseFinished(sku, false);
	}
}
