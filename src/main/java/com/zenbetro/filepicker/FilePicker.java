package com.zenbetro.filepicker;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens {@link FilePickerActivity}: {@code FilePicker.from(activity).chooseForMimeType().setMaxCount(maxCount)
 *         .setFileTypes(types).requestCode(requestCode).start()}.
 * The chosen files come back to the activity's onActivityResult as an ArrayList of
 * {@link com.zenbetro.filepicker.model.EssFile} under {@link FilePickerActivity#EXTRA_RESULT_SELECTION}.
 */
public class FilePicker {

    private final Activity activity;
    private int maxCount = 1;
    private String[] fileTypes = new String[0];
    private int requestCode;

    private FilePicker(Activity activity) {
        this.activity = activity;
    }

    /** Starts a picker for the given activity. */
    public static FilePicker from(Activity activity) {
        return new FilePicker(activity);
    }

    /** Choose files by type (extension), searched across external storage. */
    public FilePicker chooseForMimeType() {
        return this;
    }

    /** At most this many files may be chosen. */
    public FilePicker setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    /** Extensions to offer, without the dot, e.g. "gif". */
    public FilePicker setFileTypes(String[] fileTypes) {
        this.fileTypes = fileTypes;
        return this;
    }

    /** Request code of the result. */
    public FilePicker requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /** Opens the picker screen. */
    public void start() {
        activity.startActivityForResult(new Intent(activity, FilePickerActivity.class)
                .putExtra(FilePickerActivity.EXTRA_MAX_COUNT, maxCount)
                .putExtra(FilePickerActivity.EXTRA_FILE_TYPES, fileTypes), requestCode);
    }
}
