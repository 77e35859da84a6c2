/*
 * Shows a list of image paths or URLs in a swipeable pager of zoomable TouchImageViews, starting
 * at a given page. The static builders make an intent through
 * ContainsFragmentActivity.createIntent that names this fragment and carries the "photos",
 * "position" and "editable" extras; onCreateView reads the same keys from its arguments. The
 * copied photos list is shared by the adapter, the index label and deleteCurrent. In editable mode
 * each delete shortens that list, sets it as the activity result, and then either finishes or
 * rebuilds the pages and label.
 */
package com.car.plugin.widget.photopicker.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.car.plugin.main.R;
import com.car.plugin.main.user.ContainsFragmentActivity;
import com.car.plugin.widget.photopicker.widget.TouchImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen, zoomable preview of images (paths or URLs), opened at a given position. When
 * editable, the shown image can be removed; the remaining ones go back as the result extra "origin".
 */
public class PhotoPickerLauncher extends Fragment {
    private ArrayList<String> photos;
    private ViewPager pager;
    private TextView indexView;

    public static Intent createPreviewIntent(Context context, int position, List<String> photos) {
        // Both lists are fresh copies of the caller's list, so later deletes can't reach it, and
        // editable is false, so no delete button is shown.
        return newPreviewIntent(context, position, new ArrayList<>(photos), new ArrayList<>(photos), false);
    }

    public static Intent newIntent(Context context, int position, List<String> photos) {
        // Delegates unchanged, so it builds the same read-only preview as createPreviewIntent.
        return createPreviewIntent(context, position, photos);
    }

    /**
     * selected are the images the result starts from; editable shows the delete button.
     */
    public static Intent newPreviewIntent(Context context, int position, ArrayList<String> photos,
                                          ArrayList<String> selected, boolean editable) {
        // The cast to String selects which createIntent overload receives the null argument.
        Intent intent = ContainsFragmentActivity.createIntent(context, PhotoPickerLauncher.class, (String) null);
        // Only one list is sent: selected when editable, photos otherwise, and the other argument
        // is ignored. For example, editable with photos [a,b,c] and selected [a,c] previews only a
        // and c.
        intent.putStringArrayListExtra("photos", editable ? selected : photos);
        intent.putExtra("position", position);
        intent.putExtra("editable", editable);
        return intent;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.photo_preview_fragment, container, false);
        Bundle args = getArguments();
        // The list is copied so deletes change a private list. getArguments() must be non-null and
        // hold "photos", or this line throws.
        photos = new ArrayList<>(args.getStringArrayList("photos"));
        pager = (ViewPager) root.findViewById(R.id.photo_pager);
        indexView = (TextView) root.findViewById(R.id.photo_index);
        View deleteView = root.findViewById(R.id.photo_delete);
        // The adapter has to be set before setCurrentItem, because ViewPager ignores the call
        // while it has no adapter and the start position would be lost.
        pager.setAdapter(new PreviewAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndex();
            }
        });
        // Jumps to the start page without animation. At position 0 no page change is reported, so
        // the next line sets the label directly.
        pager.setCurrentItem(args.getInt("position"), false);
        updateIndex();
        if (args.getBoolean("editable")) {
            deleteView.setVisibility(View.VISIBLE);
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteCurrent();
                }
            });
        } else {
            deleteView.setVisibility(View.GONE);
        }
        return root;
    }

    private void updateIndex() {
        // The label is 1-based against the total: on the third of five photos the format gets 3
        // and 5.
        indexView.setText(getString(R.string.photo_preview_index, pager.getCurrentItem() + 1, photos.size()));
    }

    void deleteCurrent() {
        // Removes by index, so if a path appears twice only the copy being shown is removed.
        photos.remove(pager.getCurrentItem());
        Intent data = new Intent();
        data.putStringArrayListExtra("origin", photos);
        Activity activity = getActivity();
        // The result is set on every delete, so whenever the activity ends it returns the latest
        // list.
        activity.setResult(Activity.RESULT_OK, data);
        if (photos.isEmpty()) {
            // With no photo left the pager would be empty, so the screen closes and returns the
            // empty list.
            activity.finish();
            return;
        }
        // Every page is rebuilt because getItemPosition returns POSITION_NONE, so the pages match
        // the shortened list. The label is then refreshed against the new count.
        pager.getAdapter().notifyDataSetChanged();
        updateIndex();
    }

    private class PreviewAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Makes the pager drop and recreate every page on notifyDataSetChanged, which is what
            // deleteCurrent relies on.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page gets a fresh view, and that view is also the key object returned, which is
            // why isViewFromObject compares them by identity.
            TouchImageView imageView = new TouchImageView(container.getContext());
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Glide is bound to this fragment, so the load follows the fragment's lifecycle.
            Glide.with(PhotoPickerLauncher.this).load(photos.get(position)).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
