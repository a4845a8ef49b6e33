/*
 * Drives the edit screen for one copy of a comic. onCreate takes the comic id and an optional
 * serialized copy from the arguments, and onCreateView fills the fields from that copy. The click
 * handlers then change the copy, the badges or the map of pending photos. Saving posts an add or
 * update event on the bus; its response handler posts one upload event per pending photo, and the
 * activity finishes once the count of outstanding uploads reaches zero. Cover types and states are
 * fetched on demand: a click with no data posts a load request, and the response handler re-runs
 * the click to show the list.
 */
package be.cylaro.cylaro.ui;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.widget.TextView;
import android.widget.Toast;

import be.cylaro.cylaro.Constants;
import be.cylaro.cylaro.R;
import be.cylaro.cylaro.events.AddCopyEvent;
import be.cylaro.cylaro.events.AddImageToCopyEvent;
import be.cylaro.cylaro.events.LoadCoversEvent;
import be.cylaro.cylaro.events.LoadQuestionAnswersEvent;
import be.cylaro.cylaro.events.RemoveCopyEvent;
import be.cylaro.cylaro.events.RemoveImageFromCopyEvent;
import be.cylaro.cylaro.events.UpdateCopyEvent;
import be.cylaro.cylaro.events.response.AddedCopyEvent;
import be.cylaro.cylaro.events.response.AddedImageToCopyEvent;
import be.cylaro.cylaro.events.response.CoversLoadedEvent;
import be.cylaro.cylaro.events.response.QuestionAnswersLoadedEvent;
import be.cylaro.cylaro.events.response.RemovedCopyEvent;
import be.cylaro.cylaro.events.response.RemovedImageFromCopyEvent;
import be.cylaro.cylaro.events.response.UpdatedCopyEvent;
import be.cylaro.cylaro.model.Answer;
import be.cylaro.cylaro.model.Copy;
import be.cylaro.cylaro.model.CopyImage;
import be.cylaro.cylaro.model.Cover;
import be.cylaro.cylaro.ui.helper.UiHelper;

import butterknife.ButterKnife;

import com.kbeanie.multipicker.api.ImagePicker;
import com.kbeanie.multipicker.api.Picker;
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adds, edits or deletes one copy of a comic. Photos picked for the front, center or back are
 * uploaded after the copy itself is saved, because a new copy has no id until then; the screen
 * closes when everything is saved.
 */
public class CopyFragment extends BaseFragment implements ImagePickerCallback {

    /**
     * The answer list that holds the copy states.
     */
    private static final int STATE_QUESTION_ID = 4;

    /**
     * Request code for opening a saved photo in CopyImageActivity; onActivityResult checks it
     * before the picker's own code.
     */
    private static final int REQUEST_COPY_IMAGE = 1;

    /**
     * Years offered by the year picker, counting back from this year.
     */
    private static final int FIRST_YEAR = 1900;

    /**
     * These views are bound by ButterKnife in onCreateView and stay null until then.
     */
    ViewGroup mLayoutView;
    ImageView mPhotoFrontView;
    ImageView mPhotoCenterView;
    ImageView mPhotoBackView;
    TextView mBadgeFirstPrintView;
    TextView mBadgeSignedView;
    TextView mBadgeLuxeView;
    EditText mCoverTypeView;
    EditText mYearView;
    EditText mStateView;
    EditText mPriceView;
    EditText mIsbnView;
    EditText mNotesView;

    /**
     * Comic the copy belongs to; read only when a new copy is added.
     */
    private int mComicId;
    /**
     * An id above zero marks this copy as saved, which makes save update instead of add and shows
     * the delete item.
     */
    private Copy mCopy;
    /**
     * State choices, null until the first load answers; kept afterwards so later clicks need no
     * new load.
     */
    private List<Answer> mStates;

    /**
     * Local paths of picked photos, by image type, waiting for the copy to be saved.
     */
    private Map<Integer, String> mPendingImages = new HashMap<>();
    /**
     * Uploads still outstanding after a save; each image response counts it down.
     */
    private int mPendingUploads = 0;
    /**
     * Image type the open picker is for, read back in onImagesChosen because the picker's answer
     * does not carry it.
     */
    private int mPickingType;
    /**
     * Kept as a field because the picker's result arrives later, through onActivityResult.
     */
    private ImagePicker mImagePicker;
    /**
     * Set by save and cleared only when a save fails, so further taps do nothing while a save is
     * under way.
     */
    private boolean mSaving = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        Bundle args = getArguments();
        // getInt returns 0 when the key is absent.
        mComicId = args.getInt(Constants.ARG_COMIC_ID);
        mCopy = (Copy) args.getSerializable(Constants.ARG_COPY);
        // Without a copy argument the screen adds a new copy.
        if (mCopy == null) {
            mCopy = new Copy();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife fills the view fields from this tree, so no view field may be read before
        // bind.
        View view = View.inflate(getActivity(), R.layout.fragment_copy, null);
        ButterKnife.bind(this, view);

        // A copy may have no cover or state yet, so their titles are filled in only when present.
        if (mCopy.getCover() != null) {
            mCoverTypeView.setText(mCopy.getCover().getTitle());
        }
        if (mCopy.getState() != null) {
            mStateView.setText(mCopy.getState().getTitle());
        }
        mYearView.setText(mCopy.getYear());
        mPriceView.setText(mCopy.getPrice());
        mIsbnView.setText(mCopy.getIsbn());
        mNotesView.setText(mCopy.getNotes());
        mBadgeFirstPrintView.setSelected(mCopy.isFirstEdition());
        mBadgeSignedView.setSelected(mCopy.isSigned());
        mBadgeLuxeView.setSelected(mCopy.isLuxe());

        // Each saved image goes to the spot for its type; an image of any other type is skipped.
        if (mCopy.getImages() != null) {
            for (CopyImage image : mCopy.getImages()) {
                ImageView photoView = getPhotoView(image.getType());
                if (photoView != null) {
                    UiHelper.loadImage(photoView, image.getMedium(), R.drawable.album_artwork_placeholder);
                }
            }
        }
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.copy, menu);
        // A copy that is not saved yet has nothing to delete.
        menu.findItem(R.id.action_delete).setVisible(mCopy.getId() > 0);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_save:
                // save only posts the request; the screen stays open until a response arrives.
                save();
                return true;
            case R.id.action_delete:
                // Deletion is confirmed first, and the result comes back in onCopyRemoved.
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.are_you_sure)
                        .setPositiveButton(R.string.yes, (dialog, which) -> getBus().post(new RemoveCopyEvent(mCopy.getId())))
                        .setNegativeButton(R.string.no, null)
                        .show();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Returns null for any type other than front, center or back, so callers must check.
     */
    private ImageView getPhotoView(int type) {
        switch (type) {
            case CopyImage.TYPE_FRONT:
                return mPhotoFrontView;
            case CopyImage.TYPE_CENTER:
                return mPhotoCenterView;
            case CopyImage.TYPE_BACK:
                return mPhotoBackView;
            default:
                return null;
        }
    }

    /**
     * First image of the given type, or null when the copy has no images or none of that type.
     */
    private CopyImage getImage(int type) {
        if (mCopy.getImages() != null) {
            for (CopyImage image : mCopy.getImages()) {
                if (image.getType() == type) {
                    return image;
                }
            }
        }
        return null;
    }

    public void onClickPhotoCover() {
        onClickPhoto(CopyImage.TYPE_FRONT);
    }

    public void onClickPhotoCenter() {
        onClickPhoto(CopyImage.TYPE_CENTER);
    }

    public void onClickPhotoBack() {
        onClickPhoto(CopyImage.TYPE_BACK);
    }

    /**
     * A saved photo opens full screen, where it can be removed; an empty spot picks a photo.
     */
    private void onClickPhoto(int type) {
        CopyImage image = getImage(type);
        // A spot with a picked but not yet uploaded photo picks again instead of opening the saved
        // image, since the saved image is no longer what it shows.
        if (image != null && !mPendingImages.containsKey(type)) {
            CopyImageActivity.openCopyImage(this, REQUEST_COPY_IMAGE, image.getXlarge(), type);
        } else {
            // A new picker is made for each pick, and the type is stored for when the picker
            // answers.
            mPickingType = type;
            mImagePicker = new ImagePicker(this);
            mImagePicker.setImagePickerCallback(this);
            mImagePicker.pickImage();
        }
    }

    public void onClickFirstEdition() {
        // Badges keep their on or off state in the view's selected flag, and save reads it back
        // from there.
        mBadgeFirstPrintView.setSelected(!mBadgeFirstPrintView.isSelected());
    }

    public void onClickSigned() {
        mBadgeSignedView.setSelected(!mBadgeSignedView.isSelected());
    }

    public void onClickLuxe() {
        mBadgeLuxeView.setSelected(!mBadgeLuxeView.isSelected());
    }

    /**
     * The cover types are loaded once and kept by the user service.
     */
    public void onClickCoverType() {
        // null means the covers are not loaded yet: a load is requested and onCoversLoaded re-runs
        // this method.
        final List<Cover> covers = getUserService().getCovers();
        if (covers == null) {
            getBus().post(new LoadCoversEvent());
            return;
        }
        // Titles share indexes with covers, so the chosen index selects both.
        String[] titles = new String[covers.size()];
        for (int i = 0; i < covers.size(); i++) {
            titles[i] = covers.get(i).getTitle();
        }
        new AlertDialog.Builder(getActivity())
                .setItems(titles, (dialog, which) -> {
                    mCopy.setCover(covers.get(which));
                    mCoverTypeView.setText(titles[which]);
                })
                .show();
    }

    @Subscribe
    public void onCoversLoaded(CoversLoadedEvent event) {
        // On success the covers are now held by the user service, so the re-run opens the dialog
        // instead of loading again.
        if (event.isSucces()) {
            onClickCoverType();
        } else {
            Toast.makeText(getActivity(), event.getFailure().toString(), Toast.LENGTH_LONG).show();
        }
    }

    public void onClickYear() {
        // One entry per year from this year down to FIRST_YEAR inclusive, newest first: with
        // thisYear equal to FIRST_YEAR + 2 the list holds three entries and index 0 is this year.
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        final String[] years = new String[thisYear - FIRST_YEAR + 1];
        for (int i = 0; i < years.length; i++) {
            years[i] = String.valueOf(thisYear - i);
        }
        // Only the field text changes here; save copies it into the copy.
        new AlertDialog.Builder(getActivity())
                .setItems(years, (dialog, which) -> mYearView.setText(years[which]))
                .show();
    }

    public void onClickState() {
        // Same load-then-retry path as the cover types, but the answers are cached in mStates.
        if (mStates == null) {
            getBus().post(new LoadQuestionAnswersEvent(STATE_QUESTION_ID));
            return;
        }
        String[] titles = new String[mStates.size()];
        for (int i = 0; i < mStates.size(); i++) {
            titles[i] = mStates.get(i).getTitle();
        }
        new AlertDialog.Builder(getActivity())
                .setItems(titles, (dialog, which) -> {
                    mCopy.setState(mStates.get(which));
                    mStateView.setText(titles[which]);
                })
                .show();
    }

    @Subscribe
    public void onQuestionAnswersLoaded(QuestionAnswersLoadedEvent event) {
        // Answer lists for other question ids are not for this screen and are ignored.
        if (event.getQuestionId() != STATE_QUESTION_ID) {
            return;
        }
        if (event.isSucces()) {
            // Cached so later clicks open the dialog without another load.
            mStates = event.getResult().getAnswers();
            onClickState();
        } else {
            Toast.makeText(getActivity(), event.getFailure().toString(), Toast.LENGTH_LONG).show();
        }
    }

    private void save() {
        if (mSaving) {
            return;
        }
        mSaving = true;
        // Text fields and badges reach the copy only now; cover and state were set on it when they
        // were picked.
        mCopy.setYear(mYearView.getText().toString());
        mCopy.setPrice(mPriceView.getText().toString());
        mCopy.setIsbn(mIsbnView.getText().toString());
        mCopy.setNotes(mNotesView.getText().toString());
        mCopy.setFirstEdition(mBadgeFirstPrintView.isSelected());
        mCopy.setSigned(mBadgeSignedView.isSelected());
        mCopy.setLuxe(mBadgeLuxeView.isSelected());

        // An id above zero means the copy already exists on the server.
        if (mCopy.getId() > 0) {
            getBus().post(new UpdateCopyEvent(mCopy));
        } else {
            getBus().post(new AddCopyEvent(mComicId, mCopy));
        }
    }

    @Subscribe
    public void onCopyAdded(AddedCopyEvent event) {
        if (event.isSucces()) {
            // The saved copy carries the id that the photos need.
            mCopy = event.getResult();
            uploadPendingImages();
        } else {
            onSaveFailed(event.getFailure().toString());
        }
    }

    @Subscribe
    public void onCopyUpdated(UpdatedCopyEvent event) {
        if (event.isSucces()) {
            // An update keeps mCopy as it is, since it already has its id.
            uploadPendingImages();
        } else {
            onSaveFailed(event.getFailure().toString());
        }
    }

    private void onSaveFailed(String message) {
        // Clearing the flag lets the user save again, and the pending photos stay in the map for
        // that retry.
        mSaving = false;
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    private void uploadPendingImages() {
        // The count is set before any upload is posted so each response can count it down; with no
        // photos the screen closes at once.
        mPendingUploads = mPendingImages.size();
        if (mPendingUploads == 0) {
            getActivity().finish();
            return;
        }
        for (Map.Entry<Integer, String> entry : mPendingImages.entrySet()) {
            // One upload per image type, since the map holds one path per type; a spot picked
            // twice uploads only its last photo.
            getBus().post(new AddImageToCopyEvent(mCopy.getId(), entry.getKey(), entry.getValue()));
        }
        // The map is emptied once every upload is posted; mPendingUploads alone tracks them from
        // here.
        mPendingImages.clear();
    }

    /**
     * The screen closes after the last upload; a failed one is shown, since the copy itself is
     * already saved.
     */
    @Subscribe
    public void onImageAdded(AddedImageToCopyEvent event) {
        if (!event.isSucces()) {
            Toast.makeText(getActivity(), event.getFailure().toString(), Toast.LENGTH_LONG).show();
        }
        // Failures count down too, so a failed upload does not keep the screen open. Example: two
        // photos set the count to 2, and after two responses, in any mix of success and failure,
        // it reaches 0 and the activity finishes.
        mPendingUploads--;
        if (mPendingUploads <= 0) {
            getActivity().finish();
        }
    }

    @Subscribe
    public void onCopyRemoved(RemovedCopyEvent event) {
        // A removed copy closes the screen.
        if (event.isSucces()) {
            getActivity().finish();
        } else {
            Toast.makeText(getActivity(), event.getFailure().toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Subscribe
    public void onImageRemoved(RemovedImageFromCopyEvent event) {
        if (event.isSucces()) {
            // The local copy drops the image, so a later click on that spot picks a new photo
            // instead of opening the removed one.
            CopyImage image = getImage(event.getImageType());
            if (image != null) {
                mCopy.getImages().remove(image);
            }
            getPhotoView(event.getImageType()).setImageResource(R.drawable.album_artwork_placeholder);
        } else {
            Toast.makeText(getActivity(), event.getFailure().toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled photo screen or picker changes nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_COPY_IMAGE) {
            // CopyImageActivity sends back the type of the photo to remove.
            getBus().post(new RemoveImageFromCopyEvent(mCopy.getId(), data.getIntExtra(Constants.ARG_COVER_TYPE_ID, 0)));
        } else if (requestCode == Picker.PICK_IMAGE_DEVICE) {
            // The picker is rebuilt if the fragment was recreated while it was open.
            if (mImagePicker == null) {
                mImagePicker = new ImagePicker(this);
                mImagePicker.setImagePickerCallback(this);
            }
            // submit hands the result to the picker, which answers through onImagesChosen or
            // onError.
            mImagePicker.submit(data);
        }
    }

    /**
     * The photo shows at once and is uploaded when the copy is saved.
     */
    @Override
    public void onImagesChosen(List<ChosenImage> list) {
        // Only the first chosen image is used; an empty list leaves the spot as it was.
        if (list.size() > 0) {
            String path = list.get(0).getOriginalPath();
            // Replaces any earlier pick for the same type.
            mPendingImages.put(mPickingType, path);
            getPhotoView(mPickingType).setImageURI(Uri.fromFile(new File(path)));
        }
    }

    @Override
    public void onError(String message) {
        // A picker error leaves any earlier pick for the spot in place.
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
