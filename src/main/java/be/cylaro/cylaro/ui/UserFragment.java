/*
 * Shows and edits the signed-in user's profile in one of three modes set by the "mode" argument:
 * read-only profile, profile edit, or contest entry. Each mode hides different controls and
 * inflates a different options menu. Data moves through bus events: the fragment posts load, save
 * and upload requests, and the @Subscribe handlers apply the responses, with the shared mUser as
 * the model that the views are filled from and written back into. Choice fields (questions,
 * country, gender, birthday) keep their chosen value in the view's tag, and save() reads that tag
 * instead of the displayed text. Saving, avatar upload and question or country lookups each finish
 * by reloading the user or by reopening the list once the response arrives.
 */
package be.cylaro.cylaro.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;

import be.cylaro.cylaro.Constants;
import be.cylaro.cylaro.R;
import be.cylaro.cylaro.events.LoadCountriesEvent;
import be.cylaro.cylaro.events.LoadQuestionAnswersEvent;
import be.cylaro.cylaro.events.LoadUserEvent;
import be.cylaro.cylaro.events.LogoutEvent;
import be.cylaro.cylaro.events.SaveUserEvent;
import be.cylaro.cylaro.events.UploadAvatarEvent;
import be.cylaro.cylaro.events.response.AvatarUploadedEvent;
import be.cylaro.cylaro.events.response.CountriesLoadedEvent;
import be.cylaro.cylaro.events.response.QuestionAnswersLoadedEvent;
import be.cylaro.cylaro.events.response.UserLoadedEvent;
import be.cylaro.cylaro.events.response.UserUpdatedEvent;
import be.cylaro.cylaro.helper.StringHelper;
import be.cylaro.cylaro.model.Answer;
import be.cylaro.cylaro.model.Answers;
import be.cylaro.cylaro.model.Country;
import be.cylaro.cylaro.model.Language;
import be.cylaro.cylaro.model.User;
import be.cylaro.cylaro.ui.helper.UiHelper;
import be.cylaro.cylaro.util.SpanUtils;
import be.cylaro.cylaro.util.WrappedLinkMovementMethod;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.facebook.login.LoginManager;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.single.PermissionListener;
import com.kbeanie.multipicker.api.CacheLocation;
import com.kbeanie.multipicker.api.CameraImagePicker;
import com.kbeanie.multipicker.api.ImagePicker;
import com.kbeanie.multipicker.api.Picker;
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.joda.time.DateTime;

public class UserFragment extends BaseFragment implements DatePickerFragment.DatePickerListener, ImagePickerCallback {

	/**
	 * Request code handed to ProfileEditActivity when the edit action is chosen from the profile
	 * menu.
	 */
	public static final int REQUEST_PROFILE_EDIT = 0x01;

	@BindView(R.id.view_loader)
	View mLoaderView;
	@BindView(R.id.layout)
	View mLayoutView;
	@BindView(R.id.firstname)
	EditText mFirstnameView;

	@BindView(R.id.lastname)
	EditText mLastnameView;

	@BindView(R.id.email)
	EditText mEmailView;

	@BindView(R.id.question_reference)
	EditText mQuestionReferenceView;

	@BindView(R.id.question_comics)
	EditText mQuestionComicsView;

	@BindView(R.id.question_store)
	EditText mQuestionStoreView;

	@BindView(R.id.birthday)
	MaterialEditText mBirthdayView;

	@BindView(R.id.gender)
	EditText mGenderView;

	@BindView(R.id.street)
	EditText mStreetView;

	@BindView(R.id.number)
	EditText mNumberView;

	@BindView(R.id.bus)
	EditText mBusView;

	@BindView(R.id.zip)
	EditText mZipView;

	@BindView(R.id.city)
	EditText mCityView;

	@BindView(R.id.country)
	EditText mCountryView;

	@BindView(R.id.phone)
	EditText mPhoneView;

	@BindView(R.id.switch_nl)
	Switch mDutchSwitch;

	@BindView(R.id.switch_fr)
	Switch mFrenchSwitch;

	@BindView(R.id.switch_en)
	Switch mEnglishSwitch;

	@BindView(R.id.change_password)
	View mChangePasswordView;

	@BindView(R.id.change_password_line)
	View mChangePasswordLineView;

	@BindView(R.id.logout)
	View mLogoutButton;

	@BindView(R.id.complete_profile)
	TextView mCompleteProfileView;

	@BindView(R.id.submit_contest)
	View mSubmitContestButton;

	@BindView(R.id.block)
	View mBlockView;

	@BindView(R.id.textViewGdprDisclaimer)
	TextView textViewGdprDisclaimer;

	@BindView(R.id.avatar)
	ImageView mAvatarView;

	private User mUser;

	/**
	 * Pickers are kept in fields so onActivityResult can submit the result to the same instance.
	 * After recreation they are null, and onActivityResult then builds new ones.
	 */
	private CameraImagePicker cameraPicker;
	private ImagePicker imagePicker;

	/**
	 * Values of the "mode" argument. They decide which views onCreateView hides, which menu is
	 * inflated and what a successful save does next.
	 */
	public static final int MODE_PROFILE = 1;
	public static final int MODE_PROFILE_EDIT = 2;
	public static final int MODE_CONTEST = 3;

	/**
	 * Stays MODE_CONTEST when the fragment is created without a "mode" argument.
	 */
	private int mMode = MODE_CONTEST;

	/**
	 * Set only after a successful save in MODE_PROFILE_EDIT, so the next successful user reload
	 * finishes the activity instead of refreshing the form.
	 */
	private boolean mCloseAfterRefresh = false;

	/**
	 * Null until a countries load succeeds; showCountries uses null to decide between showing the
	 * list and requesting it.
	 */
	private List<Country> mCountries;

	/**
	 * Stores the mode in the arguments, where onCreateView reads it back.
	 */
	public static UserFragment newInstance(int mode) {
		UserFragment fragment = new UserFragment();
		Bundle args = new Bundle();
		args.putInt("mode", mode);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needed so onCreateOptionsMenu is called to add the mode's menu.
		setHasOptionsMenu(true);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = View.inflate(getActivity(), R.layout.fragment_user, null);
		ButterKnife.bind(this, view);

		Bundle args = getArguments();
		if (args != null && args.containsKey("mode")) {
			mMode = getArguments().getInt("mode");
		}

		// Question ids 1 to 3 map to their fields. The same ids key the mQuestionAnswers cache and
		// are sent in LoadQuestionAnswersEvent.
		mQuestionsEditTextMap.put(1, mQuestionReferenceView);
		mQuestionsEditTextMap.put(2, mQuestionComicsView);
		mQuestionsEditTextMap.put(3, mQuestionStoreView);

		// Each field opens the answer list for its own question id, captured from the map entry.
		for (Map.Entry<Integer, EditText> pair : mQuestionsEditTextMap.entrySet()) {
			pair.getValue().setOnClickListener(v -> showQuestionAnswerForQuestionId(pair.getKey()));
		}

		// Only the read-only profile mode disables the form; the other modes leave mBlockView
		// hidden.
		setFormEnabled(mMode != MODE_PROFILE);

		// Each mode hides the controls that do not belong to it. Profile keeps logout but has no
		// submit button, edit keeps the password change, and contest keeps the submit button and
		// the completion text. An unknown mode hides nothing.
		switch (mMode) {
			case MODE_PROFILE:
				mLayoutView.requestFocus();
				mCompleteProfileView.setVisibility(View.GONE);
				mChangePasswordView.setVisibility(View.GONE);
				mChangePasswordLineView.setVisibility(View.GONE);
				mSubmitContestButton.setVisibility(View.GONE);
				break;
			case MODE_PROFILE_EDIT:
				mEmailView.requestFocus();
				mCompleteProfileView.setVisibility(View.GONE);
				mSubmitContestButton.setVisibility(View.GONE);
				mLogoutButton.setVisibility(View.GONE);
				break;
			case MODE_CONTEST:
				mEmailView.requestFocus();
				mChangePasswordView.setVisibility(View.GONE);
				mChangePasswordLineView.setVisibility(View.GONE);
				mLogoutButton.setVisibility(View.GONE);
				break;
			default:

				break;
		}

		// Link spans in the disclaimer open their URL through openBrowser. The callback returns
		// Unit because the helper takes a Kotlin function.
		textViewGdprDisclaimer.setText(SpanUtils.INSTANCE.handleLinks(
				view.getContext(),
				R.string.profile_gdprDisclaimer_label,
				url -> {
					openBrowser(url);
					return Unit.INSTANCE;
				}));

		// Without a link movement method the spans would not react to taps.
		textViewGdprDisclaimer.setMovementMethod(WrappedLinkMovementMethod.Companion.getInstance(view.getContext()));

		return view;
	}

	@Override
	public void onCreateOptionsMenu(@NotNull Menu menu, @NotNull MenuInflater inflater) {
		// Contest mode adds no menu items; saving there goes through the submit button instead.
		switch (mMode) {
			case MODE_PROFILE:
				inflater.inflate(R.menu.user, menu);
				break;
			case MODE_PROFILE_EDIT:
				inflater.inflate(R.menu.user_edit, menu);
				break;
			case MODE_CONTEST:

				break;
		}
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_edit:
				ProfileEditActivity.startActivity(this, REQUEST_PROFILE_EDIT);
				return true;
			case R.id.action_save:
				save();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Uses the user cached by the user service when there is one. Otherwise it requests the
		// user over the bus, and onUserLoaded fills the form.
		if (getUserService().getUser() == null) {
			refreshUser();
		} else {
			mUser = getUserService().getUser();
			updateUser();
		}
		// Moves focus back to the layout so that no field of the read-only form starts focused.
		if (mMode == MODE_PROFILE) {
			mLayoutView.requestFocus();
		}
	}

	/**
	 * Only posts the request; the result arrives in onUserLoaded, which also hides the loader.
	 */
	public void refreshUser() {

		getBus().post(new LoadUserEvent());
	}

	@Subscribe
	public void onUserLoaded(UserLoadedEvent event) {
		// On success the user is stored in the service first, so mUser and later onResume calls
		// read the same object.
		if (event.isSucces()) {
			getUserService().setUser(event.getResult().getUser());
			mUser = getUserService().getUser();
			// After a successful edit-mode save the form is not refreshed; the activity closes
			// once fresh data is in the service.
			if (mCloseAfterRefresh) {
				getActivity().finish();
			} else {
				updateUser();
				setLoading(false);
			}
		} else {
			// On failure the form keeps its current content and only the loader is hidden.
			setLoading(false);
		}
	}

	@Subscribe
	public void onUserUpdated(UserUpdatedEvent event) {
		// The close flag must be set before refreshUser posts the reload, because onUserLoaded
		// checks it when the response arrives. In contest mode the activity advances straight away
		// while the reload is still running.
		if (event.isSucces()) {
			if (mMode == MODE_PROFILE_EDIT) {
				mCloseAfterRefresh = true;
			} else if (mMode == MODE_CONTEST && getActivity() instanceof ContestActivity) {
				((ContestActivity) getActivity()).nextStep();
			}
			refreshUser();
		} else {
			// A failed save leaves the form as typed, so the user can correct it and save again.
			setLoading(false);
			Toast.makeText(getActivity(), event.getFailure().toString(), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Copies mUser into the views. Choice fields also get tags, and save() reads those tags rather
	 * than the text.
	 */
	private void updateUser() {
		if (mUser == null) {
			return;
		}
		mEmailView.setText(mUser.getEmail());
		mFirstnameView.setText(mUser.getFirstname());
		mLastnameView.setText(mUser.getLastname());
		// Answers with id 0 or below count as not chosen and leave the field as it was.
		if (mUser.getReference() != null && mUser.getReference().getId() > 0) {
			mQuestionReferenceView.setTag(mUser.getReference());
			mQuestionReferenceView.setText(mUser.getReference().getTitle());
		}
		if (mUser.getComics() != null && mUser.getComics().getId() > 0) {
			mQuestionComicsView.setTag(mUser.getComics());
			mQuestionComicsView.setText(mUser.getComics().getTitle());
		}
		if (mUser.getStore() != null && mUser.getStore().getId() > 0) {
			mQuestionStoreView.setTag(mUser.getStore());
			mQuestionStoreView.setText(mUser.getStore().getTitle());
		}
		// The all-zero date is treated like an empty birthday. The tag holds the date printed by
		// Constants.DATE_PARSER, which is what save() sends back, while the text shows
		// getBirthdayString().
		if (StringUtils.isNotEmpty(mUser.getBirthday()) && !mUser.getBirthday().equals("0000-00-00")) {
			DateTime date = mUser.getBirthdayDate();
			mBirthdayView.setTag(Constants.DATE_PARSER.print(date));
			mBirthdayView.setText(mUser.getBirthdayString());
		}
		// The stored API value is mapped to an enum. An unknown value leaves the gender field and
		// its tag unchanged, and save() then stops while that tag is null.
		User.Gender gender = User.Gender.findByApiValue(mUser.getGender());
		if (gender != null) {
			mGenderView.setText(gender.getNameRes());
			mGenderView.setTag(gender.getApiValue());
		}
		mStreetView.setText(mUser.getStreet());
		mNumberView.setText(mUser.getNr());
		mBusView.setText(mUser.getBus());
		mZipView.setText(mUser.getZip());
		mCityView.setText(mUser.getLocation());
		if (mUser.getCountry() != null) {
			mCountryView.setTag(mUser.getCountry());
			mCountryView.setText(mUser.getCountry().getTitle());
		}
		mPhoneView.setText(mUser.getTelephone());
		// Only the codes nl, fr and en are shown; other codes are ignored. A switch whose language
		// is missing from the list keeps its current state.
		if (mUser.getLanguages() != null) {
			for (Language language : mUser.getLanguages()) {
				switch (language.getCode()) {
					case "nl":
						mDutchSwitch.setChecked(language.isEnabled());
						break;
					case "fr":
						mFrenchSwitch.setChecked(language.isEnabled());
						break;
					case "en":
						mEnglishSwitch.setChecked(language.isEnabled());
						break;
				}
			}
		}
		updateAvatar();
	}

	/**
	 * Clearing any pending Glide request on the view first keeps an older load from replacing the
	 * new avatar. The clear is skipped while the fragment has no context.
	 */
	private void updateAvatar() {
		if (mUser == null) {
			return;
		}
		if(getContext() != null) {
			Glide.with(getContext()).clear(mAvatarView);
		}
		UiHelper.loadImage(mAvatarView, mUser.getAvatar(), R.drawable.user_placeholder);
	}

	@OnClick(R.id.avatar)
	public void onClickAvatar() {
		showAvatarDialog();
	}

	@OnClick(R.id.birthday)
	public void onClickBirthday() {
		showDatePickerDialog();
	}

	@OnClick(R.id.gender)
	public void onClickGender() {
		showGenderPopup();
	}

	@OnClick(R.id.change_password)
	public void onClickPassword() {
		startActivity(new Intent(getActivity(), ChangePasswordActivity.class));
	}

	@OnClick(R.id.country)
	public void onClickCountry() {
		showCountries();
	}

	@OnClick(R.id.block)
	public void onClickBlock() {
		//don't handle
	}

	@OnClick(R.id.logout)
	public void onClickLogout() {
		LoginManager.getInstance().logOut();
		getBus().post(new LogoutEvent());
		startActivity(new Intent(getActivity(), MainActivity.class));
		getActivity().finish();
	}

	/**
	 * Validates the form, writes it into mUser and posts SaveUserEvent; the response arrives in
	 * onUserUpdated. Nothing happens while no user has been loaded.
	 */
	private void save() {
		if (mUser == null) {
			return;
		}
		String email = mEmailView.getText().toString();
		String firstName = mFirstnameView.getText().toString();
		String lastName = mLastnameView.getText().toString();
		// Gender, birthday and country come from view tags, so they are null until chosen or
		// loaded. Birthday and country may stay null and are still saved.
		String gender = mGenderView.getTag() != null ? mGenderView.getTag().toString() : null;
		String birthday = mBirthdayView.getTag() != null ? mBirthdayView.getTag().toString() : null;
		String street = mStreetView.getText().toString();
		String nr = mNumberView.getText().toString();
		String bus = mBusView.getText().toString();
		String zip = mZipView.getText().toString();
		String location = mCityView.getText().toString();
		Country country = mCountryView.getTag() != null ? (Country) mCountryView.getTag() : null;
		String phone = mPhoneView.getText().toString();

		// An error is set on every invalid field. focusView keeps the first of email, first name
		// and last name that failed; gender sets an error but never takes focus.
		boolean cancel = false;
		View focusView = null;
		if (!StringHelper.isValidEmail(email)) {
			mEmailView.setError(getString(R.string.error_invalid_email));
			focusView = mEmailView;
			cancel = true;
		}
		if (StringUtils.isEmpty(firstName)) {
			mFirstnameView.setError(getString(R.string.error_field_required));
			if (focusView == null) {
				focusView = mFirstnameView;
				cancel = true;
			}
		}
		if (StringUtils.isEmpty(lastName)) {
			mLastnameView.setError(getString(R.string.error_field_required));
			if (focusView == null) {
				focusView = mLastnameView;
			}
			cancel = true;
		}
		if (gender == null) {
			mGenderView.setError(getString(R.string.error_field_required));
			cancel = true;
		}
		// When any check fails, nothing is written into mUser.
		if (cancel) {
			if (focusView != null) {
				focusView.requestFocus();
			}
		} else {
			setLoading(true);
			mUser.setEmail(email);
			mUser.setFirstname(firstName);
			mUser.setLastname(lastName);
			mUser.setBirthday(birthday);
			mUser.setGender(gender);
			mUser.setStreet(street);
			mUser.setNr(nr);
			mUser.setBus(bus);
			mUser.setZip(zip);
			mUser.setLocation(location);
			mUser.setCountry(country);
			mUser.setTelephone(phone);
			// Question answers are replaced only when a choice exists, so an unanswered question
			// keeps the user's previous value.
			if(mQuestionReferenceView.getTag() != null) {
				mUser.setReference((Answer) mQuestionReferenceView.getTag());
			}
			if(mQuestionComicsView.getTag() != null) {
				mUser.setComics((Answer) mQuestionComicsView.getTag());
			}
			if(mQuestionStoreView.getTag() != null) {
				mUser.setStore((Answer) mQuestionStoreView.getTag());
			}

			// Languages travel as a separate encoded string rather than inside mUser.
			getBus().post(new SaveUserEvent(mUser, getLanguageSettings()));
		}
	}

	/**
	 * Encodes the three switches as code|flag pairs joined by '*'. For example, Dutch and English
	 * on with French off gives "nl|1*fr|0*en|1".
	 */
	private String getLanguageSettings() {
		int nl = mDutchSwitch.isChecked() ? 1 : 0;
		int fr = mFrenchSwitch.isChecked() ? 1 : 0;
		int en = mEnglishSwitch.isChecked() ? 1 : 0;
		return String.format("nl|%s*fr|%s*en|%s", nl, fr, en);
	}

	/**
	 * The enabled state is expressed only through mBlockView: it is visible when the form is
	 * disabled and gone when it is enabled.
	 */
	private void setFormEnabled(boolean isEnabled) {
		mBlockView.setVisibility(isEnabled ? View.GONE : View.VISIBLE);
	}

	/**
	 * Stores two forms of the chosen date, with the month raised by one. Year 1990, month 4, day 7
	 * shows "7-5-1990" and tags "1990-05-07"; the tag is what save() sends.
	 */
	@Override
	public void onDatePicked(int year, int month, int day) {
		mBirthdayView.setText(String.format("%s-%s-%s", day, month + 1, year));
		mBirthdayView.setTag(String.format("%02d-%02d-%02d", year, month + 1, day));
	}

	/**
	 * Preselects the user's saved birthday when there is one. The picker reports back through
	 * onDatePicked because this fragment is set as its listener.
	 */
	public void showDatePickerDialog() {
		DatePickerFragment newFragment = new DatePickerFragment();
		if(mUser != null && mUser.getBirthdayDate() != null){
			Bundle args = new Bundle();
			args.putSerializable("initialDate", mUser.getBirthdayDate());
			newFragment.setArguments(args);
		}
		newFragment.datePickerListener = this;
		newFragment.show(getActivity().getSupportFragmentManager(), "datePicker");
	}

	/**
	 * Fills the gender field the same way updateUser does: text from the name resource and tag
	 * from the API value. An item outside the four ids changes nothing but still counts as
	 * handled.
	 */
	public void showGenderPopup() {
		PopupMenu popup = new PopupMenu(getActivity(), mGenderView);
		popup.getMenuInflater().inflate(R.menu.gender, popup.getMenu());
		popup.setOnMenuItemClickListener(item -> {
			User.Gender gender = null;
			switch (item.getItemId()) {
				case R.id.male:
					gender = User.Gender.MALE;
					break;
				case R.id.female:
					gender = User.Gender.FEMALE;
					break;
				case R.id.unknown:
					gender = User.Gender.UNKNOWN;
					break;
				case R.id.x:
					gender = User.Gender.X;
					break;
			}

			if (gender != null) {
				mGenderView.setText(gender.getNameRes());
				mGenderView.setTag(gender.getApiValue());
			}
			return true;
		});

		popup.show();
	}

	/**
	 * The first map links each question id to its field and is filled in onCreateView. The second
	 * holds the loaded answers per question id as a cache that lasts as long as the fragment.
	 */
	private HashMap<Integer, EditText> mQuestionsEditTextMap = new HashMap<>();
	private HashMap<Integer, Answers> mQuestionAnswers = new HashMap<>();

	/**
	 * With cached answers, this shows their titles and writes the chosen Answer into the field's
	 * tag and text. Without them, it shows the loader and requests the answers;
	 * onQuestionAnswersLoaded caches them and calls this method again, which then takes the first
	 * branch.
	 */
	public void showQuestionAnswerForQuestionId(int id) {
		if (mQuestionAnswers.containsKey(id)) {
			final Answers answers = mQuestionAnswers.get(id);
			String[] list = new String[answers.getAnswers().size()];
			for (int i = 0; i < answers.getAnswers().size(); i++) {
				list[i] = answers.getAnswers().get(i).getTitle();
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
			builder.setItems(list, (dialog, which) -> {
				EditText editText = mQuestionsEditTextMap.get(id);
				Answer answer = answers.getAnswers().get(which);
				editText.setTag(answer);
				editText.setText(answer.getTitle());
			});
			builder.create().show();
		} else {
			setLoading(true);
			getBus().post(new LoadQuestionAnswersEvent(id));
		}
	}

	@Subscribe
	public void onQuestionAnswersLoaded(QuestionAnswersLoadedEvent event) {
		// The loader is hidden whether or not the load succeeded. A failure leaves the cache
		// empty, so the next tap asks again.
		setLoading(false);
		if (event.isSucces()) {
			mQuestionAnswers.put(event.getQuestionId(), event.getResult());
			showQuestionAnswerForQuestionId(event.getQuestionId());
		}
	}

	/**
	 * Follows the same pattern as the question answers: show the cached list, or request it and
	 * let onCountriesLoaded call back in. The chosen Country object goes into the tag that save()
	 * reads.
	 */
	public void showCountries() {
		if (mCountries != null) {
			String[] list = new String[mCountries.size()];
			for (int i = 0; i < mCountries.size(); i++) {
				list[i] = mCountries.get(i).getTitle();
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
			builder.setItems(list, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Country country = mCountries.get(which);
					mCountryView.setTag(country);
					mCountryView.setText(country.getTitle());
				}
			});
			builder.create().show();
		} else {
			setLoading(true);
			getBus().post(new LoadCountriesEvent());
		}
	}

	/**
	 * A success with a null country list keeps mCountries null, so no dialog opens and the next
	 * tap requests again.
	 */
	@Subscribe
	public void onCountriesLoaded(CountriesLoadedEvent event) {
		setLoading(false);
		if (event.isSucces()) {
			if (event.getResult().getCountries() != null) {
				mCountries = event.getResult().getCountries();
				showCountries();
			}
		}
	}

	/**
	 * Success reloads the user so that updateAvatar shows the new image; the loader stays up until
	 * onUserLoaded hides it.
	 */
	@Subscribe
	public void onAvatarUploaded(AvatarUploadedEvent event) {
		if (event.isSucces()) {
			refreshUser();
			Toast.makeText(getActivity(), R.string.avatar_uploaded, Toast.LENGTH_SHORT).show();
		} else {
			setLoading(false);
			Toast.makeText(getActivity(), event.getFailure().toString(), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Submitting only saves when the host is ContestActivity; onUserUpdated then moves that
	 * activity to its next step.
	 */
	@OnClick(R.id.submit_contest)
	public void onClickSubmitContest() {
		if (getActivity() instanceof ContestActivity) {
			save();
		}
	}

	/**
	 * Item 0 of the avatar_picker_values array picks an image from the device; any other item
	 * takes a picture.
	 */
	private void showAvatarDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.avatar_picker_title)
				.setItems(R.array.avatar_picker_values, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (which == 0)
							pickImage();
						else
							takePicture();
					}
				});
		builder.create().show();
	}

	/**
	 * Path returned by the camera picker. It is saved with the instance state so that a recreated
	 * fragment can rebuild the picker in onActivityResult.
	 */
	private String pickerPath;

	/**
	 * Asks for storage permission and only then starts the device image picker, with this fragment
	 * as callback; a denial does nothing. The rationale step continues the request without showing
	 * an explanation.
	 */
	private void pickImage() {
		Dexter.withActivity(getActivity()).withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new PermissionListener() {
			public void onPermissionGranted(PermissionGrantedResponse response) {
				imagePicker = new ImagePicker(UserFragment.this);
				imagePicker.setCacheLocation(CacheLocation.INTERNAL_APP_DIR);
				imagePicker.shouldGenerateMetadata(true);
				imagePicker.shouldGenerateThumbnails(false);
				imagePicker.setImagePickerCallback(UserFragment.this);
				imagePicker.pickImage();
			}

			public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
				token.continuePermissionRequest();
			}

			public void onPermissionDenied(PermissionDeniedResponse response) {
			}
		}).check();
	}

	/**
	 * Needs both camera and storage permissions; if either is refused, no picker starts. The
	 * returned path is kept in pickerPath for the result.
	 */
	public void takePicture() {

		Dexter.withActivity(getActivity())
				.withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
			public void onPermissionsChecked(MultiplePermissionsReport report) {
				if (report.areAllPermissionsGranted()) {
					cameraPicker = new CameraImagePicker(UserFragment.this);
					cameraPicker.setCacheLocation(CacheLocation.INTERNAL_APP_DIR);
					cameraPicker.shouldGenerateMetadata(true);
					cameraPicker.shouldGenerateThumbnails(false);
					cameraPicker.setImagePickerCallback(UserFragment.this);
					pickerPath = cameraPicker.pickImage();
				}
			}

			public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
				token.continuePermissionRequest();
			}
		}).check();
	}

	/**
	 * Routes picker results back to the matching picker. When the fragment was recreated the
	 * picker field is null, so a fresh one is built with this fragment as callback. The camera
	 * picker is also reinitialized with pickerPath.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			// request codes of the device picker and the camera picker
			if (requestCode == Picker.PICK_IMAGE_DEVICE) {
				if (imagePicker == null) {
					imagePicker = new ImagePicker(this);
					imagePicker.setCacheLocation(CacheLocation.INTERNAL_APP_DIR);
					imagePicker.setImagePickerCallback(this);
				}
				imagePicker.submit(data);
			} else if (requestCode == Picker.PICK_IMAGE_CAMERA) {
				if (cameraPicker == null) {
					cameraPicker = new CameraImagePicker(this);
					cameraPicker.setCacheLocation(CacheLocation.INTERNAL_APP_DIR);
					cameraPicker.setImagePickerCallback(this);
					cameraPicker.reinitialize(pickerPath);
				}
				cameraPicker.submit(data);
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {
		bundle.putString("picker_path", pickerPath);
		super.onSaveInstanceState(bundle);
	}

	/**
	 * Reads back the path stored by onSaveInstanceState, so a camera result after recreation still
	 * has it.
	 */
	@Override
	public void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
		if (bundle != null) {
			if (bundle.containsKey("picker_path")) {
				pickerPath = bundle.getString("picker_path");
			}
		}
	}

	/**
	 * Only the first chosen image is uploaded, by its original path; an empty list does nothing.
	 * The result comes back in onAvatarUploaded.
	 */
	@Override
	public void onImagesChosen(List<ChosenImage> list) {
		if (list.size() > 0) {
			String path = list.get(0).getOriginalPath();
			setLoading(true);
			getBus().post(new UploadAvatarEvent(path));
		}
	}

	/**
	 * Picker errors are only shown as a toast; no upload is posted.
	 */
	@Override
	public void onError(String message) {
		Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Shared by every request path: shown before a bus request and hidden by the matching response
	 * handler.
	 */
	private void setLoading(boolean loading) {
		mLoaderView.setVisibility(loading ? View.VISIBLE : View.GONE);
	}

	/**
	 * A URL that no installed app can open is ignored without any message.
	 */
	private void openBrowser(@NonNull String url) {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException e) {
			//fail: do nothing
		}
	}
}
