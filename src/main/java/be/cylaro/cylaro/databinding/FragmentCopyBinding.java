/*
 * Maps the fragment_copy layout onto typed fields under a ScrollView root: three badge TextViews,
 * six MaterialEditText inputs, three BorderImageView photos and a LinearLayout. Callers get an
 * instance either from inflate, which creates the view tree and then calls bind, or by calling
 * bind on a tree they already inflated. bind resolves thirteen ids one after another and stops at
 * the first one that is absent. It turns that id into an exception carrying its resource name, so
 * an instance exists only when every listed view was found.
 */
package be.cylaro.cylaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.cylaro.cylaro.R;
import be.cylaro.cylaro.ui.views.BorderImageView;

import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * All fields are final and set once by the private constructor, so an instance can only come from
 * inflate or bind.
 */
public final class FragmentCopyBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView badgeFirstEdition;

  @NonNull
  public final TextView badgeLuxe;

  @NonNull
  public final TextView badgeSigned;

  @NonNull
  public final MaterialEditText coverType;

  @NonNull
  public final MaterialEditText isbn;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final MaterialEditText notes;

  @NonNull
  public final BorderImageView photoBack;

  @NonNull
  public final BorderImageView photoCenter;

  @NonNull
  public final BorderImageView photoFront;

  @NonNull
  public final MaterialEditText price;

  @NonNull
  public final MaterialEditText state;

  @NonNull
  public final MaterialEditText year;

  private FragmentCopyBinding(@NonNull ScrollView rootView, @NonNull TextView badgeFirstEdition,
      @NonNull TextView badgeLuxe, @NonNull TextView badgeSigned,
      @NonNull MaterialEditText coverType, @NonNull MaterialEditText isbn,
      @NonNull LinearLayout layout, @NonNull MaterialEditText notes,
      @NonNull BorderImageView photoBack, @NonNull BorderImageView photoCenter,
      @NonNull BorderImageView photoFront, @NonNull MaterialEditText price,
      @NonNull MaterialEditText state, @NonNull MaterialEditText year) {
    this.rootView = rootView;
    this.badgeFirstEdition = badgeFirstEdition;
    this.badgeLuxe = badgeLuxe;
    this.badgeSigned = badgeSigned;
    this.coverType = coverType;
    this.isbn = isbn;
    this.layout = layout;
    this.notes = notes;
    this.photoBack = photoBack;
    this.photoCenter = photoCenter;
    this.photoFront = photoFront;
    this.price = price;
    this.state = state;
    this.year = year;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCopyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent drops the layout_ attributes on the root and leaves the root
    // unattached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed to the inflater whatever attachToParent says, so the inflater returns the
    // layout root rather than parent. The root is then attached by hand, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_copy, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if bind then throws, the view has already been added to
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCopyBinding bind(@NonNull View rootView) {
    int id;
    // Every check follows the same steps: store the id, search, break on null. Because id is
    // overwritten just before each search, at the break it holds the failing id. With badge_luxe
    // absent, for example, checking stops at the second id, the message names badge_luxe and the
    // other eleven ids are skipped.
    missingId: {
      id = R.id.badge_first_edition;
      TextView badgeFirstEdition = ViewBindings.findChildViewById(rootView, id);
      if (badgeFirstEdition == null) {
        break missingId;
      }

      id = R.id.badge_luxe;
      TextView badgeLuxe = ViewBindings.findChildViewById(rootView, id);
      if (badgeLuxe == null) {
        break missingId;
      }

      id = R.id.badge_signed;
      TextView badgeSigned = ViewBindings.findChildViewById(rootView, id);
      if (badgeSigned == null) {
        break missingId;
      }

      id = R.id.cover_type;
      MaterialEditText coverType = ViewBindings.findChildViewById(rootView, id);
      if (coverType == null) {
        break missingId;
      }

      id = R.id.isbn;
      MaterialEditText isbn = ViewBindings.findChildViewById(rootView, id);
      if (isbn == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.notes;
      MaterialEditText notes = ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }

      id = R.id.photo_back;
      BorderImageView photoBack = ViewBindings.findChildViewById(rootView, id);
      if (photoBack == null) {
        break missingId;
      }

      id = R.id.photo_center;
      BorderImageView photoCenter = ViewBindings.findChildViewById(rootView, id);
      if (photoCenter == null) {
        break missingId;
      }

      id = R.id.photo_front;
      BorderImageView photoFront = ViewBindings.findChildViewById(rootView, id);
      if (photoFront == null) {
        break missingId;
      }

      id = R.id.price;
      MaterialEditText price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.state;
      MaterialEditText state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.year;
      MaterialEditText year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // The ScrollView cast is the last step, after all thirteen lookups succeed. A layout whose
      // root is not a ScrollView passes the lookups and then fails here with ClassCastException.
      return new FragmentCopyBinding((ScrollView) rootView, badgeFirstEdition, badgeLuxe,
          badgeSigned, coverType, isbn, layout, notes, photoBack, photoCenter, photoFront, price,
          state, year);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which is
    // appended to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
