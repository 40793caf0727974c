/*
 * Shows one food or saved recipe with its macros and a nutrition list, and logs it into a chosen
 * meal for the date passed in the launching intent. onCreate reads the intent extras into the
 * m-fields, and the click listeners and the list adapter then read and change mCurrentFood,
 * mCurrentRecipe and mSelectedMealOption. Saving writes daily_meals rows through MMDBHandler,
 * queues changes with SyncManager between start and commit calls, broadcasts a meal refresh
 * through LocalBroadcastManager and finishes. Edits made in child activities come back through
 * onActivityResult, which reloads the food and refreshes the labels, and the fields survive
 * recreation through the saved-instance bundle.
 */
package obnevo.com.obnevo.Activities.InputFoodToDailyMeals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import obnevo.com.obnevo.ActionCard.ActionCard;
import obnevo.com.obnevo.ActionCard.ActionCardItem;
import obnevo.com.obnevo.Activities.Adapters.SpacerViewHolder;
import obnevo.com.obnevo.Activities.InputFoodActivity;
import obnevo.com.obnevo.Activities.Recipe.Data.MMRecipe;
import obnevo.com.obnevo.Activities.Recipe.Data.SavedMeal;
import obnevo.com.obnevo.Activities.Recipe.RecipeActivity;
import obnevo.com.obnevo.Custom_Views.ListViews.DefaultHeaderListView;
import obnevo.com.obnevo.Custom_Views.ListViews.NutritionListView;
import obnevo.com.obnevo.Custom_Views.ListViews.PieChartListView;
import obnevo.com.obnevo.Custom_Views_Popups.AlertDialogFragment;
import obnevo.com.obnevo.Data.Database.MMDBHandler;
import obnevo.com.obnevo.Data.Food;
import obnevo.com.obnevo.Data.FoodLog;
import obnevo.com.obnevo.Data.MMAppNutriManager;
import obnevo.com.obnevo.Data.Meal;
import obnevo.com.obnevo.Data.MealOption;
import obnevo.com.obnevo.Data.Nutrition;
import obnevo.com.obnevo.Data.TableData.TableRowItem;
import obnevo.com.obnevo.Extensions.MMPFont;
import obnevo.com.obnevo.MyApplication;
import obnevo.com.obnevo.R;
import obnevo.com.obnevo.Sync_Manager.SyncManager;

import org.apache.commons.lang3.math.NumberUtils;

/**
 * The launching intent must carry extras with "d" and either a parcelable "f" or an int "r_id";
 * onCreate and the listeners dereference mCurrentFood without null checks.
 */
public class AddItemActivity extends AppCompatActivity {

	/**
	 * Request code for InputFoodActivity started from the edit sheet; onActivityResult matches it
	 * to reload the edited food.
	 */
	public static final int EDIT_FOOD_REQUEST_CODE = 10;

	/**
	 * The food being shown; for a recipe it is built from mCurrentRecipe, and its serving size and
	 * macros drive both the labels and the list.
	 */
	private Food mCurrentFood;
	/**
	 * Non-null only when launched with "r_id" or restored with a recipe; many branches switch
	 * between recipe and food behaviour on this.
	 */
	private MMRecipe mCurrentRecipe;
	/**
	 * Meal choices in the order shown in the meal sheet; a tapped index maps straight back into
	 * this array.
	 */
	private MealOption[] mMealOptions;
	/**
	 * Date string from the "d" extra, used as-is in daily_meals writes and passed on to
	 * RecipeActivity.
	 */
	private String mCurrentDate;
	/**
	 * Meal the entry was logged under, from the "m" extra, else empty; saving in update mode
	 * compares it with the new selection to decide between an in-place update and a move.
	 */
	private String mPreviouslySelectedMealName;
	/**
	 * When true, saving returns the food to the caller as result extra "f" with RESULT_OK.
	 */
	private Boolean mRequestInsertFoodResponse = false;
	/**
	 * Set only from the "from_search" extra when a food is passed; together with isVerified it
	 * decides whether the verified button stays.
	 */
	private boolean mFromSearch;
	/**
	 * Kept so onPause can dismiss it; the positive handlers null it after use.
	 */
	private AlertDialogFragment mAlertDialog;
	/**
	 * Dialog for the recipe add options; finishAddition clears it.
	 */
	private AlertDialog mAlertDialogAlso;
	/**
	 * Meal chosen for saving; seeded from the last used meal, then overridden by a match for the
	 * "m" extra. Saving shows an alert instead while it is null.
	 */
	private MealOption mSelectedMealOption;
	/**
	 * True only when the "for_update" extra is true; saving then changes the existing daily_meals
	 * entry instead of adding one, and the button reads Update.
	 */
	private boolean mForUpdate;

	private TextView mCaloriesLabel;
    private TextView mProteinLabel;
	private TextView mCarbLabel;
	private TextView mFatLabel;
	private TextView mTypeLabel;
	private TextView mBrandLabel;
	private TextView mServingSizeLabel;
	private TextView mNameLabel;

    // Variable For Data List View
    private ListView mFoodListView;
	private Button mMealButton;
    private ImageButton mStarButton;

	/**
	 * Serving size text with up to two decimals and no trailing zeros: 2.50 shows as 2.5 and 3.0
	 * as 3.
	 */
	DecimalFormat hundredthTrimFormatter = new DecimalFormat("0.##");

    // Foramtter Used For Setting Nutritional Info
    DecimalFormat integerFormatter = new DecimalFormat("0");
    /**
     * Protein, carbs and fat use one decimal, so 12.34 shows as 12.3; calories use
     * integerFormatter with none.
     */
    DecimalFormat tenthFormatter = new DecimalFormat("0.0");

	//
	//
	// Event Handler Actions
	//
	//

	View.OnClickListener beginServingSizeUpdate = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Opens a decimal input dialog; on Save a numeric entry rescales mCurrentFood to that
			// serving size, refreshes the serving and macro labels and redraws the list.
			mAlertDialog = new AlertDialogFragment();
			mAlertDialog.setTitle("Enter Serving Size");
			mAlertDialog.setForDecimalValue(true);
			mAlertDialog.setPlaceholderText(" ");
			mAlertDialog.setPositiveTitle("Save");
			mAlertDialog.setPositiveOnClickListener(new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {

					if (mAlertDialog != null) {
						String inputValue = mAlertDialog.getInputText();
						// Text that NumberUtils.isNumber rejects leaves the food unchanged, and
						// the dialog reference is still cleared below.
						if (NumberUtils.isNumber(inputValue)) {
							Float value = Float.parseFloat(inputValue);
							// The food is rescaled before updateServingSize because the labels and
							// list read the rescaled values.
							mCurrentFood.changeToServingSize(value);
							updateServingSize();

							((AddItemAdapter) mFoodListView.getAdapter()).notifyDataSetChanged();
						}

						mAlertDialog = null;
					}
				}
			});
			mAlertDialog.show(getFragmentManager(), "serving-size-input");
		}
	};

    View.OnClickListener starButtonTapped = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Toggles the favourite status stored for this food, then redraws the star to match.
            mCurrentFood.alternateFavoritedStatus(AddItemActivity.this);
            configureStarredDisplay();
        }
    };

	View.OnClickListener ingredientsButtonTapped = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Only recipes have ingredients; without one the tap does nothing.
			if (mCurrentRecipe != null) {
				int numberOfFood = mCurrentRecipe.getFoodItems().size();
				CharSequence[] recipeIngredients = new CharSequence[numberOfFood];
				ActionCardItem[] items = new ActionCardItem[numberOfFood];
				DecimalFormat numberFormat = new DecimalFormat("0.##");
				// Each row shows the ingredient name and its amount, e.g. serving size 0.5 and
				// serving name cup give "0.5 cup".
				for (int x = 0; x < mCurrentRecipe.getFoodItems().size(); x++) {
					Food food = mCurrentRecipe.getFoodItems().get(x);
					String itemSub = numberFormat.format(food.getServingSize()) + " " + food.getServingName();
					items[x] = new ActionCardItem(food.getFoodName(), itemSub);
				}

				final BottomSheetDialog dialog = new BottomSheetDialog(AddItemActivity.this);
				View sheetView = ActionCard.getBottomSheetDialog(AddItemActivity.this);
				// The delegate is empty, so the card only lists ingredients and tapping a row does
				// nothing.
				ActionCard.styleView(AddItemActivity.this, sheetView, mCurrentRecipe.getName() + " ingredients", null, items, new ActionCard.ActionCardDelegate() {
					@Override
					public void itemTapped(Object sender, int index) {

					}
				});
				ActionCard.showCard(dialog, sheetView);
			}
		}
	};

	View.OnClickListener editButtonTapped = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Recipes get edit or delete options; plain foods get the food options built in the
			// else branch.
			if (mCurrentRecipe != null) {
				final String[] recipeOptions = new String[] {"Edit Recipe", "Delete Recipe"};

				final BottomSheetDialog dialog = new BottomSheetDialog(AddItemActivity.this);
				View sheetView = ActionCard.getBottomSheetDialog(AddItemActivity.this);
				ActionCard.styleView(AddItemActivity.this, sheetView, "Recipe Options", null, recipeOptions, new ActionCard.ActionCardDelegate() {
					@Override
					public void itemTapped(Object sender, int index) {
						dialog.dismiss();
						// Index 0 is Edit Recipe and any other index is Delete Recipe, matching
						// the order of recipeOptions.
						if (index == 0) {
							Intent intent = new Intent(AddItemActivity.this, RecipeActivity.class);
							intent.putExtra("d", mCurrentDate);
							intent.putExtra("update", true);
							intent.putExtra("recipe_id", mCurrentRecipe.getRecipeID());
							// The result comes back with REQUEST_CODE_UPDATE_RECIPE, where
							// onActivityResult rebuilds the recipe from its ID.
							startActivityForResult(intent, RecipeActivity.REQUEST_CODE_UPDATE_RECIPE);
						} else {
							// After deletion the left menu is told to refresh and the activity
							// closes, since the shown recipe no longer exists.
							SavedMeal.deleteSavedMeal(mCurrentRecipe.getRecipeID());
							Intent refreshIntent = new Intent("left-menu-refresh-notification-responder");
							LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(refreshIntent);
							AddItemActivity.this.finish();
						}
					}
				});
				ActionCard.showCard(dialog, sheetView);
			} else {
				final ArrayList<String> options = new ArrayList<>();
				options.add("Edit Food Info");
				options.add("Change Amount Eaten");
				// A gram conversion is offered when possible, else an ounce one; either is
				// inserted at index 0 so it tops the list, and at most one convert option appears.
				if (Nutrition.canConvertToGrams(mCurrentFood.getServingName()))
					options.add(0, "Convert To Gram");
				else if (Nutrition.canConvertToOunces(mCurrentFood.getServingName()))
					options.add(0, "Convert To Ounce");
				if (mStarButton != null && mCurrentRecipe == null)
					options.add("Delete Food From Library");

				final BottomSheetDialog dialog = new BottomSheetDialog(AddItemActivity.this);
				View sheetView = ActionCard.getBottomSheetDialog(AddItemActivity.this);
				// The array keeps the option order so a tapped index finds its title.
				final String[] editOptionTitles = options.toArray(new String[options.size()]);
				ActionCard.styleView(AddItemActivity.this, sheetView, "Edit Options", null, editOptionTitles, new ActionCard.ActionCardDelegate() {
					@Override
					public void itemTapped(Object sender, int index) {
						dialog.hide();

						// Options are matched by title text, so these strings must stay equal to
						// those added above; any title not matched is treated as a conversion.
						String selectedValue = editOptionTitles[index];
                        if (selectedValue.equals("Edit Food Info")) {
                            Intent intent = new Intent(AddItemActivity.this, InputFoodActivity.class);
                            // Passes the food loaded by foodWithID for this ID, not mCurrentFood
                            // with its on-screen serving size.
                            intent.putExtra("edit_food", Food.foodWithID(mCurrentFood.getFoodID()));
                            startActivityForResult(intent, EDIT_FOOD_REQUEST_CODE);
                        } else if (selectedValue.equals("Change Amount Eaten")) {
                            // Reuses the serving size dialog by clicking its label.
                            mServingSizeLabel.performClick();
                        } else if (selectedValue.equals("Delete Food From Library")) {
                            mCurrentFood.deleteFood();
                            Intent refreshIntent = new Intent("left-menu-refresh-notification-responder");
                            LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(refreshIntent);
                            AddItemActivity.this.finish();
                        } else {
							// The option title contains Gram or Ounce, which picks both the target
							// unit and the factor.
							final String convertingTo = selectedValue.contains("Gram") ? "Gram" : "Ounce";
							mAlertDialog = new AlertDialogFragment();
							mAlertDialog.setTitle("Convert Food");
							mAlertDialog.setMessage("Are you sure you wish to convert 1 " + mCurrentFood.getServingName() + " of " + mCurrentFood.getFoodName() + " to 1 " + convertingTo + " for future use?");
							mAlertDialog.setPositiveTitle("Convert");
							mAlertDialog.setPositiveOnClickListener(new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {

									// The two factors are reciprocals (1 / 28.349524 ≈
									// 0.03527396). convertFood multiplies stored nutrients by the
									// factor and divides logged sizes by it, so totals hold: with
									// 28.349524, a log of 2 servings at 10 calories becomes about
									// 0.0705 servings at about 283.5 calories, still about 20.
									Float conversionFactor = convertingTo.equals("Gram") ? 0.03527396f : 28.349524f;
									new FoodConverter().convertFood(mCurrentFood.getFoodID(), mCurrentFood.getServingName(), convertingTo, conversionFactor);
									// The food is reloaded after conversion so the labels and list
									// show the new unit and values.
									mCurrentFood = Food.foodWithID(mCurrentFood.getFoodID());

									((AddItemAdapter) mFoodListView.getAdapter()).notifyDataSetChanged();
									updateServingSize();
									updateMacroDisplay();

                                    // Tells meal screens listening on meal-notification-responder
                                    // that logged entries changed.
                                    Intent refreshIntent = new Intent("meal-notification-responder");
                                    refreshIntent.putExtra("m", "meal-notification-responder");
                                    LocalBroadcastManager.getInstance(AddItemActivity.this).sendBroadcast(refreshIntent);

                                    mAlertDialog = null;
								}
							});

							mAlertDialog.show(getFragmentManager(), "confirm-alert");
						}
					}
				});

				ActionCard.showCard(dialog, sheetView);
			}
		}
	};

	/**
	 * Explains the verified badge; onCreate keeps this button only for verified foods reached from
	 * search.
	 */
	View.OnClickListener verifiedButtonTapped = view -> {
		AlertDialogFragment dialog = new AlertDialogFragment();
        dialog.setTitle("Your food is VERIFIED");
        dialog.setMessage("While My Macros+ allows you to search foods submitted by other users, their nutrition information hasn't been confirmed accurate. Verified foods are guarenteed to have correct nutritional information and can be better trusted");
        dialog.show(getFragmentManager(), "verified-alert");
	};

    View.OnClickListener saveButtonTapped = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Nothing is saved until a meal is chosen; the final else branch shows an alert naming
            // the food.
            if (mSelectedMealOption != null) {
				if (mCurrentRecipe != null) {
					if (mSelectedMealOption == null) {
						AlertDialogFragment alert = new AlertDialogFragment();
						alert.setTitle("Missing Input");
						alert.setMessage("Please select the meal which you want to add this recipe too.");
						alert.show(getFragmentManager(), "error-alert");
					} else {
						// Two ways to log a recipe: which 0 adds each ingredient as its own entry,
						// which 1 adds the whole recipe as one saved food.
						final CharSequence[] items = {"Add Individual Ingredients", "Add As A Single Item"};

                        AlertDialog.Builder builder = new AlertDialog.Builder(AddItemActivity.this);
						builder.setTitle("Add Recipe Options");
						builder.setItems(items, new DialogInterface.OnClickListener() {
                            // Clears the dialog reference, broadcasts the meal refresh and closes
                            // the activity; each successful branch ends here.
                            private void finishAddition() {
                                mAlertDialogAlso = null;
                                Intent intent = new Intent("meal-notification-responder");
                                intent.putExtra("m", "meal-notification-responder");
                                LocalBroadcastManager.getInstance(AddItemActivity.this).sendBroadcast(intent);

                                AddItemActivity.this.finish();
                            }

							public void onClick(DialogInterface dialog, int which) {
								if (which == 1) {
                                    // The copy is converted and saved as a new food; a food ID
                                    // still 0 afterwards is treated as a failed save and shown as
                                    // an error.
                                    final Food food = mCurrentFood.copyFood();
                                    food.convertFoodToSingle();
                                    food.saveNewFood(AddItemActivity.this, null);
                                    if (food.getFoodID() != 0) {
                                        // Points the current food at the saved copy so the fast
                                        // track entry and the daily log both use its ID.
                                        mCurrentFood.setFoodID(food.getFoodID());
                                        MMDBHandler dbHandler = new MMDBHandler(AddItemActivity.this);
                                        dbHandler.createDatabase();
                                        dbHandler.open();

                                        mCurrentFood.saveAsFastTrack(dbHandler, AddItemActivity.this);
                                        mCurrentFood.insertIntoDailyMeals(AddItemActivity.this, mSelectedMealOption, mCurrentDate, dbHandler);

                                        dbHandler.close();
                                        finishAddition();
                                    } else {
                                        AlertDialogFragment alert = new AlertDialogFragment();
                                        alert.setTitle("Error Saving");
                                        alert.setMessage("There was an error saving this recipe");
                                        alert.show(getFragmentManager(), "error-alert");
                                    }
								} else if (which == 0){
									MMDBHandler dbHandler = new MMDBHandler(AddItemActivity.this);
									dbHandler.createDatabase();
									dbHandler.open();
									// All ingredient inserts sit in one sync transaction,
									// committed after the loop.
									SyncManager.getSharedInstance().startTransaction();
									// Scales every ingredient by the eaten share of the recipe:
									// recipe serving size 4 and eaten size 2 give ratio 0.5, so an
									// ingredient of 3 becomes 1.5.
									Float servingSizeRatio = mCurrentFood.getServingSize() / mCurrentRecipe.getServingSize();
									for(Food f : mCurrentRecipe.getFoodItems()) {
										f.changeToServingSize(f.getServingSize() * servingSizeRatio);
										f.insertIntoDailyMeals(AddItemActivity.this, mSelectedMealOption, mCurrentDate, dbHandler);
									}
									SyncManager.getSharedInstance().commitTransaction(AddItemActivity.this);

									finishAddition();
									dbHandler.close();
								}
							}
						});
						mAlertDialogAlso = builder.show();
					}
				} else {
					// Single food path: the writes below are queued inside one sync transaction,
					// committed after the broadcast.
					SyncManager.getSharedInstance().startTransaction();
					// A food marked as from someone else is first saved as a converted copy, and
					// the log then points at the copy's ID.
					if (mCurrentFood.isFromSomeoneElse()) {
						final Food food = mCurrentFood.copyFood();
						food.convertFoodToSingle();
						food.saveNewFood(AddItemActivity.this, null);
						mCurrentFood.mFoodID = food.getFoodID();
					}

					MMDBHandler dbHandler = new MMDBHandler(AddItemActivity.this);
					dbHandler.createDatabase();
					dbHandler.open();

					// A new entry takes the unique ID returned by the insert, so the "f" result
					// carries it back when mRequestInsertFoodResponse is set.
					if (!mForUpdate) {
						// Not an update, so just add it to the table.
						mCurrentFood.mUniqueID = mCurrentFood.insertIntoDailyMeals(AddItemActivity.this, mSelectedMealOption, mCurrentDate, dbHandler);
					} else {
						// Same meal: the existing row is updated in place, found by date, meal,
						// uniqueID and food_id, with single quotes in text doubled for SQL. A
						// changed meal instead deletes the entry from the old meal and inserts it
						// into the new one.
						if (mPreviouslySelectedMealName.equals(mSelectedMealOption.getMealName())) {
							ContentValues values = new ContentValues();
							values.put("meal_name", mSelectedMealOption.getMealName());
							values.put("serving_size", mCurrentFood.getServingSize());
							dbHandler.update("daily_meals", values, "date = '" + mCurrentDate.replace("'", "''") + "' AND meal_name = '" + mPreviouslySelectedMealName.replace("'", "''") + "' AND uniqueID = " + mCurrentFood.getUniqueID() + " AND food_id = " + mCurrentFood.getFoodID());

                            // Queues a FoodLog for the in-place update, stamped with the current
                            // time in GMT as yyyy-MM-dd HH:mm:ss.
                            SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            timestampFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                            String timestamp = timestampFormat.format(new Date());
                            FoodLog logToBeAdded = new FoodLog(false, mCurrentFood.getFoodName(), mCurrentFood.getUniqueID(), mCurrentFood.getFoodID(), mSelectedMealOption.getMealOrder(), mCurrentDate, mSelectedMealOption.getMealName(), mCurrentFood.getServingName(), mCurrentFood.getServingSize(), timestamp);
                            SyncManager.getSharedInstance().addToSyncQueue(logToBeAdded, AddItemActivity.this);
						} else {
							Meal.deleteFood(mCurrentFood, mCurrentDate, AddItemActivity.this, mPreviouslySelectedMealName, dbHandler);
							mCurrentFood.insertIntoDailyMeals(AddItemActivity.this, mSelectedMealOption, mCurrentDate, dbHandler);
						}
					}
					// The database is closed before the broadcast and the sync commit.
					dbHandler.close();

                    Intent intent = new Intent("meal-notification-responder");
                    intent.putExtra("m", "meal-notification-responder");
                    LocalBroadcastManager.getInstance(AddItemActivity.this).sendBroadcast(intent);
					SyncManager.getSharedInstance().commitTransaction(AddItemActivity.this);

                    // Either way the activity closes; with a delegate request the caller also
                    // receives the saved food as "f".
                    if (!mRequestInsertFoodResponse) {
                        AddItemActivity.this.finish();
                    } else {
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("f", mCurrentFood);
                        setResult(Activity.RESULT_OK, resultIntent);
                        AddItemActivity.this.finish();
                    }
				}
            } else {
                // Error Missing meal input
                AlertDialogFragment alert = new AlertDialogFragment();
                alert.setTitle("No Meal Selected");
                alert.setMessage("Please select the meal you wish to add " + mCurrentFood.getFoodName() + " to");
                alert.show(getFragmentManager(), "error-alert");
            }
        }
    };

	//
	//
	// Initializers
	//
	//

	private void initializeMealOptions() {
		// Turns the available meal list into the array that the meal sheet indexes.
		mMealOptions = MealOption.getAvailableMeals(this, true).toArray(new MealOption[0]);
	}

	/**
	 * Star image follows isFavorited; called at startup and after every toggle.
	 */
	private void configureStarredDisplay() {
		if (mCurrentFood.isFavorited()) {
			mStarButton.setBackgroundResource(R.drawable.favorite_yes);
		} else {
			mStarButton.setBackgroundResource(R.drawable.favorite_no);
		}
	}

	/**
	 * A null or empty type or brand label is removed from the header rather than left blank; a
	 * removed label is not put back by later calls, which only set text.
	 */
	private void updateInfoHeaderDisplay() {
		LinearLayout headerLayout = findViewById(R.id.foodHeaderParentView);
		// Ensure type label shows or hides and is set
		if (mCurrentFood.getFoodType() != null && mCurrentFood.getFoodType().length() > 0) {
			mTypeLabel.setText(mCurrentFood.getFoodType());
		} else {
			headerLayout.removeView(mTypeLabel);
		}

		// Ensure brand label shows or hides and is set
		if (mCurrentFood.getBrand() != null && mCurrentFood.getBrand().length() > 0) {
			mBrandLabel.setText(mCurrentFood.getBrand());
		} else {
			headerLayout.removeView(mBrandLabel);
		}

		// Set name label
		mNameLabel.setText(mCurrentFood.getFoodName());
	}

	/**
	 * Reads mCurrentFood, so callers must change the food before calling.
	 */
	private void updateMacroDisplay() {
        mCaloriesLabel.setText(integerFormatter.format(mCurrentFood.getCalories()));
        mProteinLabel.setText(tenthFormatter.format(mCurrentFood.getProtein()));
        mCarbLabel.setText(tenthFormatter.format(mCurrentFood.getCarbs()));
        mFatLabel.setText(tenthFormatter.format(mCurrentFood.getTotalFat()));
	}

	/**
	 * Shows size and unit, e.g. 1.25 and cup as "1.25 cup", and refreshes the macros since they
	 * scale with the size.
	 */
	private void updateServingSize() {
		mServingSizeLabel.setText(hundredthTrimFormatter.format(mCurrentFood.getServingSize()) + " " + mCurrentFood.getServingName());
		updateMacroDisplay();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Edited food: reload by ID, taking "reloadWithNewID" when the result intent carries it,
		// else the old ID, then reapply the earlier serving size, so a food at 2.5 servings stays
		// at 2.5 after editing.
		if (requestCode == EDIT_FOOD_REQUEST_CODE) {
			if (resultCode == Activity.RESULT_OK) {
				Float servingSize = mCurrentFood.getServingSize();
				int foodID = mCurrentFood.getFoodID();
				Food newFood = null;
				if (intent != null)
					newFood = Food.foodWithID(intent.getIntExtra("reloadWithNewID", foodID));
				else
					newFood = Food.foodWithID(foodID);

				mCurrentFood = newFood;
				mCurrentFood.changeToServingSize(servingSize);
				updateInfoHeaderDisplay();
				updateServingSize();
				updateMacroDisplay();

				((AddItemAdapter) mFoodListView.getAdapter()).notifyDataSetChanged();
			}
		} else if (requestCode == RecipeActivity.REQUEST_CODE_UPDATE_RECIPE) {
			if (resultCode == Activity.RESULT_OK) {
				// Updated recipe: rebuilt from its ID so the name, serving, macros and list
				// reflect the edits.
				if (mCurrentRecipe != null) {
					int recipeID = mCurrentRecipe.getRecipeID();
					mCurrentRecipe = new MMRecipe(recipeID);
					mCurrentFood = new Food(mCurrentRecipe);
					mNameLabel.setText(mCurrentRecipe.getName());
					updateServingSize();
					updateMacroDisplay();
					((AddItemAdapter) mFoodListView.getAdapter()).notifyDataSetChanged();
				}
			}
		}

		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_item);

		// Setup status bar appearance
		getWindow().setStatusBarColor(MyApplication.getAppColor(R.color.white));
		// White status and navigation bars with dark status bar icons.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		getWindow().setNavigationBarColor(MyApplication.getAppColor(R.color.white));

		// Extras are required here; getExtras is used without a null check.
		Bundle extras = getIntent().getExtras();
		mCurrentDate = extras.getString("d");

		initializeMealOptions();

		// A passed food loads its starred status; a recipe ID builds the recipe and a food from
		// it. With neither extra, mCurrentFood stays null.
		if (extras.containsKey("f")) {
			mCurrentFood = extras.getParcelable("f");
			mCurrentFood.initializeStarredStatus(this);
			mFromSearch = extras.getBoolean("from_search", false);
		} else if (extras.containsKey("r_id")) {
			mCurrentRecipe = new MMRecipe(extras.getInt("r_id"));
			mCurrentFood = new Food(mCurrentRecipe);
		}

        if (extras.containsKey("delegate")) {
            mRequestInsertFoodResponse = extras.getBoolean("delegate");
        }

		// Only an explicit true for "for_update" switches to update mode.
		mForUpdate = extras.containsKey("for_update") && extras.getBoolean("for_update") == true;
		// Setup initial values. Will load last used meal option, if any.
		MealOption lastUsedMealOption = MealOption.lastUsedMealOption(this);
		if (lastUsedMealOption != null){
			mSelectedMealOption = lastUsedMealOption;
		}

		// When editing an entry, the meal it was logged in wins over the last used meal, provided
		// a meal with exactly that name is still available.
		if (extras.containsKey("m")) {
			mPreviouslySelectedMealName = extras.getString("m");
			for (MealOption option : mMealOptions) {
				if (option.getMealName().equals(mPreviouslySelectedMealName))
					mSelectedMealOption = option;
			}
		} else {
			mPreviouslySelectedMealName = "";
		}

		// Macro labels, used to change values on ui
        mCaloriesLabel = findViewById(R.id.kCalValLabel);
        mProteinLabel = findViewById(R.id.proteinValLabel);
		mCarbLabel = findViewById(R.id.carbValLabel);
		mFatLabel = findViewById(R.id.fatValLabel);

		// Setup buttons
        mStarButton = findViewById(R.id.starButton);
		ImageButton editButton = findViewById(R.id.editButton);
		ImageButton verifiedButton = findViewById(R.id.verifiedButton);
		ImageButton ingredientsButton = findViewById(R.id.ingredientsButton);
		mMealButton = findViewById(R.id.top_meal_btn);
		mMealButton.setTypeface(MMPFont.semiBoldFont());
        mMealButton.setOnClickListener(mMealButtonClickListener);
        // Button shows the chosen meal, or a prompt when none is known.
        if (mSelectedMealOption != null)
        	mMealButton.setText(mSelectedMealOption.getMealName());
        else
        	mMealButton.setText("Select A Meal");

        Button saveButton = findViewById(R.id.save_button);
		saveButton.setTypeface(MMPFont.semiBoldFont());
		// The same listener saves in both modes; only the title differs.
		String buttonTitle = mForUpdate ? "Update" : "Save";
		saveButton.setText(buttonTitle);
		saveButton.setOnClickListener(saveButtonTapped);
        mStarButton.setOnClickListener(starButtonTapped);
		editButton.setOnClickListener(editButtonTapped);
		verifiedButton.setOnClickListener(verifiedButtonTapped);
		ingredientsButton.setOnClickListener(ingredientsButtonTapped);

		mTypeLabel = findViewById(R.id.foodTypeLabel);
        mBrandLabel = findViewById(R.id.brandLabel);
		mNameLabel = findViewById(R.id.foodNameLabel);
		mServingSizeLabel = findViewById(R.id.servingSizeLabel);
		mServingSizeLabel.setOnClickListener(beginServingSizeUpdate);
		// Run before the header and list are built so the labels show the current serving and
		// macros.
		updateServingSize();

		LinearLayout buttonArea = findViewById(R.id.header_button_parent);
		// The verified button stays only for verified foods opened from search; recipes drop the
		// star and keep the ingredients button, foods the reverse.
		if (!mCurrentFood.isVerified() || !mFromSearch)
			buttonArea.removeView(verifiedButton);

		if (mCurrentRecipe == null)
			buttonArea.removeView(ingredientsButton);
		else
			buttonArea.removeView(mStarButton);

		// A food already present in quick_add also loses its star button.
		MMDBHandler dbFavorites = new MMDBHandler(this);
		dbFavorites.open();
		Cursor resultSet = dbFavorites.executeQuery("SELECT * FROM quick_add WHERE food_id = " + mCurrentFood.mFoodID);
		if (resultSet.moveToNext()) {
			buttonArea.removeView(mStarButton);
		}
		resultSet.close();
		dbFavorites.close();

		updateInfoHeaderDisplay();

		// The list has no dividers; row spacing comes from the spacer rows in AddItemAdapter.
		mFoodListView = findViewById(R.id.foodListView);
		mFoodListView.setDividerHeight(0);
		mFoodListView.setDivider(null);

		AddItemAdapter adapter = new AddItemAdapter();
        mFoodListView.setAdapter(adapter);

        configureStarredDisplay();
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Open dialogs are dismissed when the activity pauses.
		if (mAlertDialog != null) {
			mAlertDialog.dismiss();
		}

		if (mAlertDialogAlso != null) {
			mAlertDialogAlso.dismiss();
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Runs after onCreate, so the views found there exist and these saved values replace those
		// read from the intent.
		mCurrentFood = savedInstanceState.getParcelable("food");

		// Meal options come from the bundle when stored as a MealOption array, else are reloaded.
		if (savedInstanceState.containsKey("meal_options") && savedInstanceState.get("meal_options") instanceof MealOption[])
			mMealOptions = (MealOption[])savedInstanceState.getParcelableArray("meal_options");
		else
			initializeMealOptions();

		if (savedInstanceState.containsKey("selected_meal"))
			mSelectedMealOption = savedInstanceState.getParcelable("selected_meal");
		if (savedInstanceState.containsKey("recipe"))
			mCurrentRecipe = savedInstanceState.getParcelable("recipe");
		mCurrentDate = savedInstanceState.getString("date");
		if (savedInstanceState.containsKey("previous_meal")) {
			mPreviouslySelectedMealName = savedInstanceState.getString("previous_meal");
		}

        mRequestInsertFoodResponse = savedInstanceState.getBoolean("delegate", false);

		// Missing booleans read as false.
		mForUpdate = savedInstanceState.getBoolean("for_update");
		mFromSearch = savedInstanceState.getBoolean("from_search");

		updateMacroDisplay();
		updateServingSize();

		if (mSelectedMealOption != null)
			mMealButton.setText(mSelectedMealOption.getMealName());
		else
			mMealButton.setText("Select A Meal");

		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Keys here must match those read in onRestoreInstanceState; optional values are written
		// only when set.
		outState.putParcelable("food", mCurrentFood);
		outState.putParcelableArray("meal_options", mMealOptions);
		if (mSelectedMealOption != null)
			outState.putParcelable("selected_meal", mSelectedMealOption);
		if (mCurrentRecipe != null)
			outState.putParcelable("recipe", mCurrentRecipe);
		outState.putString("date", mCurrentDate);
		// An empty previous meal name is not written, so a restore keeps whatever onCreate set
		// from the intent.
		if (mPreviouslySelectedMealName != null && mPreviouslySelectedMealName.length() > 0)
			outState.putString("previous_meal", mPreviouslySelectedMealName);
		outState.putBoolean("for_update", mForUpdate);
		outState.putBoolean("from_search", mFromSearch);
        outState.putBoolean("delegate", mRequestInsertFoodResponse);
		super.onSaveInstanceState(outState);
	}

	private final View.OnClickListener mMealButtonClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			// Builds the sheet from mMealOptions in array order, so a tapped index selects the
			// same option.
			String[] mealNames = new String[mMealOptions.length];
			for (int x = 0; x < mMealOptions.length; x++) {
				mealNames[x] = mMealOptions[x].getMealName();
			}

			final BottomSheetDialog dialog = new BottomSheetDialog(AddItemActivity.this);
			View sheetView = ActionCard.getBottomSheetDialog(AddItemActivity.this);
			ActionCard.styleView(AddItemActivity.this, sheetView, "Meal Options", null, mealNames, new ActionCard.ActionCardDelegate() {
				@Override
				public void itemTapped(Object sender, int index) {
					mSelectedMealOption = mMealOptions[index];
					mMealButton.setText(mSelectedMealOption.getMealName());
					dialog.dismiss();
				}
			});
			ActionCard.showCard(dialog, sheetView);
		}
	};

	/**
	 * Rewrites a food's stored unit, scales its nutrients and all its logs; it opens its own
	 * database handle and closes it before returning.
	 */
	private class FoodConverter {
		public void convertFood(int foodID, String oldUnit, String newUnit, Float multiplier) {
			MMDBHandler handler = new MMDBHandler(MyApplication.getAppContext());
			handler.createDatabase();
			handler.open();
			Cursor cursor = handler.executeQuery("SELECT * FROM nutri_food WHERE food_id = " + foodID);
			// No matching food leaves everything unchanged.
			if (cursor.moveToNext()) {
				final Food f = new Food(cursor);
				ContentValues values = new ContentValues();
				values.put("serving_name", newUnit);
				values.put("calories", f.getCalories() * multiplier);
				values.put("protein", f.getProtein() * multiplier);
				values.put("total_fat", f.getTotalFat() * multiplier);
				values.put("saturated_fat", f.getSatFat() * multiplier);
				values.put("mono_fat", f.getMonoFat() * multiplier);
				values.put("poly_fat", f.getPolyFat() * multiplier);
				values.put("cholesterol", f.getCholesterol() * multiplier);
				values.put("carbs", f.getCarbs() * multiplier);
				values.put("fiber", f.getFiber() * multiplier);
				values.put("sugar", f.getSugar() * multiplier);
				values.put("sodium", f.getSodium() * multiplier);

				// Logs and sync entries change only when the food row update touched at least one
				// row.
				if (handler.update("nutri_food", values, "food_id = " + foodID) > 0) {
					Food newFood = Food.foodWithID(foodID, handler);
					SyncManager.getSharedInstance().startTransaction();
					SyncManager.getSharedInstance().addToSyncQueue(newFood, MyApplication.getAppContext());
					// Every daily_meals row of this food gets the new unit and its size divided by
					// the multiplier, keeping eaten amounts equal; the rows are then reread and
					// each queued for sync.
					handler.executeUpdate("UPDATE daily_meals SET serving_name = '" + newUnit.replace("'", "''") + "', serving_size = serving_size / " + multiplier + " WHERE food_id = " + foodID);
					Cursor logCursor = handler.executeQuery("SELECT * FROM daily_meals WHERE food_id = " + foodID);
					while (logCursor.moveToNext()) {
						FoodLog food = new FoodLog(logCursor);
						SyncManager.getSharedInstance().addToSyncQueue(food, MyApplication.getAppContext());
					}
					logCursor.close();
					SyncManager.getSharedInstance().commitTransaction(MyApplication.getAppContext());
				}
			}
			cursor.close();
			handler.close();
		}
	}

    /**
     * Feeds the nutrition list: rows are tagged TableRowItems, and getView picks a layout from
     * each item's view ID, reading values from mCurrentFood when drawn so notifyDataSetChanged
     * shows new sizes.
     */
    private class AddItemAdapter extends BaseAdapter {

        final int ITEM_ID_SPACER = 0;
		final int ITEM_ID_NUTRITION = 2;

        ArrayList<TableRowItem> mTableRowItems;

        /**
         * Row order: spacer, one row per NUTRITION_LABEL_ORDER nutrient, net carbs if shown, then
         * spacer, header, pie chart and spacer.
         */
        public AddItemAdapter() {
            mTableRowItems = new ArrayList<>();

			// Spacer
			mTableRowItems.add(new TableRowItem(ITEM_ID_SPACER));

            // Nutrition View
            for(Nutrition.NutrientType type : Nutrition.NutrientType.NUTRITION_LABEL_ORDER) {
                mTableRowItems.add(new TableRowItem(ITEM_ID_NUTRITION, type));
            }

            if (MMAppNutriManager.isShowingNetCarbs())
            	mTableRowItems.add(new TableRowItem(ITEM_ID_NUTRITION, Nutrition.NutrientType.NETCARBS));

			// Spacer And Pie Chart
			mTableRowItems.add(new TableRowItem(ITEM_ID_SPACER));
			mTableRowItems.add(new TableRowItem(TableRowItem.ItemIDHeader, "Calorie Contribution By Macro"));
			mTableRowItems.add(new TableRowItem(TableRowItem.ItemIDGraphPie));
			mTableRowItems.add(new TableRowItem(ITEM_ID_SPACER));
        }

        @Override
        public int getViewTypeCount() {
            return 3;
        }

        @Override
        public int getCount() {
            return mTableRowItems.size();
        }

        @Override
        public Object getItem(int i) {
            return mTableRowItems.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int p, View convertView, ViewGroup viewGroup) {
            TableRowItem item = (TableRowItem) getItem(p);
            int viewID = item.getViewItemID();
            Food data = mCurrentFood;

            if (viewID == ITEM_ID_NUTRITION) {
                if (convertView == null || !(item.getObject() instanceof NutritionListView)) {
                    convertView = LayoutInflater.from(AddItemActivity.this).inflate(R.layout.nutrition_list_item, null);
                    convertView.setTag(new NutritionListView(convertView));
                }

                // Row 0 is a spacer, so row p shows label index p - 1 and row 1 is the first
                // nutrient. A position past the label order falls to NETCARBS: with 10 label
                // nutrients, row 11 gives position 10 and shows net carbs.
                int position = Math.abs(p - 1);
                Nutrition.NutrientType toConfigure = Nutrition.NutrientType.NETCARBS;
                if (position < Nutrition.NutrientType.NUTRITION_LABEL_ORDER.length)
                	toConfigure = Nutrition.NutrientType.NUTRITION_LABEL_ORDER[position];

                NutritionListView view = (NutritionListView) convertView.getTag();
                // The third argument is true for macro nutrients and false for micro nutrients.
                view.configure(toConfigure.toString(), data.getAssociatedValue(toConfigure), !toConfigure.isMicroNutrient(), AddItemActivity.this);
                view.styleForType(toConfigure);
                view.setBackgroundColor(Color.WHITE);
                view.showBottomBorder(true);
            } else if (item.getViewItemID().equals(TableRowItem.ItemIDHeader) && item.getObject() instanceof String) {
                if (convertView == null || !(convertView.getTag() instanceof DefaultHeaderListView)) {
                    convertView = LayoutInflater.from(AddItemActivity.this).inflate(R.layout.default_header_list_item, null);
                    convertView.setTag(new DefaultHeaderListView(convertView, null));
                }

                DefaultHeaderListView view = (DefaultHeaderListView) convertView.getTag();
                view.hideHintButton();
                view.setBackgroundColor(Color.WHITE);
                view.configure((String) item.getObject());
            } else if (item.getViewItemID().equals(TableRowItem.ItemIDGraphPie)) {
                if (convertView == null || !(convertView.getTag() instanceof PieChartListView)) {
                    convertView = LayoutInflater.from(AddItemActivity.this).inflate(R.layout.pie_chart_list_item, null);
                    convertView.setTag(new PieChartListView(convertView));
                }

                ((PieChartListView) convertView.getTag()).setBackgroundColor(Color.WHITE);
                ((PieChartListView) convertView.getTag()).configure(mCurrentFood);
            } else {
            	// Any other ID, including ITEM_ID_SPACER, gets a white spacer row.
            	if (convertView == null || !(item.getObject() instanceof SpacerViewHolder)) {
                    convertView = LayoutInflater.from(AddItemActivity.this).inflate(R.layout.spacer_list_item, null);
                    SpacerViewHolder spacerView = new SpacerViewHolder(convertView);
                    spacerView.setSpacerBackgroundColor(Color.WHITE);
                    convertView.setTag(spacerView);
				}
			}

            return convertView;
        }
    }

}
