/*
 * Wraps the billing service for one caller, and startSetup must run first. Only onServiceConnected
 * fills service, and queryInventory, launchPurchaseFlow and consume all call through it, so they
 * expect it to be non-null: it is null before setup, after dispose and after a disconnect.
 * launchPurchaseFlow stores a request code and listener. handleActivityResult later matches that
 * code, clears the listener so it fires once, and turns the response code, purchase data and
 * signature into a BillingResult and a Purchase. Every reported code passes through result, which
 * pairs it with its entry in MESSAGES.
 */
package com.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Base64;
import android.util.Log;

import com.inapp.billing.service.BillingService;
import com.inapp.billing.service.BillingServiceStub;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * Talks to the store's in-app billing service for one screen: setup, owned purchases, buying and
 * consuming. A purchase counts only when its signature verifies against the public key given to the
 * constructor; any other is refused, so with a key that does not parse every purchase is refused.
 */
public final class BillingHelper
    implements ServiceConnection
{

    /**
     * Only stores the context and key; the key is decoded again on every verify call, so nothing
     * about it is checked here.
     */
    public BillingHelper(Context context1, String s)
    {
        context = context1;
        publicKey = s;
    }

    /**
     * Controls log only; debug starts false, so logging is off until this is called with true.
     */
    public final void enableDebugLogging(boolean flag)
    {
        debug = flag;
    }

    /**
     * Binds the billing service. The listener hears once it is connected, or at once when it
     * cannot be bound.
     */
    public final void startSetup(SetupFinishedListener setupfinishedlistener)
    {
        // The listener is kept because onServiceConnected reports through it later; when
        // bindService returns false it hears BILLING_UNAVAILABLE (3, "Billing Unavailable") at
        // once, and service stays null.
        setupListener = setupfinishedlistener;
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        if(!context.bindService(intent, this, Context.BIND_AUTO_CREATE))
            setupListener.onSetupFinished(result(BILLING_UNAVAILABLE));
    }

    /**
     * Turns the binder into the service interface and only then reports OK, so the other calls may
     * be made from the setup listener onward.
     */
    @Override
    public final void onServiceConnected(ComponentName componentname, IBinder ibinder)
    {
        service = BillingServiceStub.asInterface(ibinder);
        log("setup finished");
        setupListener.onSetupFinished(result(OK));
    }

    /**
     * service stays null until the system reconnects and onServiceConnected runs again, which also
     * tells the setup listener OK a second time.
     */
    @Override
    public final void onServiceDisconnected(ComponentName componentname)
    {
        service = null;
    }

    /**
     * After this, the methods that call service must not be used until setup runs again.
     */
    public final void dispose()
    {
        context.unbindService(this);
        service = null;
    }

    /**
     * Reports the verified purchases the user owns, keyed by product id, with the SKU details of
     * those products.
     */
    public final void queryInventory(InventoryQueryListener inventoryquerylistener)
    {
        Inventory inventory = new Inventory();
        BillingResult billingresult = result(OK);
        try
        {
            // API version 3, in-app items only; the reply holds parallel lists, so entry i of the
            // data list is signed by entry i of the signature list.
            Bundle bundle = service.getPurchases(3, context.getPackageName(), "inapp");
            ArrayList skus = new ArrayList();
            ArrayList data = bundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList signatures = bundle.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            // The loop ends at once when the reply code is not OK; an entry that fails verify is
            // skipped without notice, so inventory and skus hold only verified purchases.
            for(int i = 0; bundle.getInt("RESPONSE_CODE") == OK && i < data.size(); i++)
                if(verify((String)data.get(i), (String)signatures.get(i)))
                {
                    Purchase purchase = new Purchase((String)data.get(i));
                    inventory.addPurchase(purchase);
                    skus.add(purchase.productId);
                }

            // The result is the getPurchases code even when some entries were skipped.
            billingresult = result(bundle.getInt("RESPONSE_CODE"));
            // Details are asked only for owned products; with none owned, the second call is
            // skipped and the result stays as it is.
            if(billingresult.isSuccess() && !skus.isEmpty())
            {
                Bundle request = new Bundle();
                request.putStringArrayList("ITEM_ID_LIST", skus);
                bundle = service.getSkuDetailsBundle(3, context.getPackageName(), "inapp", request);
                billingresult = result(bundle.getInt("RESPONSE_CODE"));
                // Details are added only while the second reply's code is OK; each entry goes to
                // SkuDetails together with the item type.
                for(int i = 0; billingresult.isSuccess() && i < bundle.getStringArrayList("DETAILS_LIST").size(); i++)
                    inventory.addSkuDetails(new SkuDetails("inapp", bundle.getStringArrayList("DETAILS_LIST").get(i)));

            }
        }
        catch(JSONException jsonexception)
        {
            // One malformed purchase entry turns the whole result into ERROR (6), but purchases
            // added before it stay in the inventory.
            billingresult = new BillingResult(ERROR, "Failed to parse purchase data");
        }
        // Runs synchronously, so the listener hears on the calling thread before this method
        // returns.
        inventoryquerylistener.onQueryInventoryFinished(billingresult, inventory);
    }

    /**
     * Asks the service to buy the product. Its answer comes back through handleActivityResult with
     * this request code, either from the store's purchase screen or, when the service answers at
     * once, straight from its reply.
     */
    public final void launchPurchaseFlow(Activity activity, String s, int i, PurchaseFinishedListener purchasefinishedlistener)
        throws IntentSender.SendIntentException
    {
        // Stored before the service call so the reply can be matched; only one purchase can be
        // pending, because a later launch replaces both values.
        requestCode = i;
        purchaseListener = purchasefinishedlistener;
        Bundle bundle = service.getBuyIntent(3, context.getPackageName(), s, "inapp");
        PendingIntent pendingintent = (PendingIntent)bundle.getParcelable("BUY_INTENT");
        // Without a BUY_INTENT, the reply bundle and its RESPONSE_CODE (for example 7, "Item
        // Already Owned") go straight to handleActivityResult as if the screen had returned
        // RESULT_OK.
        if(pendingintent != null)
            activity.startIntentSenderForResult(pendingintent.getIntentSender(), i, new Intent(), 0, 0, 0);
        else
            handleActivityResult(i, Activity.RESULT_OK, (new Intent()).putExtras(bundle));
    }

    /**
     * Returns false for any request but the pending purchase's; otherwise tells its listener how
     * the purchase ended.
     */
    public final boolean handleActivityResult(int i, int j, Intent intent)
    {
        // Also false when no purchase is pending, so a second result with the same code is
        // ignored.
        if(i != requestCode || purchaseListener == null)
            return false;
        PurchaseFinishedListener purchasefinishedlistener = purchaseListener;
        // Cleared before reporting, so each launch reaches its listener once.
        purchaseListener = null;
        // A null intent or a missing RESPONSE_CODE counts as ERROR (6).
        int response = intent == null ? ERROR : intent.getIntExtra("RESPONSE_CODE", ERROR);
        // A screen that did not return RESULT_OK with an OK code is reported as USER_CANCELED (1);
        // any other code keeps its own value.
        if(j != Activity.RESULT_OK && response == OK)
            response = USER_CANCELED;
        String data = intent == null ? null : intent.getStringExtra("INAPP_PURCHASE_DATA");
        // Only an OK code reaches verify; data signed by anything other than the key gives ERROR,
        // and no Purchase is passed.
        if(response != OK)
            purchasefinishedlistener.onPurchaseFinished(result(response), null);
        else
        if(!verify(data, intent.getStringExtra("INAPP_DATA_SIGNATURE")))
            purchasefinishedlistener.onPurchaseFinished(new BillingResult(ERROR, "Signature verification failed"), null);
        else
            try
            {
                // Purchase parses orderId, productId and purchaseToken from the verified data.
                purchasefinishedlistener.onPurchaseFinished(result(OK), new Purchase(data));
            }
            catch(JSONException jsonexception)
            {
                purchasefinishedlistener.onPurchaseFinished(new BillingResult(ERROR, "Failed to parse purchase data"), null);
            }
        // True means the request code was this helper's, whatever the outcome.
        return true;
    }

    public final void consume(Purchase purchase, ConsumeFinishedListener consumefinishedlistener)
    {
        // Uses the token parsed from the purchase data; the raw code goes through result, so for
        // example 8 becomes "Item Not Owned".
        int response = service.consumePurchase(3, context.getPackageName(), purchase.token);
        log("consumed " + purchase.productId + ": " + response);
        consumefinishedlistener.onConsumeFinished(result(response));
    }

    /**
     * Builds an RSA public key from the Base64 X.509 key, runs SHA1withRSA over the data's bytes
     * and checks the decoded signature. Any exception, such as one from null data or a null
     * signature or from bad Base64, is logged and gives false.
     */
    private boolean verify(String s, String s1)
    {
        try
        {
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT))));
            // getBytes uses the platform's default charset.
            signature.update(s.getBytes());
            return signature.verify(Base64.decode(s1, Base64.DEFAULT));
        }
        catch(Exception exception)
        {
            log("signature verification failed: " + exception);
        }
        return false;
    }

    /**
     * Codes 0 to 8 get their MESSAGES entry; any other code, such as -1 or 9, gets "Unknown" and
     * is still kept in the result.
     */
    private static BillingResult result(int i)
    {
        return new BillingResult(i, i >= 0 && i < MESSAGES.length ? MESSAGES[i] : "Unknown");
    }

    private void log(String s)
    {
        if(debug)
            Log.d("BillingHelper", s);
    }

    /**
     * Package-visible so that BillingResult.isSuccess compares against the same value.
     */
    static final int OK = 0;
    private static final int USER_CANCELED = 1;
    private static final int BILLING_UNAVAILABLE = 3;
    private static final int ERROR = 6;
    /** The service's response codes 0 to 8 in words. */
    private static final String MESSAGES[] = {
        "OK", "User Canceled", "Service Unavailable", "Billing Unavailable", "Item Unavailable", "Developer Error", "Error", "Item Already Owned", "Item Not Owned"
    };
    private Context context;
    private String publicKey;
    private boolean debug;
    private BillingService service;
    private SetupFinishedListener setupListener;
    /**
     * Non-null only while a launched purchase waits for handleActivityResult.
     */
    private PurchaseFinishedListener purchaseListener;
    /**
     * Request code of the latest launch; handleActivityResult answers only to this value.
     */
    private int requestCode;
}
