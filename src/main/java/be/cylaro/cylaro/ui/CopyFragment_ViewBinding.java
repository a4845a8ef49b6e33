/*
 * Wires the views of a CopyFragment layout into the fragment's fields and sends taps on nine of
 * them to the fragment's handler methods, then undoes all of it on unbind. The constructor finds
 * each view by id in the given source view and fails at once through Butter Knife's Utils if an id
 * is missing or a view has the wrong class. Each clickable view is also kept in a field of this
 * class so its listener can be removed later. unbind may be called only once, after which the
 * fragment's view fields are null; a second call throws.
 */
package be.cylaro.cylaro.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import be.cylaro.cylaro.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CopyFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private CopyFragment target;

    /**
     * Each of these nine fields holds the same view object that is also assigned to the fragment,
     * so unbind can still reach it to detach the click listener after the fragment's own reference
     * has been cleared.
     */
    private View photoFrontView;

    private View photoCenterView;

    private View photoBackView;

    private View badgeFirstEditionView;

    private View badgeSignedView;

    private View badgeLuxeView;

    private View coverTypeView;

    private View yearView;

    private View stateView;

    public CopyFragment_ViewBinding(final CopyFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType finds and casts in one step; a missing id or a view of another
        // class throws with the quoted description in the message, so a layout that drops
        // R.id.layout fails here rather than later with a null.
        target.mLayoutView = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayoutView'", ViewGroup.class);
        // Clickable views are looked up and cast separately: the plain View receives the listener
        // and is stored for unbind, while the fragment field gets the typed ImageView.
        view = Utils.findRequiredView(source, R.id.photo_front, "field 'mPhotoFrontView' and method 'onClickPhotoCover'");
        target.mPhotoFrontView = Utils.castView(view, R.id.photo_front, "field 'mPhotoFrontView'", ImageView.class);
        photoFrontView = view;
        // Butter Knife's debouncing listener suppresses clicks that arrive in quick succession, so
        // a fast double tap does not run the handler twice; the handler receives no view argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickPhotoCover();
            }
        });
        view = Utils.findRequiredView(source, R.id.photo_center, "field 'mPhotoCenterView' and method 'onClickPhotoCenter'");
        target.mPhotoCenterView = Utils.castView(view, R.id.photo_center, "field 'mPhotoCenterView'", ImageView.class);
        photoCenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickPhotoCenter();
            }
        });
        view = Utils.findRequiredView(source, R.id.photo_back, "field 'mPhotoBackView' and method 'onClickPhotoBack'");
        target.mPhotoBackView = Utils.castView(view, R.id.photo_back, "field 'mPhotoBackView'", ImageView.class);
        photoBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickPhotoBack();
            }
        });
        // The id badge_first_edition is bound to the field mBadgeFirstPrintView and the handler
        // onClickFirstEdition, so all three names have to change together.
        view = Utils.findRequiredView(source, R.id.badge_first_edition, "field 'mBadgeFirstPrintView' and method 'onClickFirstEdition'");
        target.mBadgeFirstPrintView = Utils.castView(view, R.id.badge_first_edition, "field 'mBadgeFirstPrintView'", TextView.class);
        badgeFirstEditionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickFirstEdition();
            }
        });
        view = Utils.findRequiredView(source, R.id.badge_signed, "field 'mBadgeSignedView' and method 'onClickSigned'");
        target.mBadgeSignedView = Utils.castView(view, R.id.badge_signed, "field 'mBadgeSignedView'", TextView.class);
        badgeSignedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickSigned();
            }
        });
        view = Utils.findRequiredView(source, R.id.badge_luxe, "field 'mBadgeLuxeView' and method 'onClickLuxe'");
        target.mBadgeLuxeView = Utils.castView(view, R.id.badge_luxe, "field 'mBadgeLuxeView'", TextView.class);
        badgeLuxeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickLuxe();
            }
        });
        // Cover type, year and state are EditText fields that also get a click handler; the price,
        // ISBN and notes fields below get none.
        view = Utils.findRequiredView(source, R.id.cover_type, "field 'mCoverTypeView' and method 'onClickCoverType'");
        target.mCoverTypeView = Utils.castView(view, R.id.cover_type, "field 'mCoverTypeView'", EditText.class);
        coverTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickCoverType();
            }
        });
        view = Utils.findRequiredView(source, R.id.year, "field 'mYearView' and method 'onClickYear'");
        target.mYearView = Utils.castView(view, R.id.year, "field 'mYearView'", EditText.class);
        yearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickYear();
            }
        });
        view = Utils.findRequiredView(source, R.id.state, "field 'mStateView' and method 'onClickState'");
        target.mStateView = Utils.castView(view, R.id.state, "field 'mStateView'", EditText.class);
        stateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickState();
            }
        });
        // These three fields are bound without a listener, so unbind only nulls them in the
        // fragment and this class keeps no reference to them.
        target.mPriceView = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPriceView'", EditText.class);
        target.mIsbnView = Utils.findRequiredViewAsType(source, R.id.isbn, "field 'mIsbnView'", EditText.class);
        target.mNotesView = Utils.findRequiredViewAsType(source, R.id.notes, "field 'mNotesView'", EditText.class);
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field first means a second unbind throws
        // instead of working on state that has already been cleared.
        CopyFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this the fragment holds no reference to the old view hierarchy, and any fragment
        // code that reads these fields after unbind sees null.
        target.mLayoutView = null;
        target.mPhotoFrontView = null;
        target.mPhotoCenterView = null;
        target.mPhotoBackView = null;
        target.mBadgeFirstPrintView = null;
        target.mBadgeSignedView = null;
        target.mBadgeLuxeView = null;
        target.mCoverTypeView = null;
        target.mYearView = null;
        target.mStateView = null;
        target.mPriceView = null;
        target.mIsbnView = null;
        target.mNotesView = null;

        // The stored views are the same objects just cleared from the fragment; removing their
        // listeners stops the anonymous listeners, which capture the fragment, from being
        // reachable through the views.
        photoFrontView.setOnClickListener(null);
        photoFrontView = null;
        photoCenterView.setOnClickListener(null);
        photoCenterView = null;
        photoBackView.setOnClickListener(null);
        photoBackView = null;
        badgeFirstEditionView.setOnClickListener(null);
        badgeFirstEditionView = null;
        badgeSignedView.setOnClickListener(null);
        badgeSignedView = null;
        badgeLuxeView.setOnClickListener(null);
        badgeLuxeView = null;
        coverTypeView.setOnClickListener(null);
        coverTypeView = null;
        yearView.setOnClickListener(null);
        yearView = null;
        stateView.setOnClickListener(null);
        stateView = null;
    }
}
