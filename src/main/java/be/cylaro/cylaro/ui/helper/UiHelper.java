/*
 * Static helpers shared by screens. They load images through Glide with a placeholder fallback and
 * set up horizontal RecyclerViews. They map collection ids from Constants to the screen to open,
 * its title and a tracking label. They also launch external intents for links, the Play store and
 * sharing. The three id switches each fall back differently for an unlisted id: no screen opens,
 * the title is empty, or the label is null.
 */
package be.cylaro.cylaro.ui.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import be.cylaro.cylaro.Constants;
import be.cylaro.cylaro.R;
import be.cylaro.cylaro.ui.ComicsActivity;
import be.cylaro.cylaro.ui.MySeriesActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class UiHelper {

    public static void loadImage(ImageView imageView, String url) {
        // -1 means no placeholder, so an empty url clears the view instead of showing a resource.
        loadImage(imageView, url, -1);
    }

    /**
     * A null view is ignored. A non-empty url is loaded asynchronously, and placeholderId is shown
     * both while loading and when the load fails. An empty url is handled at once without Glide.
     */
    public static void loadImage(ImageView imageView, String url, int placeholderId) {
        if (imageView == null) {
            return;
        }

        // isNotEmpty is false for both null and "", so either one takes the local branch.
        if (StringUtils.isNotEmpty(url)) {
            RequestBuilder<Drawable> requestBuilder = Glide.with(imageView.getContext()).load(url);
            requestBuilder = requestBuilder.placeholder(placeholderId);
            requestBuilder = requestBuilder.error(placeholderId);
            // centerCrop scales the image to fill the view and cuts off the overflow, so the
            // view's bounds are filled with no letterboxing.
            requestBuilder = requestBuilder.centerCrop();
            requestBuilder.into(imageView);
        } else {
            if (placeholderId > -1) {
                imageView.setImageResource(placeholderId);
            } else {
                imageView.setImageBitmap(null);
            }
        }
    }

    public static void setRecyclerViewLinearLayoutManager(Context context, RecyclerView recyclerView) {
        // Fixed size lets RecyclerView skip re-measuring itself when items change, which suits
        // rows whose size does not depend on their content.
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Owned comic lists open ComicsActivity with true, the two series lists open MySeriesActivity,
     * and discover lists open ComicsActivity with false. Any other id, such as COLLECTION_AUTHORS,
     * matches no case and nothing starts.
     */
    public static void startActivityForCollectionId(Activity activity, int collectionId) {
        switch (collectionId) {
            case Constants.COLLECTION_MISSING_COMICS:
            case Constants.COLLECTION_EXPECTED_COMICS:
            case Constants.COLLECTION_MY_COMICS:
            case Constants.COLLECTION_DOUBLE_COMICS:
            case Constants.COLLECTION_LENT_COMICS:
            case Constants.COLLECTION_UNREAD_COMICS:
            case Constants.COLLECTION_BEST_COMICS:
            case Constants.COLLECTION_FIRST_EDITION_COMICS:
            case Constants.COLLECTION_SIGNED_COMICS:
            case Constants.COLLECTION_LUXE_COMICS:
            case Constants.COLLECTION_NOTES_COMICS:
            case Constants.COLLECTION_WITH_REVIEWS:
                ComicsActivity.startActivity(activity, true, collectionId);
                break;
            case Constants.COLLECTION_COMPLETE_SERIES:
            case Constants.COLLECTION_INCOMPLETE_SERIES:
                MySeriesActivity.startActivity(activity, collectionId);
                break;
            case Constants.DISCOVER_NEW:
            case Constants.DISCOVER_EXPECTED:
            case Constants.DISCOVER_POPULAR:
                ComicsActivity.startActivity(activity, false, collectionId);
                break;
        }
    }

    /**
     * The title for an id not listed here is the empty string. DISCOVER_EXPECTED reuses
     * list_expected, so it shows the same title as COLLECTION_EXPECTED_COMICS.
     */
    public static String getTitleForCollectionId(Context context, int collectionId){
        switch (collectionId){
            case Constants.COLLECTION_MISSING_COMICS:
                return context.getString(R.string.list_missing);
            case Constants.COLLECTION_EXPECTED_COMICS:
                return context.getString(R.string.list_expected);
            case Constants.COLLECTION_MY_COMICS:
                return context.getString(R.string.list_my_comics);
            case Constants.COLLECTION_DOUBLE_COMICS:
                return context.getString(R.string.list_double_comics);
            case Constants.COLLECTION_LENT_COMICS:
                return context.getString(R.string.list_lent);
            case Constants.COLLECTION_UNREAD_COMICS:
                return context.getString(R.string.list_unread);
            case Constants.COLLECTION_BEST_COMICS:
                return context.getString(R.string.list_best);
            case Constants.COLLECTION_FIRST_EDITION_COMICS:
                return context.getString(R.string.list_first_edition_comics);
            case Constants.COLLECTION_SIGNED_COMICS:
                return context.getString(R.string.list_signed_comics);
            case Constants.COLLECTION_LUXE_COMICS:
                return context.getString(R.string.list_luxe);
            case Constants.COLLECTION_NOTES_COMICS:
                return context.getString(R.string.list_notes);
            case Constants.COLLECTION_WITH_REVIEWS:
                return context.getString(R.string.list_reviews);
            case Constants.COLLECTION_COMPLETE_SERIES:
                return context.getString(R.string.list_complete_series);
            case Constants.COLLECTION_INCOMPLETE_SERIES:
                return context.getString(R.string.list_incomplete_series);
            case Constants.DISCOVER_NEW:
                return context.getString(R.string.list_latest);
            case Constants.DISCOVER_EXPECTED:
                return context.getString(R.string.list_expected);
            case Constants.DISCOVER_POPULAR:
                return context.getString(R.string.list_popular);
            default:
                return "";
        }
    }

    public static void openUrl(Activity activity, String url) {
        // Uri.parse does not validate the url. If no installed app handles the resulting view
        // intent, startActivity throws ActivityNotFoundException, which this method does not
        // catch.
        Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(viewIntent);
    }

    public static void launchGooglePlay(Activity activity) {
        String url = "market://details?id=" + activity.getPackageName();
        Uri uri = Uri.parse(url);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(goToMarket);
        }
        catch (ActivityNotFoundException e)
        {
            // Reached when no app handles market links, so the user gets a message instead of a
            // crash.
            Toast.makeText(activity, " unable to find Google Play app", Toast.LENGTH_LONG).show();
        }
    }

    public static void shareCylaro(Activity activity) {
        // Every share option attaches this same content uri as its stream, so the app's content
        // provider must serve it.
        Uri screenshotUri = Uri.parse("content://be.cylaro.cylaro/share.jpg");

        final String textShared = activity.getString(R.string.share_cylaro);
        final String title = activity.getResources().getString(R.string.share);
        final Intent emailIntent = new Intent();
        emailIntent.setAction(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_TEXT, textShared);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        emailIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
        // emailIntent is the chooser's main target, and it becomes the "other" entry added after
        // the loop.
        emailIntent.setType("message/rfc822");

        PackageManager pm = activity.getPackageManager();
        // sendIntent is only a query template to find apps that accept image sends; it is never
        // started.
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("image/*");

        Intent openInChooser = Intent.createChooser(emailIntent, title);
        // Each match is tested against package-name substrings in order. The first test that
        // matches picks the branch, so a package containing "android.email" never gets its own
        // entry.
        List<ResolveInfo> resInfo = pm.queryIntentActivities(sendIntent, 0);
        List<LabeledIntent> intentList = new ArrayList<>();

        for (int i = 0; i < resInfo.size(); i++) {
            ResolveInfo ri = resInfo.get(i);
            String packageName = ri.activityInfo.packageName;

            if (packageName.contains("android.email")) {
                // This only pins the generic email intent to that app. If several email packages
                // match, the last one in resInfo wins.
                emailIntent.setPackage(packageName);
            } else if (packageName.contains("twitter") || packageName.contains("facebook")
                    || packageName.contains("mms") || packageName.contains("android.gm")) {

                Intent intent = new Intent();
                // An explicit component sends the intent straight to the matched activity,
                // bypassing a second chooser.
                intent.setComponent(new ComponentName(packageName,
                        ri.activityInfo.name));
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("image/*");

                if (packageName.contains("twitter")) {
                    intent.putExtra(Intent.EXTRA_TEXT, textShared);
                    intent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                } else if (packageName.contains("facebook")) {
                    intent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                } else if (packageName.contains("mms")) {
                    intent.putExtra(Intent.EXTRA_TEXT, textShared);
                    intent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                } else if (packageName.contains("android.gm")) {
                    intent.putExtra(Intent.EXTRA_TEXT, textShared);
                    intent.putExtra(Intent.EXTRA_SUBJECT, "");
                    intent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                    intent.setType("message/rfc822");
                }
                // The label and icon come from the matched app, so the entry looks like that app
                // in the chooser.
                intentList.add(new LabeledIntent(intent, packageName, ri.loadLabel(pm), ri.icon));
            }
        }

        // The label resource is resolved against this app's package, and the system share icon
        // marks the fallback entry.
        intentList.add(new LabeledIntent(emailIntent, activity.getPackageName(), R.string.share_other, android.R.drawable.ic_menu_share));
        // EXTRA_INITIAL_INTENTS places these labeled entries in the chooser next to the apps that
        // resolve emailIntent.
        openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new LabeledIntent[intentList.size()]));
        activity.startActivity(openInChooser);
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        //Only a focused view provides a window token to hide the keyboard from
        if (activity.getCurrentFocus() != null) {
            // HIDE_NOT_ALWAYS hides a keyboard the system opened on focus, but not one that was
            // forced open.
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Scales density-independent pixels by the screen density and rounds to the nearest pixel,
        // e.g. 15dp at density 1.5 gives 22.5, which rounds to 23.
        return Math.round(dp * density);
    }

    public static Spanned fromHtml(String value) {
        // From API 24 fromHtml needs a mode flag; FROM_HTML_MODE_LEGACY keeps the block spacing of
        // the one-argument call used on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(value, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return  Html.fromHtml(value);
        }
    }

    /**
     * Gives a short tracking label per collection id. COLLECTION_AUTHORS and COLLECTION_PUBLISHERS
     * share "reviews" with COLLECTION_WITH_REVIEWS. The series and discover ids fall to default
     * and give null.
     */
    public static String getAnswersTrackingForCollectionId(int collectionId) {
        switch (collectionId){
            case Constants.COLLECTION_MISSING_COMICS:
                return "missing";
            case Constants.COLLECTION_EXPECTED_COMICS:
                return "expected";
            case Constants.COLLECTION_MY_COMICS:
                return "incollection";
            case Constants.COLLECTION_DOUBLE_COMICS:
                return "doubles";
            case Constants.COLLECTION_LENT_COMICS:
                return "lent";
            case Constants.COLLECTION_UNREAD_COMICS:
                return "unread";
            case Constants.COLLECTION_BEST_COMICS:
                return "best";
            case Constants.COLLECTION_FIRST_EDITION_COMICS:
                return "firstedition";
            case Constants.COLLECTION_SIGNED_COMICS:
                return "signed";
            case Constants.COLLECTION_LUXE_COMICS:
                return "luxe";
            case Constants.COLLECTION_NOTES_COMICS:
                return "notes";
            case Constants.COLLECTION_WITH_REVIEWS:
                return "reviews";
            case Constants.COLLECTION_AUTHORS:
            case Constants.COLLECTION_PUBLISHERS:
                return "reviews";
            default:
                return null;
        }
    }
}
