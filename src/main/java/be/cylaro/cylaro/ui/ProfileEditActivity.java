package be.cylaro.cylaro.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import be.cylaro.cylaro.R;

/**
 * Hosts a UserFragment in edit mode. The fragment finishes this activity once the saved user has
 * been reloaded.
 */
public class ProfileEditActivity extends BaseActivity {

    public static void startActivity(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), ProfileEditActivity.class), requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        addFragment(savedInstanceState, R.id.fragment, UserFragment.newInstance(UserFragment.MODE_PROFILE_EDIT));
    }
}
