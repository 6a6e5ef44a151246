/*
 * Builds its screen in code: a title bar with an OK button above a multiple-choice list. The list
 * is filled from a background scan of external storage. Extensions from the intent are lower-cased
 * and matched against each file. The worker thread hands the found files to the UI thread, which
 * replaces the list and its labels together. Taps enforce the maximum count, and OK returns the
 * checked files and closes the screen.
 */
package com.zenbetro.filepicker;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zenbetro.filepicker.model.EssFile;
import com.zenbetro.filepicker.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Lists the files of the requested types found on external storage and returns the checked ones
 * (at most EXTRA_MAX_COUNT) as an ArrayList of EssFile under EXTRA_RESULT_SELECTION.
 */
public class FilePickerActivity extends AppCompatActivity {

    /**
     * Intent keys shared with FilePicker, which puts the first two, and with the caller, which
     * reads the result.
     */
    public static final String EXTRA_MAX_COUNT = "extra_max_count";
    public static final String EXTRA_FILE_TYPES = "extra_file_types";
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";

    /**
     * Kept in the same order as the adapter's rows, so one list position indexes both.
     */
    private final List<File> files = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private ListView listView;
    private TextView titleView;
    private int maxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this extra, one file may be chosen.
        maxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, 1);
        String[] types = getIntent().getStringArrayExtra(EXTRA_FILE_TYPES);
        final List<String> extensions = new ArrayList<>();
        // A missing types array becomes an empty list, so the scan then matches no file.
        // Lower-casing makes the matching case-insensitive.
        for (String type : types == null ? new String[0] : types) {
            extensions.add(type.toLowerCase(Locale.ROOT));
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(this);
        // Weight 1 gives the title all spare width and pushes the OK button to the right edge.
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button okButton = new Button(this);
        okButton.setText("确定");
        bar.addView(okButton);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // Height 0 with weight 1 makes the list fill whatever space the bar leaves.
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tap has already toggled the row, so a check past the limit is undone.
                // Example: with maxCount 2 and two rows checked, a third check makes the count 3,
                // which is over 2, so that row is unchecked and a toast shows the limit.
                if (listView.isItemChecked(position) && listView.getCheckedItemCount() > maxCount) {
                    listView.setItemChecked(position, false);
                    Toast.makeText(FilePickerActivity.this, "最多选择" + maxCount + "个文件", Toast.LENGTH_SHORT).show();
                }
                updateTitle();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<EssFile> selection = new ArrayList<>();
                SparseBooleanArray checked = listView.getCheckedItemPositions();
                // Walks the file list rather than the checked array, so each result maps back to
                // its file by position.
                for (int i = 0; i < files.size(); i++) {
                    // Positions never checked are absent from the array and read as false.
                    if (checked.get(i)) {
                        EssFile essFile = new EssFile(files.get(i));
                        essFile.setChecked(true);
                        selection.add(essFile);
                    }
                }
                // The result is RESULT_OK even when nothing is checked; the list is then empty.
                setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, selection));
                finish();
            }
        });
        updateTitle();

        // Walking all of external storage can be slow, so it runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<File> found = new ArrayList<>();
                collect(Environment.getExternalStorageDirectory(), extensions, found);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The files and the adapter are changed together on the UI thread, which
                        // keeps their positions in step.
                        files.clear();
                        files.addAll(found);
                        adapter.clear();
                        for (File file : found) {
                            // Each row shows the file name on one line and its folder below it.
                            adapter.add(file.getName() + "\n" + file.getParent());
                        }
                        updateTitle();
                    }
                });
            }
        }, "file-picker-scan").start();
    }

    private void updateTitle() {
        // Shows checked/max followed by the total found, e.g. 1/3 of 42 files.
        titleView.setText(String.format(Locale.getDefault(), "已选 %d/%d（共%d个）", listView.getCheckedItemCount(), maxCount, files.size()));
    }

    /** Adds the files under dir (hidden folders skipped) whose extension is one of extensions. */
    private static void collect(File dir, List<String> extensions, List<File> out) {
        // A null dir, or one that can't be listed, yields null and is skipped.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        // Sorted by path name, so results come out in a stable order within each folder.
        Arrays.sort(children);
        for (File child : children) {
            if (child.isDirectory()) {
                // Hidden folders (names starting with a dot) are not entered; hidden files are
                // still matched.
                if (!child.getName().startsWith(".")) {
                    collect(child, extensions, out);
                }
            } else if (extensions.contains(FileUtils.getExtension(child.getName()).toLowerCase(Locale.ROOT))) {
                out.add(child);
            }
        }
    }
}
