/*
 * Lets the user pick up to nine images from the device's media store in a three-column grid. The
 * images are queried once when the view is created, newest first. Each cell's tap calls toggle,
 * which adds or removes the path in the selected list and refreshes the done button, whose text
 * shows the count. Confirming returns the selected paths in the activity result and closes the
 * activity. Paths passed in when opening start out selected.
 */
package com.car.plugin.widget.photopicker.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.car.plugin.main.R;
import com.car.plugin.main.user.ContainsFragmentActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of the device's images; the user ticks up to nine and confirms. The chosen paths go back
 * as the result extra "origin".
 */
public class PhotoPickerFragment extends Fragment {
    /**
     * Cap on selected paths; toggle enforces it, and the done button's text shows it.
     */
    public static final int MAX_COUNT = 9;

    /**
     * Every image path found by loadPhotos, in grid order; the adapter reads it by position.
     */
    private final ArrayList<String> photos = new ArrayList<>();
    private ArrayList<String> selected = new ArrayList<>();
    private TextView doneButton;

    /**
     * Opens the picker with nothing preselected.
     */
    public static Intent createIntent(Context context) {
        return newPickIntent(context, new ArrayList<String>());
    }

    /**
     * selected are the paths already chosen; they start ticked.
     */
    public static Intent newPickIntent(Context context, ArrayList<String> selected) {
        // The selected list goes in as the "selected" extra; onCreateView looks for a list under
        // that name in the fragment's arguments.
        Intent intent = ContainsFragmentActivity.createIntent(context, PhotoPickerFragment.class, R.string.photo_picker_title);
        intent.putStringArrayListExtra("selected", selected);
        return intent;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.photo_picker_fragment, container, false);
        if (getArguments() != null && getArguments().getStringArrayList("selected") != null) {
            // Copied so that ticking and unticking never changes the caller's list.
            selected = new ArrayList<>(getArguments().getStringArrayList("selected"));
        }
        // Photos load before the adapter is set, so its first count is already complete.
        loadPhotos();
        RecyclerView grid = (RecyclerView) root.findViewById(R.id.photo_grid);
        grid.setLayoutManager(new GridLayoutManager(getContext(), 3));
        grid.setAdapter(new PhotoGridAdapter());
        doneButton = (TextView) root.findViewById(R.id.photo_done);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithSelection();
            }
        });
        updateDoneButton();
        return root;
    }

    private void loadPhotos() {
        Cursor cursor = null;
        try {
            cursor = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows whose file no longer exists on disk are left out.
                if (path != null && new File(path).exists()) {
                    photos.add(path);
                }
            }
        } catch (SecurityException e) {
            // Without the storage permission the grid stays empty.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Example: with nine paths ticked, tapping a tenth shows the limit toast and returns early,
     * leaving the list and the button as they were. Tapping a ticked path always removes it, even
     * at the limit.
     */
    void toggle(String path) {
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= MAX_COUNT) {
            Toast.makeText(getContext(), getString(R.string.photo_picker_max, MAX_COUNT), Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(path);
        }
        updateDoneButton();
    }

    private void updateDoneButton() {
        doneButton.setText(getString(R.string.photo_picker_done, selected.size(), MAX_COUNT));
        // Confirming with nothing chosen is blocked by disabling the button.
        doneButton.setEnabled(!selected.isEmpty());
    }

    void finishWithSelection() {
        Activity activity = getActivity();
        Intent data = new Intent();
        // The result holds the live selected list, in the order the paths were ticked.
        data.putStringArrayListExtra("origin", selected);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    private class PhotoGridAdapter extends RecyclerView.Adapter<PhotoHolder> {
        @Override
        public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PhotoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_picker_item, parent, false));
        }

        @Override
        public void onBindViewHolder(PhotoHolder holder, int position) {
            String path = photos.get(position);
            // The path is stored on the holder because holders are reused, so a tap acts on the
            // image the holder shows now.
            holder.path = path;
            Glide.with(PhotoPickerFragment.this).load(new File(path)).centerCrop().into(holder.image);
            holder.check.setSelected(selected.contains(path));
        }

        @Override
        public int getItemCount() {
            return photos.size();
        }
    }

    private class PhotoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView image;
        final View check;
        String path;

        PhotoHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.photo_image);
            check = itemView.findViewById(R.id.photo_check);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            toggle(path);
            // Reading back from selected keeps the tick off when toggle refused a path at the
            // limit.
            check.setSelected(selected.contains(path));
        }
    }
}
