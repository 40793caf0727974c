/*
 * Collects sign-up or sign-in details on a list screen and posts them to the server as a form. A
 * pair of radio buttons flips isRegistering and swaps the adapter's active cell array. The
 * adapter, the row-click dialog and the submit path all read that flag and the shared
 * mTemporaryUser and mInputPassword. Registration rows are edited through an input dialog per row,
 * while login rows edit inline through holder delegates. Submitting validates only the active
 * cells, then enqueues an OkHttp POST whose callback saves the returned profile, sends a local
 * broadcast, sets RESULT_OK with refresh extras and finishes, or else shows an error dialog.
 */
package obnevo.com.obnevo.Activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import obnevo.com.obnevo.Constants.MMAPI;
import obnevo.com.obnevo.Custom_Views.ListViews.DefaultInputListView;
import obnevo.com.obnevo.Custom_Views.ListViews.DefaultListView;
import obnevo.com.obnevo.Custom_Views.ListViews.InputViewHolder;
import obnevo.com.obnevo.Custom_Views.ListViews.InputViewHolderLabel;
import obnevo.com.obnevo.Custom_Views_Popups.AlertDialogFragment;
import obnevo.com.obnevo.MyApplication;
import obnevo.com.obnevo.R;
import obnevo.com.obnevo.Social.Data.SocialSettings;
import obnevo.com.obnevo.User_Profile.UserProfile;
import obnevo.com.obnevo.mmapi.API;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginRegisterActivity extends AppCompatActivity
{
	private static final String TAG = LoginRegisterActivity.class.getSimpleName();
	public static final int LOGIN_SUCCESSFUL_CALLBACK = 93;

	/**
	 * Intent extra key under which a caller passes a serializable MMAPI.RegistrationSource;
	 * onCreate reads it into source, and registration sends it as the reg-source form field.
	 */
	public static final String REG_SOURCE_KEY = "key-reg-source";

	private ListView mListView;
	/**
	 * Selects the mode: it decides which cell array is shown, the row count, the row layout and
	 * which request submit sends.
	 */
	private boolean isRegistering;

	/**
	 * Holds whichever dialog was shown last, either an input dialog or an error dialog; onPause
	 * dismisses it if it is still set.
	 */
	private AlertDialogFragment mAlertDialog;

	private LoginRegisterType[] mLoginCells;
	private LoginRegisterType[] mRegisterCells;
	/**
	 * Accumulates every entered field across both modes, so values typed in one mode remain when
	 * switching to the other.
	 */
	private UserProfile mTemporaryUser;
	/**
	 * Kept apart from the profile; both requests send the result of getEncryptedPassword on it
	 * rather than the raw text.
	 */
	private String mInputPassword;


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_register);
		getWindow().setStatusBarColor(MyApplication.getAppColor(R.color.navigationBG));
		getWindow().setNavigationBarColor(MyApplication.getAppColor(R.color.BackgroundPrimary));

		// The cell arrays must exist before the adapter is built below, and the radio listeners
		// hand these same arrays to it.
		initializeCells();

		mTemporaryUser = new UserProfile();
		mInputPassword = "";

		// The screen always opens in registration mode; onRestoreInstanceState switches to login
		// afterwards if that radio button was checked.
		isRegistering = true;

		Toolbar mToolbar = findViewById(R.id.topToolbar);
		setSupportActionBar(mToolbar);
		mToolbar.setTitleTextColor(Color.WHITE);
		setTitle("User Registration");

		Button saveButton = findViewById(R.id.saveButton);
		saveButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Any exception from validation or request building is only logged here, so a
				// failed submit leaves the screen open and unchanged.
				try {
					submitLoginRegistration();
				} catch (Exception e) {
					String err = e.getLocalizedMessage();
					Log.i("Tag", err);
				}
			}
		});

		// get the source of how they got in to the registration process
		if (getIntent().hasExtra(REG_SOURCE_KEY)) {
			source = (MMAPI.RegistrationSource) getIntent().getSerializableExtra(REG_SOURCE_KEY);
		}

		RadioButton mLoginRadioButton = findViewById(R.id.loginRadioButton);
		RadioButton mRegisterRadioButton = findViewById(R.id.registerRadioButton);
		// Switching mode keeps all entered values and only swaps the rows; setRegister calls
		// notifyDataSetChanged, so getCount and getView re-read the new isRegistering.
		mLoginRadioButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				setTitle("Login User");
				isRegistering = false;
				((LoginRegisterAdapter) mListView.getAdapter()).setRegister(mLoginCells);
			}
		});
		mRegisterRadioButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				setTitle("User Registration");
				isRegistering = true;
				((LoginRegisterAdapter) mListView.getAdapter()).setRegister(mRegisterCells);
			}
		});

		mListView = findViewById(R.id.loginRegisterListView);
		mListView.setDividerHeight(1);
		mListView.setAdapter(new LoginRegisterAdapter(this, isRegistering ? mRegisterCells : mLoginCells));
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
			{
				// getItem yields an enum for real cells and the string "reset" for the extra last
				// row that exists only in login mode.
				Object o = mListView.getAdapter().getItem(i);
				if (o instanceof LoginRegisterType) {
					final LoginRegisterType activeType = (LoginRegisterType)mListView.getAdapter().getItem(i);
					if (activeType == LoginRegisterType.SPACER) {
						// this is a spacer item, return
						return;
					}
					else if (activeType == LoginRegisterType.GENDER) {
						String genderString = mTemporaryUser.getGender();
						// Toggles on each tap: "M" becomes "F", and any other value, "F" included,
						// becomes "M".
						mTemporaryUser.setGender(genderString.equals("M") ? "F": "M");
						((LoginRegisterAdapter) mListView.getAdapter()).notifyDataSetChanged();
					}
					else {
						// show the alert dialog
						mAlertDialog = new AlertDialogFragment();
						mAlertDialog.setTitle("Enter Your " + activeType.displayTitle());
						mAlertDialog.setPositiveTitle("Save");
						mAlertDialog.setPlaceholderText(" ");
						// Name fields get word capitalisation, the password row gets masked input
						// and the email row gets email input; other rows keep the dialog defaults.
						mAlertDialog.capitalizeWords = (activeType == LoginRegisterType.FIRSTNAME || activeType == LoginRegisterType.LASTNAME);
						if (activeType == LoginRegisterType.PASSWORD) {
							mAlertDialog.setSecureInput(true);
						}else if (activeType == LoginRegisterType.EMAIL) {
							mAlertDialog.forEmail = true;
						}

						mAlertDialog.setPositiveOnClickListener(new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								String input = mAlertDialog.getInputText();
								// An empty entry saves nothing and leaves mAlertDialog set; for
								// example, saving "Ann" on the FIRSTNAME row stores it and
								// refreshes the list so the row shows it.
								if (input != null && input.length() > 0) {
									switch (activeType)
									{
										case FIRSTNAME:
											mTemporaryUser.setFirstName(input);
											break;
										case LASTNAME:
											mTemporaryUser.setLastName(input);
											break;
										case USERNAME:
											mTemporaryUser.setUsername(input);
											break;
										case EMAIL:
											mTemporaryUser.setEmail(input);
											break;
										case PASSWORD:
											mInputPassword = input;
											break;
									}
									((LoginRegisterAdapter) mListView.getAdapter()).notifyDataSetChanged();
									mAlertDialog = null;
								}
							}
						});

						mAlertDialog.show(getFragmentManager(), "input_dialog");

					}
				}
				else if (o instanceof String && ((String)o).equals("reset")) {
					// Opens the password reset web page in whichever app handles ACTION_VIEW for
					// that address.
					Intent goToReset = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-server.example/Login/PasswordReset.html"));
					startActivity(goToReset);
				}
			}
		});
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		if (mAlertDialog != null)
			mAlertDialog.dismiss();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		// Runs after onCreate, which has already built the registration list, so the values
		// restored here overwrite the fresh defaults.
		mInputPassword = savedInstanceState.getString("p");
		mTemporaryUser = savedInstanceState.getParcelable("u");
		// super has already restored the view hierarchy, so the radio button's checked state read
		// here is the one the user left.
		isRegistering = !((RadioButton)findViewById(R.id.loginRadioButton)).isChecked();
		initializeCells();
		// The list and title built in onCreate show registration; login mode shows its own.
		if (!isRegistering) findViewById(R.id.loginRadioButton).performClick();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// A null password is stored as an empty string, so mInputPassword is restored as a string.
		outState.putString("p", mInputPassword == null ? "" : mInputPassword);
		outState.putParcelable("u", mTemporaryUser);
	}

	private void initializeCells() {
		// Login shows two rows; the adapter adds the "Forgot Password" row after them.
		mLoginCells = new LoginRegisterType[]
				{
						LoginRegisterType.USERNAME,
						LoginRegisterType.PASSWORD,
				};
		// SPACER is only a visual gap; item clicks on it return early and submit validation
		// ignores it.
		mRegisterCells = new LoginRegisterType[]
				{
						LoginRegisterType.FIRSTNAME,
						LoginRegisterType.LASTNAME,
						LoginRegisterType.GENDER,
						LoginRegisterType.SPACER,
						LoginRegisterType.USERNAME,
						LoginRegisterType.EMAIL,
						LoginRegisterType.PASSWORD
				};
	}

	/** Called from the network callbacks too, so the dialog is shown on the UI thread. */
	private void showError(String title, String message) {
		runOnUiThread(() -> {
			mAlertDialog = new AlertDialogFragment();
			mAlertDialog.setTitle(title);
			mAlertDialog.setMessage(message);
			mAlertDialog.show(getFragmentManager(), "error_dialog");
		});
	}

	private void submitLoginRegistration() throws Exception {
		LoginRegisterAdapter adapter = (LoginRegisterAdapter)mListView.getAdapter();
		// Only the cells currently shown are validated, so login checks just the username and
		// password.
		LoginRegisterType[] cells = adapter.mActiveCells;

		boolean isValid = true;
		// Keeps the last specific message; for example, registering with a bad email and a
		// 3-character password reports only the password message, because PASSWORD comes later in
		// the array.
		String err = "";

		for (LoginRegisterType type : cells) {
			switch (type) {
				case EMAIL :
					if (mTemporaryUser.getEmail().length() == 0) {
						isValid = false;
					}
					else {
						if (UserProfile.isValidEmailAddress(mTemporaryUser.getEmail()) == false) {
							isValid = false;
							err = "Please make sure you enter a valid email address";
						}
					}
					break;
				case USERNAME:
					if (mTemporaryUser.getUsername().length() == 0) {
						isValid = false;
					}
					else {
						if (StringUtils.isAlphanumeric(mTemporaryUser.getUsername()) == false) {
							isValid = false;
							err = "Please make sure the username contains alphanumeric characters only.";
						}
						else {
							if (mTemporaryUser.getUsername().contains(" ")) {
								isValid = false;
								err = "Please make sure the username does not contain any spaces.";
							}
						}
					}
					break;
				case PASSWORD:
					// Length must be 4 to 32 inclusive; for example, 3 characters fails, 4 passes
					// and 33 fails.
					if (mInputPassword.length() < 4 || mInputPassword.length() > 32) {
						isValid = false;
						err = "Please make sure the password you entered is between 4 and 32 characters long";
					}
					else {
						if (mInputPassword.contains(" ")) {
							isValid = false;
							err = "Please make sure the password does not contain any spaces";
						}
						else {
							String pattern = "[^0-9a-zA-Z-~!@#$%^&\\*\\_+=`|(){}[:;\"'<>,.?]]";
							Pattern myPattern = Pattern.compile(pattern,  Pattern.CASE_INSENSITIVE);
							Matcher m = myPattern.matcher(mInputPassword);
							// find() succeeds if any part of the password matches the
							// character-class pattern, and such a match fails validation.
							if (m.find()) {
								isValid = false;
								err = "Please only use alphanumeric characters in your password.";
							}
						}
					}
					break;
			}
		}

		if (isValid == false) {
			// show error describing which thing isn't valid
			mAlertDialog = new AlertDialogFragment();
			mAlertDialog.setTitle("Input Error");
			// An empty field sets isValid without a message, so the generic text appears only when
			// no specific error was recorded.
			err = (err.length() > 0) ? err : "Please make sure all of the required information is provided.";
			mAlertDialog.setMessage(err);
			mAlertDialog.show(getFragmentManager(), "error_dialog");
		}
		else {

			// make a server call - either register or
			// make the id field available from user profile and get userprofile saved - login and sync account
			final OkHttpClient client = new OkHttpClient();
			// The HUD is non-cancellable, so it stays up until a callback dismisses it.
			final KProgressHUD hud = KProgressHUD.create(this, KProgressHUD.Style.SPIN_INDETERMINATE);
			if (isRegistering) {
				hud.setLabel("Registering").setCancellable(false).setAnimationSpeed(2).setDimAmount(0.5f);
				hud.show();
				// The password field carries the encrypted form, and reg-gender carries the
				// toggled "M"/"F" value.
				FormBody.Builder bodyBuilder = new FormBody.Builder()
						.add("username", mTemporaryUser.getUsername())
						.add("email", mTemporaryUser.getEmail())
						.add("first_name", mTemporaryUser.getFirstName())
						.add("last_name", mTemporaryUser.getLastName())
						.add("weight", "0")
						.add("reg-gender", mTemporaryUser.getGender())
						.add("password", mTemporaryUser.getEncryptedPassword(mInputPassword))
						.add("from_android", "yes")
						.add("opted_in", "yes");

				// source stays null when the intent had no REG_SOURCE_KEY extra; an empty string
				// form is also left out.
				if (source != null) {
					String sourceString = source.toString();
					if (sourceString.length() > 0) {
						bodyBuilder.add("reg-source", sourceString);
					}
				}


				final RequestBody formBody = bodyBuilder.build();

				final Request request = new Request.Builder()
						.url("https://app-server.example/vRdOmUR4Zq/Lz5lyT1/register5.php")
						.post(formBody)
						.build();

				// enqueue returns at once, and OkHttp runs these callbacks on a background thread,
				// not the UI thread.
				client.newCall(request).enqueue(new Callback()
				{
					@Override
					public void onFailure(Call call, IOException e)
					{
						Log.d(TAG, "Registration - FAILED");
						// In registration, a transport failure dismisses the HUD and logs but
						// shows no dialog.
						hud.dismiss();
					}

					@Override
					public void onResponse(Call call, Response response) throws IOException
					{
						hud.dismiss();
						if (response.isSuccessful()) {
							try
							{
								String responseString = response.body().string();
								JSONObject jsonResponse = new JSONObject(responseString);
								// optBoolean returns false when "success" is missing, so a reply
								// without it goes to the error branch.
								if (jsonResponse.optBoolean("success")) {
									// successfully registered - we shall save our user here
									mTemporaryUser.setmUserID(jsonResponse.optInt("new_user_id", 0));
									UserProfile.saveFromRegistration(mTemporaryUser, LoginRegisterActivity.this);

									// finish and return to calling activity
									new Handler(getMainLooper()).post(new Runnable()
									{
										@Override
										public void run()
										{
											// Notifies in-process receivers registered for this
											// action through LocalBroadcastManager before the
											// screen closes.
											Intent menuIntent = new Intent("meal-notification-responder");
											menuIntent.putExtra("m", "meal-notification-responder");
											LocalBroadcastManager.getInstance(LoginRegisterActivity.this).sendBroadcast(menuIntent);

											Intent intent = new Intent();
											// The caller receives these extras with RESULT_OK;
											// registration also adds settings_refresh_from_reg.
											intent.putExtra("settings_should_refresh", "true");
											intent.putExtra("settings_refresh_from_reg", true);
											setResult(RESULT_OK, intent);
											finish();
										}
									});
								}
								else {
									// The server's reason text is shown when present; otherwise
									// the generic error description is used.
									String reasonString = jsonResponse.optString("reason", API.ErrorType.genericError.errorDescription());
									showError("Registration Error", reasonString);
								}
							} catch (JSONException e) {
								showError("Registration Error", API.ErrorType.genericError.errorDescription());
								e.printStackTrace();
							}
						}
						else {
							showError("Registration Error", "There was a problem creating your account. Please check your network connection and try again.");
						}
					}
				});

			}
			else if (!isRegistering) {
				hud.setLabel("Logging In").setCancellable(false).setAnimationSpeed(2).setDimAmount(0.5f);
				hud.show();

				RequestBody formBody = new FormBody.Builder()
						.add("username", mTemporaryUser.getUsername())
						.add("password", mTemporaryUser.getEncryptedPassword(mInputPassword))
						.build();

				final Request request = new Request.Builder()
						.url("https://app-server.example/vRdOmUR4Zq/Lz5lyT1/login4-0.php")
						.post(formBody)
						.build();

				client.newCall(request).enqueue(new Callback()
				{
					@Override
					public void onFailure(Call call, IOException e)
					{
						Log.d(TAG, "Login - FAILED");
						hud.dismiss();
						showError("Login Error", "There was a problem logging in. Please check your network connection and try again.");
					}

					@Override
					public void onResponse(Call call, Response response) throws IOException
					{
						hud.dismiss();
						if (response.isSuccessful()) {
							try
							{
								String responseString = response.body().string();
								final JSONObject results = new JSONObject(responseString);
								// A top-level "results" object is what marks a successful login;
								// its absence leads to the reason-or-default message below.
								if (results.has("results")) {
									// we shall call save from login
									UserProfile.saveFromLogin(results.getJSONObject("results"), results.optJSONObject("profile_image"), LoginRegisterActivity.this);

									if (results.has("social_settings")) {
										JSONObject settings = results.optJSONObject("social_settings");
										// social_settings is saved only when it is present and is
										// a JSON object.
										if (settings != null)
											SocialSettings.saveFromSync(settings);
									}
									new Handler(getMainLooper()).post(new Runnable()
									{
										@Override
										public void run()
										{
											Intent menuIntent = new Intent("meal-notification-responder");
											menuIntent.putExtra("m", "meal-notification-responder");
											LocalBroadcastManager.getInstance(LoginRegisterActivity.this).sendBroadcast(menuIntent);

											Toast.makeText(LoginRegisterActivity.this, "You have successfully logged in", Toast.LENGTH_SHORT).show();

											Intent intent = new Intent();
											intent.putExtra("settings_should_refresh", "true");
											// The "conflict" key is only tested for presence; its
											// value is never read.
											if (results.has("conflict")) {
												intent.putExtra("should_handle_conflict", true);
											}
											setResult(RESULT_OK, intent);

											finish();
										}
									});
								}
								else {
									String errorMessage = "There was a problem performing the login. Please contact customer support for assistance. (Code 131)";
									if (results.has("reason")) {
										errorMessage = results.getString("reason");
									}
									showError("Login Error", errorMessage);
								}
							} catch (JSONException e) {
								showError("Login Error", API.ErrorType.genericError.errorDescription());
							}
						}
						else {
							// The unread response is closed here, since the success branch is the
							// only one that consumes the body.
							response.close();
							showError("Login Error", API.ErrorType.genericError.errorDescription());
						}
					}
				});
			}
		}
	}

	/**
	 * Inner class so it can read isRegistering, mTemporaryUser and mInputPassword directly; row
	 * content always comes from those fields, not from the adapter.
	 */
	private class LoginRegisterAdapter extends BaseAdapter
	{


		private LoginRegisterType[] mActiveCells;
		private Context mContext;

		public LoginRegisterAdapter(Context context, LoginRegisterType[] cells) {
			mContext = context;
			mActiveCells = cells;
		}

		@Override
		public int getCount()
		{
			// Login mode adds one row past the cells; for example, 2 login cells give 3 rows, and
			// row 2 is the reset row, while registration shows exactly 7 rows.
			return isRegistering ? mActiveCells.length : mActiveCells.length + 1;
		}

		@Override
		public Object getItem(int i)
		{
			// Any index past the cell array maps to the "reset" marker, which onItemClick and
			// getView both test for.
			return (i < mActiveCells.length ? mActiveCells[i] : "reset");
		}

		@Override
		public long getItemId(int i)
		{
			return 0;
		}

		@Override
		public int getViewTypeCount()
		{
			// With a single view type, a recycled convertView may hold any of the layouts, so each
			// branch below checks the tag's holder type and re-inflates on a mismatch.
			return 1;
		}

		@Override
		public int getItemViewType(int position)
		{
			return 0;
		}

		@Override
		public View getView(int i, View convertView, ViewGroup viewGroup)
		{
			Object o = getItem(i);
			if (o instanceof LoginRegisterType) {
				LoginRegisterType activeType = (LoginRegisterType)o;
				if (activeType == LoginRegisterType.SPACER) {
					// Spacer rows are inflated fresh each time and never reuse convertView.
					return getLayoutInflater().inflate(R.layout.spacer_list_item, null);
				}


				if (isRegistering) {
					if (convertView == null || !(convertView.getTag() instanceof DefaultInputListView)) {
						convertView = getLayoutInflater().inflate(R.layout.default_input_list_item, null);
						DefaultInputListView holder = new DefaultInputListView(convertView, null);
						convertView.setTag(holder);
					}
					DefaultInputListView holder = (DefaultInputListView) convertView.getTag();
					// Colour and secure flag are reset on every bind because a recycled password
					// row would otherwise mask the next field.
					holder.setBackgroundColor(Color.WHITE);
					holder.inputIsSecure(false);
					switch (activeType)
					{
						case FIRSTNAME:
							holder.configure(activeType.displayTitle(), mTemporaryUser.getFirstName());
							break;
						case LASTNAME:
							holder.configure(activeType.displayTitle(), mTemporaryUser.getLastName());
							break;
						case GENDER:
							holder.configure(activeType.displayTitle(), mTemporaryUser.getGender());
							break;
						case USERNAME:
							holder.configure(activeType.displayTitle(), mTemporaryUser.getUsername());
							break;
						case EMAIL:
							holder.configure(activeType.displayTitle(), mTemporaryUser.getEmail());
							break;
						case PASSWORD:
							holder.configure(activeType.displayTitle(), mInputPassword);
							holder.inputIsSecure(true);
							break;
						case SPACER:
							holder.configure("", "");
							break;
					}
					holder.setInputPlaceholderColor(MyApplication.getAppColor(R.color.lightGrayTextColor));
				}
				else {
					// Login rows edit inline: the delegates below write typed text straight into
					// mTemporaryUser and mInputPassword, with no dialog step.
					if (convertView == null || !(convertView.getTag() instanceof InputViewHolder)) {
						convertView = getLayoutInflater().inflate(R.layout.list_item_input_label, null);
						final InputViewHolderLabel holder = new InputViewHolderLabel(convertView);
						convertView.setTag(holder);
					}
					final InputViewHolderLabel holder = (InputViewHolderLabel) convertView.getTag();
					if (activeType == LoginRegisterType.USERNAME) {
						holder.setInputType(InputViewHolder.MMInputType.ALPHANUM);
						holder.configureWithTitle("Username", mTemporaryUser.getUsername(), new InputViewHolder.InputHolderDelegate()
						{
							@Override
							public void inputViewHolderEnteredText(InputViewHolder viewHolder, InputViewHolder.InputHolderStatus status, String value)
							{
								mTemporaryUser.setUsername(value);
							}
						});
					}else if (activeType == LoginRegisterType.PASSWORD) {
						holder.setInputType(InputViewHolder.MMInputType.PASSWORD);
						holder.configureWithTitle("Password", mInputPassword, new InputViewHolder.InputHolderDelegate()
						{
							@Override
							public void inputViewHolderEnteredText(InputViewHolder viewHolder, InputViewHolder.InputHolderStatus status, String value)
							{
								mInputPassword = value;
							}
						});
					}


				}
			}
			else {
				// reset password
				if (convertView == null || !(convertView.getTag() instanceof DefaultListView)) {
					// The reset row is reached only in login mode, where getItem returns "reset"
					// for the last index.
					convertView = LayoutInflater.from(LoginRegisterActivity.this).inflate(R.layout.default_list_item, null);
					DefaultListView holder = new DefaultListView(convertView);
					holder.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
					convertView.setTag(holder);
				}
				DefaultListView holder = (DefaultListView) convertView.getTag();
				holder.titleLabel.setTextSize(14);
				holder.setBackgroundColor(MyApplication.getAppColor(R.color.tableBG242));
				holder.configure("Forgot Password");
			}
			return convertView;
		}

		/**
		 * Also used for the login array despite its name; it replaces the shown cells and
		 * refreshes the list.
		 */
		public void setRegister(LoginRegisterType[] registerCells) {
			mActiveCells = registerCells;
			notifyDataSetChanged();
		}
	}

	private enum LoginRegisterType
	{
		FIRSTNAME,
		LASTNAME,
		GENDER,
		USERNAME,
		EMAIL,
		PASSWORD,
		SPACER;

		/**
		 * SPACER falls through every case and gets an empty title.
		 */
		protected String displayTitle() {
			String title = "";
			switch (this) {
				case FIRSTNAME:
					title = "First Name";
					break;
				case LASTNAME:
					title = "Last Name";
					break;
				case GENDER:
					title = "Gender";
					break;
				case USERNAME:
					title = "Username";
					break;
				case EMAIL:
					title = "Email";
					break;
				case PASSWORD:
					title = "Password";
					break;
			}
			return title;
		}
	}

	// this is our key to how we get into the reg workflow
	private MMAPI.RegistrationSource source;
}
