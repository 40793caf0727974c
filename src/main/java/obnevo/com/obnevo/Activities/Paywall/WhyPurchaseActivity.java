/*
 * Shows a paywall screen that lists pro features, starts a monthly or annual subscription purchase
 * through the Play Store in-app billing service, and processes the result. onCreate reads the
 * launching source, builds the feature list and buttons, and then binds the billing service, whose
 * connection callback fills mService for initiatePurchase to use. The purchase result returns
 * through onActivityResult to handleActivityResult, which validates it and hands an IabResult to
 * onIabPurchaseFinished. On success, that method renews the subscription, refreshes the user's
 * account status and closes the screen. Tapping a feature row opens a slideshow of its example
 * screenshots.
 */
package obnevo.com.obnevo.Activities.Paywall;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.vending.billing.IInAppBillingService;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;

import obnevo.com.obnevo.Custom_Views.ListViews.DefaultHeaderListView;
import obnevo.com.obnevo.Custom_Views.ListViews.DefaultLeftImageView;
import obnevo.com.obnevo.Custom_Views.ListViews.DefaultListView;
import obnevo.com.obnevo.Custom_Views_Popups.AlertDialogFragment;
import obnevo.com.obnevo.Data.TableData.TableRowItem;
import obnevo.com.obnevo.Extensions.CompletionHandler;
import obnevo.com.obnevo.Extensions.MMMailHelper;
import obnevo.com.obnevo.Extensions.MMPFont;
import obnevo.com.obnevo.IabHelper;
import obnevo.com.obnevo.IabResult;
import obnevo.com.obnevo.MyApplication;
import obnevo.com.obnevo.Purchase;
import obnevo.com.obnevo.R;
import obnevo.com.obnevo.Security;
import obnevo.com.obnevo.User_Profile.UserProfile;

import org.json.JSONException;
import org.json.JSONObject;

public class WhyPurchaseActivity extends AppCompatActivity
{
    /**
     * Stays null unless the launching intent carries a raw value that fromRawValue recognises.
     * POSTREGISTRATION is the only source that changes the screen, through the intro text and its
     * alignment in WhyListAdapter.
     */
    private SubscriptionSource subSource;
    /**
     * Intent extra key under which a caller passes a SubscriptionSource raw value such as
     * "post_reg".
     */
    public final static String  subSourceKey = "sub-source";

    /**
     * Each constant is one feature row built by MMPReason in the adapter.
     */
    public enum PurchaseReason
    {
        SUMMARY, CSV, NOTES, SEARCHASSIST, QUICKCOPY, WEBACCESS, SUPPORT;

        /**
         * Returns the drawable IDs that mListItemTapped sends to the slideshow. WEBACCESS and
         * SUPPORT have no case and fall through to an empty array, so tapping their rows opens
         * nothing.
         */
        public int[] exampleScreenShots()
        {
            switch(this)
            {
                case SUMMARY:
                    return new int[]{R.drawable.summary1, R.drawable.summary2};
                case CSV:
                    return new int[]{R.drawable.export1};
                case NOTES:
                    return new int[]{R.drawable.notes_example_why};
                case SEARCHASSIST:
                    return new int[]{R.drawable.searchassistant1, R.drawable.searchassistant2, R.drawable.searchassistant3};
                case QUICKCOPY:
                    return new int[]{R.drawable.quickycopy};
            }

            return new int[0];
        }
    }

    public enum SubscriptionSource
    {
        SUMMARY, ANALYSIS, ANALYSISADD, EXPORT, COPYINCREMENT, COPYINPUT, NOTESMEAL, NOTESDAY, MEALTIMER, SMARTSEARCH, POSTREGISTRATION, IAPPROMO, SETTINGS, COACH;

        /**
         * Inverse of rawValue; for example "analysis_add" gives ANALYSISADD. An unrecognised
         * string returns null. A null argument throws NullPointerException because value.equals is
         * called on it.
         */
        public static SubscriptionSource fromRawValue(String value)
        {
            if(value.equals("summary"))
                return SUMMARY;
            else if(value.equals("analysis"))
                return ANALYSIS;
            else if(value.equals("analysis_add"))
                return ANALYSISADD;
            else if(value.equals("export"))
                return EXPORT;
            else if(value.equals("copy_inc"))
                return COPYINCREMENT;
            else if(value.equals("copy_input"))
                return COPYINPUT;
            else if(value.equals("notes_meal"))
                return NOTESMEAL;
            else if(value.equals("notes_day"))
                return NOTESDAY;
            else if(value.equals("meal_timer"))
                return MEALTIMER;
            else if(value.equals("smart_search"))
                return SMARTSEARCH;
            else if(value.equals("post_reg"))
                return POSTREGISTRATION;
            else if(value.equals("coach"))
                return COACH;
            else if(value.equals("iap_promo"))
                return IAPPROMO;
            else if(value.equals("settings"))
                return SETTINGS;

            // Callers must handle null here; onCreate stores it as is, which leaves the default
            // paywall text in place.
            return null;
        }

        /**
         * Every constant has a case, so the raw strings match those accepted by fromRawValue one
         * to one.
         */
        public String rawValue()
        {
            switch (this)
            {
                case SUMMARY:
                    return "summary";
                case ANALYSIS:
                    return "analysis";
                case ANALYSISADD:
                    return "analysis_add";
                case EXPORT:
                    return "export";
                case COPYINCREMENT:
                    return "copy_inc";
                case COPYINPUT:
                    return "copy_input";
                case NOTESMEAL:
                    return "notes_meal";
                case NOTESDAY:
                    return "notes_day";
                case MEALTIMER:
                    return "meal_timer";
                case SMARTSEARCH:
                    return "smart_search";
                case POSTREGISTRATION:
                    return "post_reg";
                case COACH:
                    return "coach";
                case IAPPROMO:
                    return "iap_promo";
                case SETTINGS:
                    return "settings";
            }

            // Needed because the compiler does not treat an enum switch as exhaustive; no constant
            // reaches it.
            return "";
        }
    }

    /**
     * Passed as the request code for the purchase flow so that handleActivityResult can recognise
     * the result. Only this code and the annual one are treated as billing results.
     */
    private final Integer REQUEST_CODE_MONTHLY = 232;
    private final Integer REQUEST_CODE_ANNUAL   = 823;

    /**
     * Null until onServiceConnected runs, and reset to null on disconnect; onDestroy uses this to
     * decide whether to unbind.
     */
    IInAppBillingService mService;

    /**
     * Android delivers both callbacks on the main thread.
     */
    ServiceConnection mServiceConn = new ServiceConnection()
    {
        @Override
        public void onServiceDisconnected(ComponentName name)
        {
            mService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service)
        {
            // asInterface wraps the raw binder in a proxy for calling the billing service.
            mService = IInAppBillingService.Stub.asInterface(service);
            ArrayList<String> skuList = new ArrayList<>();
            skuList.add(MyApplication.getAppString(R.string.mmp_pro_android_monthly));
            skuList.add(MyApplication.getAppString(R.string.mmp_pro_android_annual));
            final Bundle querySkus = new Bundle();
            // The billing API reads the product IDs to look up from the "ITEM_ID_LIST" key.
            querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
            // getSkuDetails is a blocking IPC call, so it runs on AsyncTask's background executor
            // instead of the main thread.
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    try
                    {
                        // API version 3 with item type "subs" queries the two subscription
                        // products for this package.
                        Bundle skuDetails =  mService.getSkuDetails(3, getPackageName(), "subs", querySkus);
                        int response = skuDetails.getInt("RESPONSE_CODE");
                        // A RESPONSE_CODE of 0 is the billing API's OK value; any other code skips
                        // the details list.
                        if (response == 0)
                        {
                            ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");

                            for (String thisResponse : responseList)
                            {
                                JSONObject object = new JSONObject(thisResponse);
                                String sku = object.getString("productId");
                                String price = object.getString("price");

                            }
                        }
                    }
                    catch (RemoteException e)
                    {
                        // Failures are only printed; the screen does not change.
                        e.printStackTrace();
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    /**
     * Public key handed to Security.verifyPurchase to check the signature on returned purchase
     * data.
     */
    private String mSignatureBase64 = "Mjl3NWlmZWpkazR3OXVzanJpZmt3dWpsZ3VpamZn";

    View.OnClickListener mMonthlyButtonTapped = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // The request code identifies which product's result comes back in onActivityResult.
            initiatePurchase(MyApplication.getAppString(R.string.mmp_pro_android_monthly), REQUEST_CODE_MONTHLY );
        }
    };

    View.OnClickListener mAnnualButtonTapped = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            initiatePurchase(MyApplication.getAppString(R.string.mmp_pro_android_annual), REQUEST_CODE_ANNUAL);
        }
    };

    AdapterView.OnItemClickListener mListItemTapped = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            // The position indexes the adapter's own row array, the same order that getView draws.
            TableRowItem itemIDSelected = ((WhyListAdapter)mListView.getAdapter()).mTableRowItems[position];

            // Header and intro rows hold Strings rather than MMPReason objects, so this check
            // skips them.
            if (itemIDSelected.getObject() instanceof MMPReason)
            {
                MMPReason reason = (MMPReason)itemIDSelected.getObject();
                int[] resourceIDs = reason.mReason.exampleScreenShots();

                if (resourceIDs.length > 0)
                {
                    Intent slideshowActivity = new Intent(WhyPurchaseActivity.this, MMReasonSlideshowActivity.class);
                    // The slideshow receives the drawable IDs as an int array under "images".
                    slideshowActivity.putExtra("images", resourceIDs);
                    startActivity(slideshowActivity);
                }
            }
        }
    };

    private ListView mListView;

    /**
     * Asks the billing service for a buy intent (API version 3, type "subs", empty developer
     * payload) and launches its IntentSender. Google Play's result then arrives in
     * onActivityResult with the given request code. The three zeros are the flagsMask, flagsValues
     * and extraFlags arguments. Exceptions are only printed, so a failed launch leaves the screen
     * unchanged.
     */
    private void initiatePurchase(final String purchaseID, final int requestCode)
    {
        try
        {
            String packageName = MyApplication.getAppContext().getPackageName();
            Bundle buyIntentBundle = mService.getBuyIntent(3, packageName, purchaseID, "subs", "");
            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
            startIntentSenderForResult(pendingIntent.getIntentSender(),
                    requestCode, new Intent(),
                    Integer.valueOf(0), Integer.valueOf(0),
                    Integer.valueOf(0));
        }
        catch(RemoteException remoteException)
        {
            remoteException.printStackTrace();
        }
        catch(IntentSender.SendIntentException ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Reads RESPONSE_CODE from the result extras. A missing value counts as 0 (OK), and an Integer
     * or Long is narrowed to int; for example, a Long 7 gives 7. Any other type throws
     * RuntimeException.
     */
    int getResponseCodeFromIntent(Intent intent)
    {
        Object responseCode = intent.getExtras().get("RESPONSE_CODE");
        if (responseCode == null) {
            return 0;
        }


        if (responseCode instanceof Integer) {
            return ((Integer)responseCode).intValue();
        }
        if (responseCode instanceof Long) {
            return (int)((Long)responseCode).longValue();
        }
        throw new RuntimeException("Unexpected type for intent response code: " +
                responseCode.getClass().getName());
    }

    /**
     * Returns false only for request codes other than the two purchase codes, so onActivityResult
     * passes those to super. Every other path returns true. A resultCode of -1 is
     * Activity.RESULT_OK and 0 is RESULT_CANCELED. Each path except null data ends in exactly one
     * onIabPurchaseFinished call, with a local code: -1008 for missing data, -1002 for unparsable
     * data, -1003 for a bad signature, -1005 for cancel and -1006 for an unknown result.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data)
    {
        if(requestCode != REQUEST_CODE_MONTHLY && requestCode != REQUEST_CODE_ANNUAL)
            return false;

        // With no result intent there is no response code to read, so the error dialog is shown
        // here and onIabPurchaseFinished is not called.
        if (data == null)
        {
            AlertDialogFragment.displayGenericErrorDialog("Purchase Error", "There was a problem starting your subscription. Please contact customer service for assistance.", getFragmentManager());

            return true;
        }

        int responseCode = getResponseCodeFromIntent(data);
        String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
        String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

        if (resultCode == -1 && responseCode == 0)
        {
            logDebug("Successful resultcode from purchase activity.");
            logDebug("Purchase data: " + purchaseData);
            logDebug("Data signature: " + dataSignature);
            logDebug("Extras: " + data.getExtras());

            // OK codes with no purchase JSON or signature cannot be verified, so the flow reports
            // code -1008 with no Purchase.
            if (purchaseData == null || dataSignature == null)
            {
                logError("BUG: either purchaseData or dataSignature is null.");
                logDebug("Extras: " + data.getExtras().toString());

                IabResult result = new IabResult(-1008, "IAB returned null purchaseData or dataSignature");

                onIabPurchaseFinished(result, null);

                return true;
            }
            else
            {
                Purchase purchase;

                try {
                    // The Purchase constructor parses purchaseData as JSON; bad JSON jumps to the
                    // catch below, which reports -1002.
                    purchase = new Purchase("subs", purchaseData, dataSignature);

                    String sku = purchase.getSku();

                    // Verification runs before success is reported. On failure the parsed purchase
                    // is still passed along, together with the -1003 result.
                    if (!Security.verifyPurchase(mSignatureBase64, purchaseData, dataSignature))
                    {
                        logError("Purchase signature verification FAILED for sku " + sku);

                        IabResult result = new IabResult(-1003, "Signature verification failed for sku " + sku);

                        onIabPurchaseFinished(result, purchase);

                        return true;
                    }

                    logDebug("Purchase signature successfully verified.");

                } catch (JSONException onExc) {
                    logError("Failed to parse purchase data.");

                    onExc.printStackTrace();

                    IabResult result = new IabResult(-1002, "Failed to parse purchase data.");

                    onIabPurchaseFinished(result, null);

                    return true;
                }

                // Reached only when the data parsed and the signature verified, so this is the
                // single path that reports a success code with a non-null Purchase.
                IabResult result = new IabResult(0, "Success");

                onIabPurchaseFinished(result, purchase);
            }
        }
        else if (resultCode == -1)
        {
            // result code was OK, but in-app billing response was not OK.
            logDebug("Result code was OK but in-app billing response was not OK: " + IabHelper.getResponseDesc(responseCode));

            // Passes the billing service's own non-zero response code through as the result code.
            IabResult result = new IabResult(responseCode, "Problem purchashing item.");


            onIabPurchaseFinished(result,null);
        }
        else if (resultCode == 0)
        {
            logDebug("Purchase canceled - Response: " + IabHelper.getResponseDesc(responseCode));
            // RESULT_CANCELED maps to the local code -1005 whatever response code came back.
            IabResult result = new IabResult(-1005, "User canceled.");
            onIabPurchaseFinished(result, null);
        }
        else
        {
            logError("Purchase failed. Result code: " + Integer.toString(resultCode)
                    + ". Response: " + IabHelper.getResponseDesc(responseCode));

            IabResult result = new IabResult(-1006, "Unknown purchase response.");

            onIabPurchaseFinished(result, null);
        }

        return true;
    }

    /**
     * Shared by the three log helpers below. Because mDebugLog is false, logDebug writes nothing,
     * while errors and warnings are always written.
     */
    String mDebugTag = "IabHelper";
    boolean mDebugLog = false;

    void logDebug(String msg)
    {
        if (mDebugLog){
            Log.d(mDebugTag, msg);
        }
    }

    void logError(String msg)
    {
        Log.e(mDebugTag, "In-app billing error: " + msg);
    }

    void logWarn(String msg)
    {
        Log.w(mDebugTag, "In-app billing warning: " + msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);

        // Only results that are not billing results reach the superclass handler.
        if (!handleActivityResult(requestCode, resultCode, data)) {
            // not a billing result, so pass it on
            super.onActivityResult(requestCode, resultCode, data);
        }
        else {
            Log.d(TAG, "onActivityResult handled by IABUtil.");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_why_purchase);

        // The source is parsed before the adapter is created at the end of this method, because
        // WhyListAdapter reads subSource when it builds and draws its rows.
        if(getIntent() != null && getIntent().getExtras() != null && getIntent().hasExtra(subSourceKey))
            subSource = SubscriptionSource.fromRawValue(getIntent().getStringExtra(subSourceKey));

        Toolbar toolbar = findViewById(R.id.topToolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);

        setTitle("Go Pro");
        setSupportActionBar(toolbar);

        getWindow().setStatusBarColor(Color.BLACK);
        getWindow().setNavigationBarColor(Color.BLACK);

        Button monthlyBtn   = findViewById(R.id.monthlybtn);
        monthlyBtn.setTypeface(MMPFont.semiBoldFont());
        monthlyBtn.setOnClickListener(mMonthlyButtonTapped);

        Button annualBtn    = findViewById(R.id.annualbtn);
        annualBtn.setTypeface(MMPFont.semiBoldFont());
        annualBtn.setOnClickListener(mAnnualButtonTapped);
        annualBtn.setTextSize(12f);

        // The 1.5x span covers only the trial text, which is set before the price line is
        // appended; the button shown is the annual one.
        SpannableString monthlyBtnStr = new SpannableString("FREE 7 Day Trial");
        monthlyBtnStr.setSpan(new RelativeSizeSpan(1.5f),0,monthlyBtnStr.length(), 0);

        annualBtn.setText(monthlyBtnStr);

        annualBtn.append("\n$19.99 / Year After");

        mListView = findViewById(R.id.why_list);
        // Removing dividers lets the header and image rows sit flush against each other.
        mListView.setDivider(null);
        mListView.setDividerHeight(0);
        mListView.setOnItemClickListener(mListItemTapped);
        // The adapter builds its row array in its constructor, so it must be created after
        // subSource is set above.
        mListView.setAdapter(new WhyListAdapter());

        // Android rejects implicit service intents, so setting the package makes the bind target
        // the Play Store's billing service explicitly.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        bindService(serviceIntent, mServiceConn, BIND_AUTO_CREATE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_paywall, menu);
        return true;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Unbinds only while a service is held; after a disconnect, mService is null and the
        // unbind is skipped.
        if (mService != null)
        {
            unbindService(mServiceConn);
        }
    }

    /**
     * A failure result shows a generic error dialog and stops. Otherwise the purchased SKU is
     * matched against the two product IDs, and a SKU matching neither does nothing further. A
     * matching SKU shows a non-cancellable HUD, renews the subscription, then refreshes the user's
     * account status and closes the screen. Each error path dismisses the HUD and shows the error
     * text.
     */
    public void onIabPurchaseFinished(IabResult result, final Purchase info)
    {
        Log.d(TAG, "Purchase finished: " + result + ", purchase: " + info);

        if (result.isFailure())
        {
            AlertDialogFragment.displayGenericErrorDialog("Purchase Error", "There was a problem making your purchase. Please contact customer support for assistance. (Code 829)", getFragmentManager());
            return;
        }

        // A null Purchase skips the payload check.
        if(info != null && !verifyDeveloperPayload(info))
        {
            AlertDialogFragment.displayGenericErrorDialog("Purchase Error", "There was an error authenticating your purchase. Please contact customer service for assistance.", getFragmentManager());
            return;
        }

        Log.d(TAG, "Purchase successful.");

        String purchaseID = null;

        if(info.getSku().equals(MyApplication.getAppString(R.string.mmp_pro_android_monthly)))
        {
            purchaseID = MyApplication.getAppString(R.string.mmp_pro_android_monthly);
        }
        else if(info.getSku().equals(MyApplication.getAppString(R.string.mmp_pro_android_annual)))
        {
            purchaseID = MyApplication.getAppString(R.string.mmp_pro_android_annual);
        }

        if (purchaseID != null)
        {
            final KProgressHUD hud = KProgressHUD.create(WhyPurchaseActivity.this, KProgressHUD.Style.SPIN_INDETERMINATE);
            hud.setLabel("Updating Account").setCancellable(false).setAnimationSpeed(2).setDimAmount(0.5f);

            hud.show();
            // The callbacks post their dialog and finish calls through runOnUiThread, since they
            // may be invoked off the main thread.
            IabHelper.renewSubscription(purchaseID, new CompletionHandler() {
                @Override
                public void finished(Boolean success, String msg, Object result) {

                }

                @Override
                public void finishedSuccessfully() {
                    // Refreshes the account only after the renewal succeeds, so the two server
                    // steps run strictly in order.
                    UserProfile.updateUserAccountStatus(WhyPurchaseActivity.this, new CompletionHandler() {
                        @Override
                        public void finished(Boolean wasSuccessful, final String msg, Object forObject) {

                        }

                        @Override
                        public void finishedSuccessfully() {
                            hud.dismiss();

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Closing the paywall returns the user to the screen that
                                    // opened it.
                                    finish();
                                }
                            });
                        }

                        @Override
                        public void handleError(final String errorString) {
                            hud.dismiss();

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AlertDialogFragment.displayGenericErrorDialog("Please Contact Customer Service",
                                            errorString,
                                            getFragmentManager());
                                }
                            });

                        }
                    });
                }

                @Override
                public void handleError(final String errorString) {
                    hud.dismiss();

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialogFragment.displayGenericErrorDialog("Purchase Error",
                                    errorString,
                                    getFragmentManager());
                        }
                    });

                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        String subject = "I have a question about the My Macros+ Pro Subscription:\n";
        String delimiter = "";
        MMMailHelper.openEmail(subject, delimiter);

        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the developer payload but returns true for every purchase, so the payload check in
     * onIabPurchaseFinished never stops a purchase.
     */
    boolean verifyDeveloperPayload(Purchase p) {
        String payload = p.getDeveloperPayload();

        return true;
    }

    /**
     * Builds a fixed row array once, with three row kinds keyed by view item ID: header rows
     * holding a String, a centred intro row holding a String, and left-image rows holding an
     * MMPReason. mListItemTapped indexes this same array by position.
     */
    private class WhyListAdapter extends BaseAdapter
    {
        public TableRowItem[] mTableRowItems;

        public WhyListAdapter()
        {
            ArrayList<TableRowItem> tableRowItems = new ArrayList<>();

            // Registration sends the longer welcome text; every other source, including none, gets
            // the short pitch.
            if(subSource != null && subSource == SubscriptionSource.POSTREGISTRATION)
            {
                tableRowItems.add(new TableRowItem(TableRowItem.ItemIDDefaultCenter,
                        "Thanks for Registering!\n\nWould you like to Unlock All of the Pro-Level Features?\nThis allows you to track on more platforms as well as gain access to a TON of great new features."));
            }
            else
            {
                tableRowItems.add(new TableRowItem(TableRowItem.ItemIDDefaultCenter,
                        "Unlock Pro-Level Features. Track on more platforms. Upgrade to a My Macros+ Pro Account Today"));
            }

            // Each header starts a section, and the feature rows after it belong to that section
            // until the next header.
            tableRowItems.add(new TableRowItem(TableRowItem.ItemIDHeader, "Pro Level Analysis"));
            tableRowItems.add(new TableRowItem(TableRowItem.ItemIDLeftImage, new MMPReason(PurchaseReason.SUMMARY)));
            tableRowItems.add(new TableRowItem(TableRowItem.ItemIDLeftImage, new MMPReason(PurchaseReason.CSV)));
            tableRowItems.add(new TableRowItem(TableRowItem.ItemIDLeftImage, new MMPReason(PurchaseReason.NOTES)));

            tableRowItems.add(new TableRowItem(TableRowItem.ItemIDHeader, "Convenient Features"));
            tableRowItems.add(new TableRowItem(TableRowItem.ItemIDLeftImage, new MMPReason(PurchaseReason.SEARCHASSIST)));
            tableRowItems.add(new TableRowItem(TableRowItem.ItemIDLeftImage, new MMPReason(PurchaseReason.QUICKCOPY)));

            tableRowItems.add(new TableRowItem(TableRowItem.ItemIDHeader, "MM+ Web Access"));
            tableRowItems.add(new TableRowItem(TableRowItem.ItemIDLeftImage, new MMPReason(PurchaseReason.WEBACCESS)));
            tableRowItems.add(new TableRowItem(TableRowItem.ItemIDLeftImage, new MMPReason(PurchaseReason.SUPPORT)));

            mTableRowItems = tableRowItems.toArray(new TableRowItem[tableRowItems.size()]);
        }

        @Override
        public int getCount()
        {
            return mTableRowItems.length;
        }

        @Override
        public Object getItem(int position)
        {
            return mTableRowItems[position];
        }

        @Override
        public long getItemId(int position)
        {
            // Returns the row kind, not a unique ID, so rows of the same kind share an ID.
            return mTableRowItems[position].getViewItemID();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // A recycled view is reused only when its tag holds the holder type for this row's
            // kind; otherwise a new view is inflated and its holder stored in the tag, so later
            // getTag casts match.
            TableRowItem item = mTableRowItems[position];

            if(item.getViewItemID().equals(TableRowItem.ItemIDHeader))
            {
                if(convertView == null || !(convertView.getTag() instanceof DefaultHeaderListView))
                {
                    convertView = LayoutInflater.from(WhyPurchaseActivity.this).inflate(R.layout.default_header_list_item, null);

                    DefaultHeaderListView listView = new DefaultHeaderListView(convertView, null);
                    listView.hideHintButton();
                    listView.styleForPaywall();

                    convertView.setTag(listView);
                }

                DefaultHeaderListView listView = (DefaultHeaderListView)convertView.getTag();
                listView.configure((String) item.getObject());
            }
            else if(item.getViewItemID().equals(TableRowItem.ItemIDDefaultCenter))
            {
                if(convertView == null || !(convertView.getTag() instanceof DefaultListView))
                {
                    convertView = LayoutInflater.from(WhyPurchaseActivity.this).inflate(R.layout.default_list_item, null);

                    DefaultListView listView = new DefaultListView(convertView);
                    // Styling is applied once when the holder is created, so recycled intro views
                    // keep it without repeating these calls.
                    listView.titleLabel.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    listView.titleLabel.setTypeface(MMPFont.semiBoldFont());
                    listView.titleLabel.setTextSize(12f);
                    listView.setBackgroundColor(Color.TRANSPARENT);

                    convertView.setTag(listView);
                }

                DefaultListView listView = (DefaultListView)convertView.getTag();
                listView.configure((String)item.getObject());

                // The welcome text spans several paragraphs and is aligned to the start instead of
                // centred.
                if(subSource != null && subSource == SubscriptionSource.POSTREGISTRATION)
                    listView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            }
            else if(item.getViewItemID().equals(TableRowItem.ItemIDLeftImage))
            {
                if(convertView == null || !(convertView.getTag() instanceof DefaultLeftImageView))
                {
                    convertView = LayoutInflater.from(WhyPurchaseActivity.this).inflate(R.layout.default_left_image_view, null);
                    convertView.setTag(new DefaultLeftImageView(convertView));
                }

                MMPReason reason = (MMPReason)item.getObject();

                DefaultLeftImageView listView = (DefaultLeftImageView)convertView.getTag();
                listView.configure(reason.mThumbnail, reason.mTitle, reason.mSubtitle);
                // Feature rows get a white background.
                listView.setWhiteBackground();
            }

            // Spacer rows, and any row kind not handled above, get a freshly inflated spacer view.
            if(item.getViewItemID().equals(TableRowItem.ItemIDSpacer) || convertView == null)
                convertView = LayoutInflater.from(WhyPurchaseActivity.this).inflate(R.layout.spacer_list_item, null);

            return convertView;
        }
    }

    /**
     * Maps a PurchaseReason to the title, subtitle and thumbnail that a feature row shows. mReason
     * is kept so that a tap can look up the screenshots.
     */
    private class MMPReason
    {
        public MMPReason(PurchaseReason reason)
        {
            // Every PurchaseReason constant has a case below, so all three display fields are set
            // for each reason.
            mReason = reason;

            switch (mReason)
            {
                case SUMMARY:
                {
                    mTitle = "Diet Summaries";
                    mSubtitle = "Get a day-by-day breakdown of your diet, body weight and favorite foods.";
                    mThumbnail = R.drawable.summary_img;
                    break;
                }
                case CSV:
                {
                    mTitle = "Spreadsheet Export";
                    mSubtitle = "Get all of your data in csv format for even richer analysis.";
                    mThumbnail = R.drawable.csv_export;
                    break;
                }
                case NOTES:
                {
                    mTitle = "Day & Meal Notes";
                    mSubtitle = "Take notes about your day or individual meals.";
                    mThumbnail = R.drawable.footer_notes;
                    break;
                }
                case SEARCHASSIST:
                {
                    mTitle = "Smart Search Assist";
                    mSubtitle = "Cut tracking times in half with our smart search suggestions.";
                    mThumbnail = R.drawable.search_assist;
                    break;
                }
                case QUICKCOPY:
                {
                    mTitle = "Quick Copy";
                    mSubtitle = "Change the amount you're eating straight from the copy food screen.";
                    mThumbnail = R.drawable.copyvalueicon;
                    break;
                }
                case WEBACCESS:
                {
                    mTitle = "Web Access";
                    mSubtitle = "Access My Macros+ through any web browser @ webapp.example";
                    mThumbnail = R.drawable.web_access;
                    break;
                }
                case SUPPORT:
                {
                    mTitle = "Premium Customer Support";
                    mSubtitle = "Priority email support is given 7 days a week, 365 days a year.";
                    mThumbnail = R.drawable.priority_email;
                    break;
                }
            }
        }

        private String mTitle;
        private String mSubtitle;
        private int mThumbnail;
        private PurchaseReason mReason;
    }

    /**
     * Tag for the lifecycle and purchase-outcome logs, separate from mDebugTag used by the billing
     * log helpers.
     */
    private static final String TAG = "purchased_finished_Tag";
}
