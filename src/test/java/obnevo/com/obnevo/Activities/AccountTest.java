/*
 * Drives the login and registration screen, the sync queue, the server search and the paywall
 * under Robolectric, checking what a user sees and what UserProfile keeps. Helpers open a fresh
 * LoginRegisterActivity, answer its input dialogs row by row or type straight into row fields, and
 * press save; tests then wait until the screen finishes or an error dialog appears. Registration
 * and login round trips, rejected forms, queued food uploads and a purchase that comes back unpaid
 * each run as one test. Usernames come from a shared counter so each registration asks for a name
 * not used before.
 */
package obnevo.com.obnevo.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.android.vending.billing.BillingServiceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import obnevo.com.obnevo.Activities.Paywall.MMReasonSlideshowActivity;
import obnevo.com.obnevo.Activities.Paywall.WhyPurchaseActivity;
import obnevo.com.obnevo.Activities.Search.MMNutriSearch;
import obnevo.com.obnevo.Activities.Search.SearchCompletionHandler;
import obnevo.com.obnevo.Activities.Search.SearchSection;
import obnevo.com.obnevo.Data.Database.MMDBHandler;
import obnevo.com.obnevo.Data.Food;
import obnevo.com.obnevo.R;
import obnevo.com.obnevo.Ui;
import obnevo.com.obnevo.User_Profile.UserProfile;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Seeded from the clock modulo 100000 so the names differ between runs, not only between
     * tests; incrementAndGet gives each call its own number.
     */
    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.currentTimeMillis() % 100000));
    private final Application app = RuntimeEnvironment.getApplication();
    private LoginRegisterActivity activity;
    private ListView list;

    private void start() {
        // Every call builds a new activity and rebinds list, so helpers act on the latest screen.
        activity = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();
        list = activity.findViewById(R.id.loginRegisterListView);
    }

    private void enter(int row, String value) {
        // Clicking a row opens its input dialog, which Ui.answer fills and confirms.
        list.performItemClick(null, row, 0);
        Ui.answer(activity, "input_dialog", value);
    }

    private void register(String username, String email, String password) {
        enter(0, "Ada");
        enter(1, "Lovelace");
        // Row 2 is clicked but no dialog is answered, and row 3 is never touched.
        list.performItemClick(null, 2, 0);
        // Rows 4, 5 and 6 take the username, email and password; rows 0 and 1 hold the names
        // checked later after login.
        enter(4, username);
        enter(5, email);
        enter(6, password);
        activity.findViewById(R.id.saveButton).performClick();
    }

    /** Types into the row's own field, as the login rows are edited in place. */
    private void type(int row, String value) {
        ((EditText) list.getAdapter().getView(row, null, list).findViewById(R.id.input_field)).setText(value);
    }

    private String newUsername() {
        // For example, a counter at 41234 gives "user41235", then "user41236" on the next call.
        return "user" + NEXT.incrementAndGet();
    }

    @Test
    public void aNewUserRegistersAndThenLogsIn() throws InterruptedException {
        String username = newUsername();
        start();
        register(username, username + "@mail.example", "s3cret!");
        // The result is checked only after the screen finishes, since registration completes
        // asynchronously.
        Ui.waitFor(() -> activity.isFinishing());
        // The extra is a string, so it is compared with "true", not a boolean.
        assertEquals("true", shadowOf(activity).getResultIntent().getStringExtra("settings_should_refresh"));
        assertTrue(UserProfile.signedIn(app));
        assertEquals(username, UserProfile.currentUser.getUsername());

        // Logging out clears the stored id, which is why signedIn turns false before the login
        // half begins.
        UserProfile.currentUser.logout(app);
        assertFalse(UserProfile.signedIn(app));
        start();
        // The radio button switches the list to login rows, where row 0 is the username and row 1
        // the password.
        activity.findViewById(R.id.loginRadioButton).performClick();
        type(0, username);
        type(1, "s3cret!");
        activity.findViewById(R.id.saveButton).performClick();
        Ui.waitFor(() -> activity.isFinishing());
        assertEquals("You have successfully logged in", ShadowToast.getTextOfLatestToast());
        // The last name was entered only at registration, so seeing it here shows the login
        // brought the stored profile back from the server.
        assertEquals("Lovelace", UserProfile.currentUser.getLastName());
        assertFalse(UserProfile.isProUser());
    }

    @Test
    public void aWrongPasswordShowsTheServersReason() throws InterruptedException {
        String username = newUsername();
        start();
        register(username, username + "@mail.example", "right1");
        Ui.waitFor(() -> activity.isFinishing());
        UserProfile.currentUser.logout(app);

        // The login form stays after the screen is recreated, as on a rotation.
        ActivityController<LoginRegisterActivity> screen = Robolectric.buildActivity(LoginRegisterActivity.class).setup();
        // Switching to login happens on the first instance; recreate then shows whether that
        // choice survives.
        screen.get().findViewById(R.id.loginRadioButton).performClick();
        // The recreated activity has new views, so list must be looked up again before typing.
        activity = screen.recreate().get();
        list = activity.findViewById(R.id.loginRegisterListView);
        type(0, username);
        type(1, "wrong1");
        activity.findViewById(R.id.saveButton).performClick();
        // The login reply is asynchronous, so the test waits for the dialog before reading its
        // message.
        Ui.waitFor(() -> activity.getFragmentManager().findFragmentByTag("error_dialog") != null);
        assertEquals("The username or password you entered is incorrect.", Ui.message(activity, "error_dialog"));
        assertFalse(UserProfile.signedIn(app));
    }

    @Test
    public void theRegistrationFormRefusesWhatItCannotUse() throws InterruptedException {
        String username = newUsername();
        String[][] cases = {
                {"", "a@mail.example", "pass1", "Please make sure all of the required information is provided."},
                {username, "not-an-email", "pass1", "Please make sure you enter a valid email address"},
                {"bad name!", "a@mail.example", "pass1", "Please make sure the username contains alphanumeric characters only."},
                {username, "a@mail.example", "abc", "Please make sure the password you entered is between 4 and 32 characters long"},
                {username, "a@mail.example", "pass word", "Please make sure the password does not contain any spaces"},
                {username, "a@mail.example", "pass/word", "Please only use alphanumeric characters in your password."},
        };
        for (String[] c : cases) {
            start();
            // An empty username is left out by skipping its dialog, so the required-field message
            // is what appears.
            if (c[0].length() > 0) enter(4, c[0]);
            enter(5, c[1]);
            enter(6, c[2]);
            activity.findViewById(R.id.saveButton).performClick();
            // Each case gets a fresh screen, and its validation message shows without the screen
            // finishing.
            assertEquals(c[3], Ui.message(activity, "error_dialog"));
            assertFalse(activity.isFinishing());
        }
        start();
        register(username, username + "@mail.example", "pass1");
        Ui.waitFor(() -> activity.isFinishing());
        UserProfile.currentUser.logout(app);
        start();
        // Same username with a different email, so only the username can be the reason for
        // refusal.
        register(username, username + "@other.example", "pass1");
        Ui.waitFor(() -> activity.getFragmentManager().findFragmentByTag("error_dialog") != null);
        assertEquals("The username " + username + " is already taken.", Ui.message(activity, "error_dialog"));
    }

    @Test
    public void foodsSavedWhileSignedInReachTheServerAndWaitWhileSignedOut() throws InterruptedException {
        Food queued = new Food("Queued Stew " + NEXT.incrementAndGet(), 0f, 5f, 20f, 10f);
        // Saved while signed out, the food waits in sync_queue; the count of 1 assumes the queue
        // starts empty in each test.
        queued.saveNewFood(app, null);
        assertEquals(1, pendingBatches());

        String username = newUsername();
        start();
        register(username, username + "@mail.example", "pass1");
        Ui.waitFor(() -> activity.isFinishing());
        Food shared = new Food("Signed In Chili " + NEXT.incrementAndGet(), 0f, 5f, 20f, 10f);
        shared.saveNewFood(app, null);
        // After signing in, saving another food empties the queue, so the earlier batch is sent as
        // well as the new one.
        Ui.waitFor(() -> pendingBatches() == 0);

        MMNutriSearch search = new MMNutriSearch(shared.getFoodName(), true);
        boolean[] done = {false};
        // The callback only flips a flag the test then waits on; the food must come back first for
        // its own exact name.
        search.fetchServerSearchResults((SearchSection) search.getSearchSections().get(0), true, success -> done[0] = true);
        Ui.waitFor(() -> done[0]);
        assertEquals(shared.getFoodName(), search.getFoodAtIndex(0).getFoodName());
    }

    private int pendingBatches() {
        MMDBHandler db = new MMDBHandler(app);
        db.open();
        // Counts queued rows directly with SQL, whatever they hold.
        android.database.Cursor c = db.executeQuery("SELECT count(*) FROM sync_queue");
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void thePaywallListsItsReasonsAndAPurchaseEndsUnpaid() throws Exception {
        // Binding the billing intent resolves to the given service object, so the paywall's
        // purchase flow runs inside the test.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "BillingService"), new BillingServiceStandIn(app));
        WhyPurchaseActivity paywall = Robolectric.buildActivity(WhyPurchaseActivity.class).setup().get();
        Ui.idle();
        ListView reasons = paywall.findViewById(R.id.why_list);
        // The reasons list has 11 rows.
        assertEquals(11, reasons.getAdapter().getCount());

        // Row 2 opens a slideshow, built from the intent it started, with two images.
        reasons.performItemClick(null, 2, 0);
        Intent slideshow = shadowOf(paywall).getNextStartedActivity();
        assertEquals(MMReasonSlideshowActivity.class.getName(), slideshow.getComponent().getClassName());
        MMReasonSlideshowActivity shown = Robolectric.buildActivity(MMReasonSlideshowActivity.class, slideshow).setup().get();
        assertEquals(2, ((android.view.ViewGroup) shown.findViewById(R.id.slideshowImages)).getChildCount());
        // Row 9 starts nothing, so no next activity is recorded.
        reasons.performItemClick(null, 9, 0);
        assertEquals(null, shadowOf(paywall).getNextStartedActivity());

        paywall.findViewById(R.id.monthlybtn).performClick();
        // The monthly button starts a store screen for a result; that screen is built from the
        // intent's class name and its result is handed back to the paywall.
        Intent store = shadowOf(paywall).getNextStartedActivityForResult().intent;
        Activity storeScreen = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(store.getComponent().getClassName()), store).setup().get();
        shadowOf(paywall).receiveResult(store, shadowOf(storeScreen).getResultCode(), shadowOf(storeScreen).getResultIntent());
        Ui.idle();
        assertEquals("Purchase Error", shadowOf(Ui.dialog(paywall, "generic_error_dialog")).getTitle().toString());
        // The purchase error leaves the user without pro.
        assertFalse(UserProfile.isProUser());
    }
}
