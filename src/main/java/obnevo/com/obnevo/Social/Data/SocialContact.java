/*
 * Builds one social contact from a server JSON object and loads that contact's data over the
 * network. The constructor maps JSON keys into fields, trying an alternative key name where one
 * exists, and reformats the timestamps. It also starts a profile photo load that reports
 * completion through a local broadcast. fetchDailyMealsForDate and fetchUsersRecipesWithDelegate
 * post forms with OkHttp and, in a background callback, fill lists and maps keyed by the server's
 * date string before notifying the delegate. Both share mFetchMealsDelegate, so whichever delegate
 * was stored last receives every pending result. updateClientStatus sends a coach/client action
 * code and records the new client status, and the object travels as a Parcelable carrying only its
 * identity and display fields.
 */
package obnevo.com.obnevo.Social.Data;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import obnevo.com.obnevo.Activities.Recipe.Data.MMRecipe;
import obnevo.com.obnevo.Data.BodyWeight;
import obnevo.com.obnevo.Data.Food;
import obnevo.com.obnevo.Data.GoalProfile;
import obnevo.com.obnevo.Data.Meal;
import obnevo.com.obnevo.Data.PinnedItems.PinCategory;
import obnevo.com.obnevo.Data.PinnedItems.PinDataSource;
import obnevo.com.obnevo.Data.PinnedItems.PinnedItemManager;
import obnevo.com.obnevo.Extensions.MMPNetworkHelper;
import obnevo.com.obnevo.MyApplication;
import obnevo.com.obnevo.R;
import obnevo.com.obnevo.Workout.MWWorkout;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as a pin source: pinIdentifier is the user id as text, and isPinned looks for it
 * among the pinned FOLLOWING items.
 */
public class SocialContact implements Parcelable, PinDataSource {

    /**
     * Action of the local broadcast sent when a photo is taken from the cache or a download
     * returns without an IOException. No broadcast goes out when the download throws.
     */
    public static final String ContactProfilePhotoLoaded = "mm.social.contact.photo";

    /**
     * Replaced wholesale only when a fetch response carries a non-empty body_weight array. While
     * it holds entries, the fetch asks the server to leave weights out.
     */
    public ArrayList<BodyWeight> mBodyWeight = new ArrayList<BodyWeight>();

    private ContactMealsDelegate mFetchMealsDelegate;
    /**
     * mClientStatus holds the raw "client" value from the server or, after updateClientStatus
     * succeeds, ClientYouRequested or null.
     */
    private String mPhotoURLString,  mCoachEmail, mCoachStartedDate, mClientStatus, mEmail;

    /**
     * ClientKey is the JSON key that feeds mClientStatus; the other four are the values it is
     * compared against. Only ClientTheyAccepted and ClientYouRequested are tested, by isYourClient
     * and isPendingYourClient.
     */
    public static final String
            ClientKey = "client",
            ClientYouRequested = "cyr",
            ClientYouAccepted = "cya",
            ClientTheyRequested = "ctr",
            ClientTheyAccepted = "cta";

    /**
     * mLastActive is either month/day/four-digit-year with no zero padding or the raw "timestamp"
     * text. mRequestedTimestamp uses prettyDisplayFormatter and stays null when requested_ts is
     * absent or unparsable.
     */
    public String mFirstName, mLastName, mUsername, mLastActive, mRequestedTimestamp;
    public Integer mUserID;
    public ContactStatus mFriendStatus;
    /**
     * -1 when the server omits follower_count.
     */
    public Integer mNumOfFollowers;
    /**
     * Boxed flags. writeToParcel turns them into text with String.valueOf, so a null flag is sent
     * as "null" and read back as false.
     */
    public Boolean mIsLoadingPhoto, mTriedToLoadPhoto, mShowWeight, mShowWeightLoss, mHasTracked;
    private Drawable mProfilePhoto;

    /**
     * The two fields below are set together by getUsersPhoto, only when both of its arguments are
     * non-null, and are cleared together by clearProfileLoadedBlock.
     */
    private Drawable mPhotoJustLoadedProfilePhoto;
    private SocialContact mPhotoJustLoadedCurrentContact;

    public ArrayList<String> mTrackedDates;

    /**
     * Pattern of abbreviated month name, two-digit day and four-digit year, used only for
     * mRequestedTimestamp.
     */
    static SimpleDateFormat prettyDisplayFormatter = new SimpleDateFormat("MMM dd yyyy");

    /**
     * Both maps are keyed by the response's "current_date" string exactly as the server sends it,
     * so a second fetch of the same date overwrites the earlier entry.
     */
    public HashMap<String, ArrayList<Meal>> mDailyMeals;
    public HashMap<String, GoalProfile> mNutriGoals;
    public ArrayList<Food> mCustomFoods = new ArrayList<>();
    private boolean mIsLoadingRecipes;
    public ArrayList<MMRecipe> mCustomRecipes = new ArrayList<>();
    /**
     * Reset to a new list on every successful fetch, so it only ever holds the latest response's
     * workouts.
     */
    public ArrayList<MWWorkout> mWorkouts;
    /**
     * mMostRecentDate keeps the server's date text. mMostRecentCompareDate holds the same date
     * reordered year-first, so plain string comparison orders it by time.
     */
    private String mMostRecentDate, mMostRecentCompareDate;

    /**
     * Shared static formatter and calendar, exposed through the getters below. The formatter
     * parses requested_ts and timestamp values in the "yyyy-MM-dd HH:mm:ss" pattern.
     */
    private static SimpleDateFormat mSocialDateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static GregorianCalendar mSocialDateCalendar = new GregorianCalendar();

    public SocialContact(JSONObject contactObject) {
        // Default status when the JSON names no status or names one that the checks further down
        // do not recognise.
        this.mFriendStatus = ContactStatus.NORELATIONSHIP;

        try {
            if (contactObject.has("status") && contactObject.get("status") instanceof ContactStatus) {
                this.mFriendStatus = (ContactStatus) contactObject.get("status");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Lookup order for both names: "fname" or "lname" first, then "first_name" or "last_name",
        // then the empty string. The names are therefore never null, which getFullNameOrUsername
        // depends on when it calls length().
        this.mFirstName = contactObject.optString("fname", contactObject.optString("first_name", ""));
        this.mLastName = contactObject.optString("lname", contactObject.optString("last_name", ""));
        this.mUsername = contactObject.optString("username", "");
        // Tries "user_id" first, then "id", then falls back to 0. The id is always set, so
        // writeToParcel and pinIdentifier can unbox it.
        this.mUserID = contactObject.optInt("user_id", contactObject.optInt("id", 0));
        this.mDailyMeals = new HashMap<>();
        this.mNutriGoals = new HashMap<>();
        this.mPhotoURLString = contactObject.optString("photo_url", "").replace("https://get","https://get");
        Date lastActive = null;
        mTriedToLoadPhoto = false;
        mIsLoadingPhoto = false;
        // Must follow the assignment of mPhotoURLString, which getUsersPhoto reads. optString
        // guarantees that value is not null. The flags are reset first, so the ones it sets stay.
        getUsersPhoto(null,null);

        // requested_ts takes precedence. The coach fields are read only when requested_ts is
        // absent and both update_ts and coach_email are present.
        if (contactObject.has("requested_ts")) {
            String dateString = contactObject.optString("requested_ts","");
            Date socialDate = null;
            try {
                // A parse failure leaves socialDate null, so mRequestedTimestamp stays unset.
                socialDate = getmSocialDateFormatter().parse(dateString);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (socialDate != null) { mRequestedTimestamp = prettyDisplayFormatter.format(socialDate); }
        } else if (contactObject.has("update_ts") && contactObject.has("coach_email")) {
            this.mCoachEmail = contactObject.optString("coach_email","");
            this.mCoachStartedDate = contactObject.optString("update_ts","");
            try {
                SimpleDateFormat yyyyMMddFormatter = new SimpleDateFormat("yyyy-MM-dd");
                // mCoachStartedDate already holds the raw update_ts value, so a parse failure
                // leaves that raw text in place. On success, "yyyy-MM-dd" text is rewritten in the
                // "MM/dd/yy" pattern.
                Date d = yyyyMMddFormatter.parse(contactObject.optString("update_ts",""));
                mCoachStartedDate = new SimpleDateFormat("MM/dd/yy").format(d);
            } catch (ParseException e) { e.printStackTrace(); }
        }

        //Get last active, format it to a string, and see if they tracked.
        if (contactObject.optBoolean("has_tracked",false) || contactObject.has("timestamp")) {
            // An empty timestamp or the "Never Tracked" marker counts as untracked, and that raw
            // text becomes mLastActive.
            if (contactObject.optString("timestamp","").length() > 0 && !contactObject.optString("timestamp","").equals("Never Tracked")) {
                String tdString = contactObject.optString("timestamp", "");
                // Cuts out the two characters " +" so that only the digits that followed remain
                // after the seconds field before parsing.
                if (tdString.contains(" +")) {
                    int strI = tdString.indexOf(" +");
                    tdString = tdString.substring(0,strI) + tdString.substring(strI + 2);
                }
                // Parse errors are swallowed. lastActive then stays null, and this branch sets
                // neither mLastActive nor mHasTracked.
                try { lastActive = getmSocialDateFormatter().parse(tdString); } catch (ParseException e) { }
                if (lastActive != null) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(lastActive);
                    // Calendar.MONTH counts from 0, hence the +1. Values are concatenated without
                    // padding, so single-digit months and days stay one digit.
                    String dateString = (calendar.get(Calendar.MONTH) + 1) + "/" + (calendar.get(Calendar.DAY_OF_MONTH)) + "/" + (calendar.get(Calendar.YEAR));
                    this.mLastActive = dateString;
                    this.mHasTracked = true;
                }
            } else {
                this.mLastActive = contactObject.optString("timestamp", "");
                this.mHasTracked = false;
            }
        } else {
            this.mLastActive = contactObject.optString("timestamp", "");
            this.mHasTracked = false;
        }
        //Set their follower count
        this.mNumOfFollowers = contactObject.optInt("follower_count",-1);

        //Set their friend status
        if (contactObject.optString("status","").length() > 0) {
            if (contactObject.optString("status","").equals("FOLLOWING")) {
                this.mFriendStatus = ContactStatus.FOLLOWING;
            } else if (contactObject.optString("status","").equals("PENDING")) {
                this.mFriendStatus = ContactStatus.REQUESTED;
            }
        }

        // optString without a fallback yields an empty string for a missing key, which makes
        // isYourClient and isPendingYourClient false.
        this.mClientStatus = contactObject.optString(ClientKey);
        this.mEmail = contactObject.optString("client_email");
    }

    /**
     * Leaves mDailyMeals and mNutriGoals null. The fetch methods recreate the maps before use.
     */
    private SocialContact(Parcel inputParcel) {
        this.mUserID = inputParcel.readInt();
        // The status travels as its action string and is turned back into a status by
        // statusForAction.
        this.mFriendStatus = ContactStatus.statusForAction(inputParcel.readString());
        this.mRequestedTimestamp = inputParcel.readString();
        // Boolean.valueOf returns true only for the text "true", ignoring case, so both "false"
        // and "null" come back as false.
        this.mIsLoadingPhoto = Boolean.valueOf(inputParcel.readString());
        this.mTriedToLoadPhoto = Boolean.valueOf(inputParcel.readString());
        this.mFirstName = inputParcel.readString();
        this.mLastName = inputParcel.readString();
        this.mUsername = inputParcel.readString();
        this.mNumOfFollowers = inputParcel.readInt();
        this.mShowWeight = Boolean.valueOf(inputParcel.readString());
        this.mShowWeightLoss = Boolean.valueOf(inputParcel.readString());
        this.mHasTracked = Boolean.valueOf(inputParcel.readString());
        this.mLastActive = inputParcel.readString();
        this.mPhotoURLString = inputParcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor exactly. Only these fields travel:
        // meals, goals, weights, custom items, coach and client data all come back unset or at
        // their initializers.
        dest.writeInt(this.mUserID);
        dest.writeString(this.mFriendStatus.getContactAction());
        dest.writeString(this.mRequestedTimestamp);
        dest.writeString(String.valueOf(this.mIsLoadingPhoto));
        dest.writeString(String.valueOf(this.mTriedToLoadPhoto));
        dest.writeString(this.mFirstName);
        dest.writeString(this.mLastName);
        dest.writeString(this.mUsername);
        dest.writeInt(this.mNumOfFollowers);
        dest.writeString(String.valueOf(this.mShowWeight));
        dest.writeString(String.valueOf(this.mShowWeightLoss));
        dest.writeString(String.valueOf(this.mHasTracked));
        dest.writeString(this.mLastActive);
        dest.writeString(this.mPhotoURLString);
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild contacts from a Parcel through
     * the private constructor.
     */
    public static final Parcelable.Creator CREATOR =
            new Parcelable.Creator() {
                public SocialContact createFromParcel(Parcel in) {
                    return new SocialContact(in);
                }
                public SocialContact[] newArray(int size) {
                    return new SocialContact[size];
                }
            };

    /**
     * Posts the contact id, device and sync parameters, and the optional date, then parses the
     * reply on OkHttp's background thread. The stored delegate is notified after failure, after
     * success and after a JSON error, always from that thread.
     */
    public void fetchDailyMealsForDate(String dateString, ContactMealsDelegate contactMealsDelegate) {
        if (this.mDailyMeals == null) {
            this.mDailyMeals = new HashMap<String, ArrayList<Meal>>();
        }

        if (this.mNutriGoals == null) {
            this.mNutriGoals = new HashMap<String, GoalProfile>();
        }

        // Kept in a field rather than captured, so the callback uses whichever delegate is stored
        // when it fires, possibly one set later by fetchUsersRecipesWithDelegate.
        this.mFetchMealsDelegate = contactMealsDelegate;

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(180, TimeUnit.SECONDS)
                .readTimeout(360, TimeUnit.SECONDS)
                .build();
        final FormBody.Builder builder = new FormBody.Builder();

        MMPNetworkHelper.addDeviceParameters(builder, MyApplication.getAppContext());
        MMPNetworkHelper.addSyncTimestamps(builder, MyApplication.getAppContext());

        builder.add("contact_id", "" + mUserID);

        if (dateString != null && dateString.length() > 0) {
            builder.add("desired_date", dateString);
            // For dash-separated text p0-p1-p2, YYYY_date becomes "p2 p0 p1". A "MM-dd-yyyy" value
            // is thus sent year first with spaces. Text without exactly three parts sends only
            // desired_date.
            if (dateString.contains("-")) {
                String dateParts[] = dateString.split("-");
                if (dateParts.length == 3) {
                    builder.add("YYYY_date", dateParts[2] + " " + dateParts[0] + " " + dateParts[1]);
                }
            }
        }

        // Non-empty local lists tell the server to leave foods, recipes and weights out of the
        // reply. The response handler then keeps the current lists, because they are replaced only
        // when the reply has entries.
        if (mCustomFoods.size() > 0) {
            builder.add("exclude_food", String.valueOf(true));
        }

        if (mCustomRecipes.size() > 0) {
            builder.add("exclude_recipe", String.valueOf(true));
        }

        if (mBodyWeight.size() > 0) {
            builder.add("exclude_weight", String.valueOf(true));
        }

        FormBody formBody = builder.build();

        Request request = new Request.Builder()
                .url("https://social.example/vRdOmUR4Zq/Lz5lyT1/socialCircle/fetchDailyMeals5-0.php")
                .post(formBody)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // No state changes on a network failure, but the delegate is still told the fetch
                // ended.
                if (mFetchMealsDelegate != null) { mFetchMealsDelegate.fetchDaysMealsFinished(SocialContact.this);  }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String body = response.body().string();
                    JSONObject jsonObject = new JSONObject(body);

                    // All four keys are required. Without any one of them nothing is updated,
                    // though the delegate is still called below.
                    if (jsonObject.optBoolean("success",false) && jsonObject.has("current_date") && jsonObject.has("content") && jsonObject.has("meal_order")) {
                        String dateString = jsonObject.optString("current_date", "");

                        JSONObject contentObject = jsonObject.getJSONObject("content");

                        ArrayList<Meal> userDailyMeals = new ArrayList<Meal>();

                        JSONArray mealOrderArray = jsonObject.getJSONArray("meal_order");

                        // Meals are built in the server's meal_order sequence, and names that have
                        // no entry in content are skipped.
                        for (int mealOrderIndex = 0; mealOrderIndex < mealOrderArray.length(); mealOrderIndex++) {
                            String mealName = mealOrderArray.getString(mealOrderIndex);

                            if (!contentObject.has(mealName)) {
                                continue;
                            }

                            Meal userMeal = new Meal(mealName, 0);
                            JSONArray userMealArray = contentObject.getJSONArray(mealName);

                            for (int foodIndex = 0; foodIndex < userMealArray.length(); foodIndex++) {
                                JSONObject individualFoodObject = userMealArray.getJSONObject(foodIndex);
                                Food userFood = new Food(individualFoodObject);

                                // Sets the field to 1 and then calls changeToServingSize with the
                                // original value, so the conversion always starts from a serving
                                // size of 1. Foods already at 1 are left alone.
                                if (userFood.getServingSize().floatValue() != 1.0F) {
                                    Float originalServingSize = userFood.getServingSize();
                                    userFood.mServingSize = 1.0F;
                                    userFood.changeToServingSize(originalServingSize);
                                }

                                userMeal.addFood(userFood);
                            }

                            // Totals are computed once, after every food in the meal has been
                            // added.
                            userMeal.calculateTotalsOnMeal();
                            userDailyMeals.add(userMeal);
                        }

                        // Only 10-character dates are ranked. With "MM-dd-yyyy" text, the last
                        // four characters, then characters 0–1, then 3–4 give "yyyy-MM-dd". A
                        // later date replaces the stored pair, while an equal or earlier date
                        // leaves it.
                        if (dateString.length() == 10) {
                            String newCompString = dateString.substring(dateString.length() - 4) + "-" + dateString.substring(0, 2) + "-" + dateString.substring(3, 5);
                            if (mMostRecentCompareDate == null || mMostRecentCompareDate.length() == 0 || newCompString.compareTo(mMostRecentCompareDate) > 0) {
                                mMostRecentCompareDate = newCompString;
                                mMostRecentDate = dateString;
                            }
                        }

                        mDailyMeals.put(dateString,userDailyMeals);

                        if (jsonObject.has("nutri_goals")) {
                            JSONObject nutriGoalsJSON = jsonObject.getJSONObject("nutri_goals");
                            if (nutriGoalsJSON.has("carbs") && nutriGoalsJSON.has("fat") && nutriGoalsJSON.has("protein")) {
                                // Argument order is protein, carbs, fat. The profile is stored
                                // only when all three keys exist.
                                GoalProfile goalProfile = new GoalProfile("", (float) nutriGoalsJSON.optDouble("protein",0), (float) nutriGoalsJSON.optDouble("carbs",0), (float) nutriGoalsJSON.optDouble("fat",0));
                                mNutriGoals.put(dateString, goalProfile);
                            }
                        }

                        // Weights are replaced only when the array is non-empty, so an empty array
                        // keeps the previous list. Entries lacking date, weight or unit are
                        // skipped.
                        if (jsonObject.has("body_weight") && jsonObject.get("body_weight") instanceof JSONArray && jsonObject.optJSONArray("body_weight").length() > 0) {
                            mBodyWeight = new ArrayList<BodyWeight>();

                            JSONArray tempWeightArray = jsonObject.optJSONArray("body_weight");
                            for (int weightIndex = 0; weightIndex < tempWeightArray.length(); weightIndex++) {
                                JSONObject indivWeightObject = tempWeightArray.getJSONObject(weightIndex);
                                if (indivWeightObject.has("date") && indivWeightObject.has("weight") && indivWeightObject.has("unit")) {
                                    BodyWeight newWeight = BodyWeight.forContact(indivWeightObject.optString("date"), indivWeightObject.optString("unit"), indivWeightObject.optDouble("weight"));
                                    mBodyWeight.add(newWeight);
                                }
                            }
                        }

                        // Replaced whenever all_dates is an array, even an empty one.
                        if (jsonObject.has("all_dates") && jsonObject.get("all_dates") instanceof JSONArray) {
                            JSONArray dateArray = jsonObject.getJSONArray("all_dates");

                            mTrackedDates = new ArrayList<>();

                            for (int dateIndex = 0; dateIndex < dateArray.length(); dateIndex++) {
                                mTrackedDates.add(dateArray.getString(dateIndex));
                            }
                        }

                        // Custom foods are replaced only when the reply has at least one.
                        if (jsonObject.has("custom_food") && jsonObject.optJSONArray("custom_food").length() > 0) {
                            mCustomFoods = new ArrayList<>();

                            JSONArray tempFoodArray = jsonObject.optJSONArray("custom_food");
                            for (int foodIndex = 0; foodIndex < tempFoodArray.length(); foodIndex++) {
                                mCustomFoods.add(new Food(tempFoodArray.getJSONObject(foodIndex)));
                            }
                        }

                        if (jsonObject.has("custom_recipes") && jsonObject.optJSONArray("custom_recipes").length() > 0) {
                            saveCustomRecipes(jsonObject.optJSONArray("custom_recipes"), true);
                        }

                        // Cleared on every successful reply, even when workout_content is absent.
                        mWorkouts = new ArrayList<>();

                        if (jsonObject.has("workout_content") && jsonObject.optJSONArray("workout_content").length() > 0) {
                            JSONArray workoutArray = jsonObject.optJSONArray("workout_content");
                            for (int workoutIndex = 0; workoutIndex < workoutArray.length(); workoutIndex++) {
                                // Entries that are not objects are skipped, and so are workouts
                                // for which newWorkoutFromWeb returns null.
                                if (!(workoutArray.get(workoutIndex) instanceof JSONObject)) {
                                    continue;
                                }
                                JSONObject individualWorkoutObject = workoutArray.getJSONObject(workoutIndex);
                                MWWorkout workout = MWWorkout.newWorkoutFromWeb(individualWorkoutObject);
                                if (workout != null) {
                                    mWorkouts.add(workout);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (mFetchMealsDelegate != null) {
                    mFetchMealsDelegate.fetchDaysMealsFinished(SocialContact.this);
                }
            }
        });
    }

    /**
     * Drops the contact and photo recorded by getUsersPhoto.
     */
    public void clearProfileLoadedBlock() {
        this.mPhotoJustLoadedProfilePhoto = null;
        this.mPhotoJustLoadedCurrentContact = null;
    }

    /**
     * Returns without loading when mProfilePhoto is already set. Because the default photo is
     * assigned first, only the first call on an object loads anything: the constructor's call for
     * JSON contacts, or the first explicit call for parcel-created ones. Later calls just record
     * the two arguments.
     */
    public void getUsersPhoto(final SocialContact currentContact, final Drawable currentProfilePhoto) {
        if (currentContact != null && currentProfilePhoto != null) {
            this.mPhotoJustLoadedCurrentContact = currentContact;
            this.mPhotoJustLoadedProfilePhoto = currentProfilePhoto;
        }

        if (mProfilePhoto == null) {
            assignDefaultPhoto();

            // Switches the address to https before the prefix check, and the result is also the
            // cache key.
            if (mPhotoURLString.contains("http://social.example")) {
                mPhotoURLString = mPhotoURLString.replace("http://social.example", "https://social.example");
            }

            if (mPhotoURLString.length() > 0 && (mPhotoURLString.contains("https://social.example/vRdOmUR4Zq/Lz5lyT1/profileImages/") || mPhotoURLString.contains("https://photos.example"))) {

                // The cache is shared through SocialNetwork.sharedNetwork() by all contacts with
                // the same address, so each address is downloaded once while its entry lasts.
                if (SocialNetwork.sharedNetwork().mPhotoCache.containsKey(mPhotoURLString)) {
                    mProfilePhoto = SocialNetwork.sharedNetwork().mPhotoCache.get(mPhotoURLString);
                    mIsLoadingPhoto = false;
                    mTriedToLoadPhoto = true;
                    // On a cache hit the broadcast is sent right away on the caller's thread,
                    // including during construction.
                    LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(new Intent(ContactProfilePhotoLoaded));

                } else {
                    mIsLoadingPhoto = true;

                    // AsyncTask.execute runs the download on AsyncTask's serial executor, behind
                    // any other AsyncTask work.
                    AsyncTask.execute(() -> {
                        Drawable thisThumbnail;
                        try {
                            thisThumbnail = Drawable.createFromStream(((InputStream) new URL(mPhotoURLString).getContent()), "src name");
                            // createFromStream returns null for undecodable data, which replaces
                            // the default photo with null. Only non-null drawables are cached.
                            mProfilePhoto = thisThumbnail;
                            if (thisThumbnail != null) {
                                SocialNetwork.sharedNetwork().mPhotoCache.put(mPhotoURLString, thisThumbnail);
                            }
                            mIsLoadingPhoto = false;
                            mTriedToLoadPhoto = true;
                            LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(new Intent(ContactProfilePhotoLoaded));
                        } catch (IOException e) {
                            e.printStackTrace();
                            mIsLoadingPhoto = false;
                            mTriedToLoadPhoto = true;
                        }
                    });
                }
            } else {
                assignDefaultPhoto();
            }
        }
    }

    private void assignDefaultPhoto() {
        // Context.getDrawable(int) exists from API 21, so older versions go through
        // Resources.getDrawable.
        if (Build.VERSION.SDK_INT >= 21)
            mProfilePhoto = MyApplication.getAppContext().getDrawable(R.drawable.default_profile);
        else
            mProfilePhoto = MyApplication.getAppContext().getResources().getDrawable(R.drawable.default_profile);
    }

    @Override
    public Boolean isPinned() {
        return Arrays.asList(PinnedItemManager.shared.pinnedItemsForCategory(PinCategory.FOLLOWING)).contains(this.pinIdentifier());
    }

    @Override
    public String pinIdentifier() {
        return this.mUserID.toString();
    }

    /**
     * With only a first name the result has a trailing space. When both names are empty the
     * username is returned.
     */
    public String getFullNameOrUsername() {
        if (mFirstName.length() > 0 || mLastName.length() > 0) {
            return mFirstName + " " + mLastName;
        } else {
            return mUsername;
        }
    }

    /**
     * These wrappers map each coach/client operation to its action code, and respondToCoach picks
     * "ac" or "rj" from the flag.
     */
    public void requestAsClient(final CompletionHandler completionBlock) { updateClientStatus("rq",completionBlock); }
    public void removeAsClient(final CompletionHandler completionBlock) { updateClientStatus("rv",completionBlock); }

    public void removeCoach(final CompletionHandler completionBlock) { updateClientStatus("rm",completionBlock); }

    public void respondToCoach(final Boolean accept, final CompletionHandler completionBlock) {
        updateClientStatus(accept ? "ac" : "rj", completionBlock);
    }

    /**
     * The only codes updateClientStatus will send.
     */
    static final String ClientAction_Revoke = "rv", ClientAction_Accept = "ac", ClientAction_Request = "rq", ClientAction_Reject = "rj", ClientAction_Remove = "rm";

    public void updateClientStatus(final String action, final CompletionHandler completionBlock) {
        // An unknown action is rejected on the caller's thread with the Code 1 message, and no
        // request is made.
        if (Arrays.asList(new String[]{ClientAction_Request,ClientAction_Revoke,ClientAction_Accept,ClientAction_Reject,ClientAction_Remove}).contains(action) == false) {
            completionBlock.completionBlock(false,"There was a problem processing your request. Please contact customer service for assistance. (Code 1)");
            return;
        }

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(180, TimeUnit.SECONDS)
                .readTimeout(180, TimeUnit.SECONDS);
        OkHttpClient client = builder.build();
        final FormBody.Builder baseBuilder = new FormBody.Builder();

        MMPNetworkHelper.addDeviceParameters(baseBuilder, MyApplication.getAppContext());
        baseBuilder.add("target_id", String.valueOf(mUserID));
        baseBuilder.add("action", action);

        Request request = new Request.Builder()
                .url("https://social.example/vRdOmUR4Zq/Lz5lyT1/socialCircle/circleClientCoach.php")
                .post(baseBuilder.build())
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Both outcomes reach completionBlock on OkHttp's background thread.
                completionBlock.completionBlock(false,"There was a problem processing your request. Please contact customer service for assistance. (Code 880)");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JSONObject resp = MMPNetworkHelper.getResponseObject(response);

                boolean success = resp.optBoolean("success", false);
                if (!success) {
                    String reason = resp.optString("reason", "There was a problem processing your request. Please contact customer service for assistance. (Code 880)");
                    completionBlock.completionBlock(false, reason);
                } else {
                    // After success only a request marks the contact as ClientYouRequested. Every
                    // other action clears the status to null, so isYourClient and
                    // isPendingYourClient both turn false.
                    mClientStatus = action.equals(ClientAction_Request) ? ClientYouRequested : null;
                    completionBlock.completionBlock(true, "");
                }
            }
        });
    }

    /**
     * Both getters return the shared static instances, not copies.
     */
    public static GregorianCalendar getmSocialDateCalendar() {
        return mSocialDateCalendar;
    }

    public static SimpleDateFormat getmSocialDateFormatter() {
        return mSocialDateFormatter;
    }

    public void updateCurrentMacroGoal(GoalProfile newGoalProfile, String dateSpecifier, CompletionHandler completionBlock) {

    }

    /**
     * Empty until a successful fetch returns a 10-character current_date.
     */
    public String getMostRecentDate() {
        return mMostRecentDate == null ? "" : mMostRecentDate;
    }

    /**
     * Either the raw update_ts, its "MM/dd/yy" form, or null when the coach keys were absent or
     * requested_ts was present.
     */
    public String getCoachStartedDate() {
        return mCoachStartedDate;
    }

    public String getCoachEmail() {
        return mCoachEmail;
    }

    /**
     * The default drawable after the first getUsersPhoto call. It can be null for parcel-created
     * contacts before that call, or after a download that could not be decoded.
     */
    public Drawable getProfilePhoto() {
        return mProfilePhoto;
    }

    public Boolean isYourClient() {
        return ClientTheyAccepted.equals(mClientStatus);
    }
    public Boolean isPendingYourClient() {
        return ClientYouRequested.equals(mClientStatus);
    }

    /**
     * Always replaces the list, even if every entry fails. Entries that throw or yield null are
     * skipped.
     */
    private void saveCustomRecipes(JSONArray inputRecipeArray, Boolean splitRecipe) {

        mCustomRecipes = new ArrayList<>();

        for (int recipeIndex = 0; recipeIndex < inputRecipeArray.length(); recipeIndex++) {
            try {
                JSONObject tempObject = inputRecipeArray.getJSONObject(recipeIndex);
                MMRecipe tempRecipe = MMRecipe.newRecipeFromWeb(tempObject);
                if (tempRecipe != null) {
                    mCustomRecipes.add(tempRecipe);
                }
            } catch (JSONException e) { e.printStackTrace(); }
        }
    }


    public String getPhotoURLString() {
        return mPhotoURLString;
    }
    public boolean isLoadingRecipes() {
        return mIsLoadingRecipes;
    }
    /**
     * Returns without calling the delegate when recipes are already loaded. Otherwise
     * isLoadingRecipes reports true until the callback ends.
     */
    public void fetchUsersRecipesWithDelegate(ContactMealsDelegate contactMealsDelegate) {
        if (mCustomRecipes.size() > 0) {
            return ;
        } else {
            mIsLoadingRecipes = true;
            this.mFetchMealsDelegate = contactMealsDelegate;

            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(180, TimeUnit.SECONDS)
                    .readTimeout(360, TimeUnit.SECONDS)
                    .build();

            final FormBody.Builder builder = new FormBody.Builder();
            MMPNetworkHelper.addDeviceParameters(builder, MyApplication.getAppContext());
            builder.add("contact_id", "" + mUserID);
            // Asks the same endpoint for recipes only, in their shallow form.
            builder.add("recipes_only", String.valueOf(true));
            builder.add("shallow_recipes", String.valueOf(true));

            FormBody formBody = builder.build();

            Request request = new Request.Builder()
                    .url("https://social.example/vRdOmUR4Zq/Lz5lyT1/socialCircle/fetchDailyMeals5-0.php")
                    .post(formBody)
                    .build();

            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    mIsLoadingRecipes = false;
                    // The delegate gets false on a network failure and true on any reply,
                    // including one without success.
                    mFetchMealsDelegate.fetchRecipesFinished(SocialContact.this, false);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    JSONObject responseObject = MMPNetworkHelper.getResponseObject(response);
                    // The recipe list is replaced only when a successful reply contains at least
                    // one recipe.
                    if (responseObject != null && responseObject.optBoolean("success")) {
                        if (responseObject.has("custom_recipes") && responseObject.optJSONArray("custom_recipes").length() > 0) {
                            saveCustomRecipes(responseObject.optJSONArray("custom_recipes"), false);
                        }
                    }
                    mIsLoadingRecipes = false;
                    mFetchMealsDelegate.fetchRecipesFinished(SocialContact.this, true);
                }
            });
        }
    }

    /**
     * True when at least one weight exists, unless the only entry's date contains the "None
     * Tracked" marker.
     */
    public Boolean hasTrackedWeight() {return (mBodyWeight != null && mBodyWeight.size() != 0 && (mBodyWeight.size() != 1 || !mBodyWeight.get(0).getDate().contains("None Tracked")));}
}
