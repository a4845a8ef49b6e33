/*
 * Connects the views of a UserFragment's inflated layout to the fragment's fields, and routes
 * clicks on eight of those views to the fragment's handler methods. The constructor looks up every
 * view by id inside source and fails if an id is missing or a view has the wrong widget type. Each
 * clickable view is also kept in a private field so that unbind can clear its listener later.
 * unbind drops every reference and may run only once per binding.
 */
package be.cylaro.cylaro.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import be.cylaro.cylaro.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialEditText;

public class UserFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind sets it to null; unbind uses that null to detect a
   * second call.
   */
  private UserFragment target;

  /**
   * Each of these fields keeps one view that was given a click listener, so unbind can remove that
   * listener without looking the view up again.
   */
  private View birthdayView;

  private View avatarView;

  private View blockView;

  private View genderView;

  private View countryView;

  private View changePasswordView;

  private View logoutView;

  private View submitContestView;

  /**
   * source must be the root of a layout that holds every id looked up below. Lookups run in order,
   * so if one fails with its quoted description, the fields assigned before it stay set on the
   * fragment.
   */
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    // Reused as a scratch variable for each view that needs both a field and a click listener.
    View view;
    target.mLoaderView = Utils.findRequiredView(source, R.id.view_loader, "field 'mLoaderView'");
    target.mLayoutView = Utils.findRequiredView(source, R.id.layout, "field 'mLayoutView'");
    // The description names both the field and the handler method, so a missing id reports both in
    // its error.
    view = Utils.findRequiredView(source, R.id.block, "field 'mBlockView' and method 'onClickBlock'");
    target.mBlockView = view;
    blockView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls onClickBlock only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBlock();
      }
    });
    // findRequiredViewAsType does the lookup and the type cast in one step, because this view
    // needs no listener.
    target.mCompleteProfileView = Utils.findRequiredViewAsType(source, R.id.complete_profile, "field 'mCompleteProfileView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.avatar, "field 'mAvatarView' and method 'onClickAvatar'");
    // castView checks the type for the typed field, while the same view is kept untyped in
    // avatarView for unbinding.
    target.mAvatarView = Utils.castView(view, R.id.avatar, "field 'mAvatarView'", ImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAvatar();
      }
    });
    target.mEmailView = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmailView'", EditText.class);
    target.mFirstnameView = Utils.findRequiredViewAsType(source, R.id.firstname, "field 'mFirstnameView'", EditText.class);
    target.mLastnameView = Utils.findRequiredViewAsType(source, R.id.lastname, "field 'mLastnameView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.birthday, "field 'mBirthdayView' and method 'onClickBirthday'");
    target.mBirthdayView = Utils.castView(view, R.id.birthday, "field 'mBirthdayView'", MaterialEditText.class);
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBirthday();
      }
    });
    view = Utils.findRequiredView(source, R.id.gender, "field 'mGenderView' and method 'onClickGender'");
    target.mGenderView = Utils.castView(view, R.id.gender, "field 'mGenderView'", EditText.class);
    genderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGender();
      }
    });
    target.mStreetView = Utils.findRequiredViewAsType(source, R.id.street, "field 'mStreetView'", EditText.class);
    target.mNumberView = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumberView'", EditText.class);
    target.mBusView = Utils.findRequiredViewAsType(source, R.id.bus, "field 'mBusView'", EditText.class);
    target.mZipView = Utils.findRequiredViewAsType(source, R.id.zip, "field 'mZipView'", EditText.class);
    target.mCityView = Utils.findRequiredViewAsType(source, R.id.city, "field 'mCityView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.country, "field 'mCountryView' and method 'onClickCountry'");
    target.mCountryView = Utils.castView(view, R.id.country, "field 'mCountryView'", EditText.class);
    countryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCountry();
      }
    });
    target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhoneView'", EditText.class);
    // The change-password row is stored as a plain View, so any widget type at this id is
    // accepted.
    view = Utils.findRequiredView(source, R.id.change_password, "field 'mChangePasswordView' and method 'onClickPassword'");
    target.mChangePasswordView = view;
    changePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPassword();
      }
    });
    // The separator line is bound without a listener; the fragment only keeps it as a field.
    target.mChangePasswordLineView = Utils.findRequiredView(source, R.id.change_password_line, "field 'mChangePasswordLineView'");
    target.textViewGdprDisclaimer = Utils.findRequiredViewAsType(source, R.id.textViewGdprDisclaimer, "field 'textViewGdprDisclaimer'", TextView.class);
    // The three language switches must be Switch widgets in the layout, otherwise the typed lookup
    // fails.
    target.mDutchSwitch = Utils.findRequiredViewAsType(source, R.id.switch_nl, "field 'mDutchSwitch'", Switch.class);
    target.mFrenchSwitch = Utils.findRequiredViewAsType(source, R.id.switch_fr, "field 'mFrenchSwitch'", Switch.class);
    target.mEnglishSwitch = Utils.findRequiredViewAsType(source, R.id.switch_en, "field 'mEnglishSwitch'", Switch.class);
    target.mQuestionReferenceView = Utils.findRequiredViewAsType(source, R.id.question_reference, "field 'mQuestionReferenceView'", EditText.class);
    target.mQuestionComicsView = Utils.findRequiredViewAsType(source, R.id.question_comics, "field 'mQuestionComicsView'", EditText.class);
    target.mQuestionStoreView = Utils.findRequiredViewAsType(source, R.id.question_store, "field 'mQuestionStoreView'", EditText.class);
    // Logout and submit-contest are bound as plain Views with listeners, like the block and
    // password rows.
    view = Utils.findRequiredView(source, R.id.logout, "field 'mLogoutButton' and method 'onClickLogout'");
    target.mLogoutButton = view;
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogout();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_contest, "field 'mSubmitContestButton' and method 'onClickSubmitContest'");
    target.mSubmitContestButton = view;
    submitContestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmitContest();
      }
    });
  }

  /**
   * this.target is cleared before any other work, so a second call throws at once instead of
   * touching fields that are already null.
   */
  @Override
  public void unbind() {
    UserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every bound field to null stops the fragment from keeping views of a layout it no
    // longer shows.
    target.mLoaderView = null;
    target.mLayoutView = null;
    target.mBlockView = null;
    target.mCompleteProfileView = null;
    target.mAvatarView = null;
    target.mEmailView = null;
    target.mFirstnameView = null;
    target.mLastnameView = null;
    target.mBirthdayView = null;
    target.mGenderView = null;
    target.mStreetView = null;
    target.mNumberView = null;
    target.mBusView = null;
    target.mZipView = null;
    target.mCityView = null;
    target.mCountryView = null;
    target.mPhoneView = null;
    target.mChangePasswordView = null;
    target.mChangePasswordLineView = null;
    target.textViewGdprDisclaimer = null;
    target.mDutchSwitch = null;
    target.mFrenchSwitch = null;
    target.mEnglishSwitch = null;
    target.mQuestionReferenceView = null;
    target.mQuestionComicsView = null;
    target.mQuestionStoreView = null;
    target.mLogoutButton = null;
    target.mSubmitContestButton = null;

    // Each listener is an anonymous class that holds the final target reference. Removing the
    // listeners breaks the link from the views back to the fragment, and then the kept views are
    // released.
    blockView.setOnClickListener(null);
    blockView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    genderView.setOnClickListener(null);
    genderView = null;
    countryView.setOnClickListener(null);
    countryView = null;
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    submitContestView.setOnClickListener(null);
    submitContestView = null;
  }
}
