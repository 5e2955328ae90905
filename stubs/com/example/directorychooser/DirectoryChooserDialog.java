// Stand-in for the DirectoryChooserDialog class that ResultActivity saves a solution with, which no registry serves: a
// dialog that lists the folders of a folder, goes into the one tapped ("..": up), can make a new folder, and hands the
// chosen folder's path to the listener.
package com.example.directorychooser;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;
import android.widget.EditText;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DirectoryChooserDialog {
    public interface ChosenDirectoryListener {
        void onChosenDir(String chosenDir);
    }

    private final Context context;
    private final ChosenDirectoryListener listener;
    private boolean newFolderEnabled = true;

    public DirectoryChooserDialog(Context context, ChosenDirectoryListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setNewFolderEnabled(boolean newFolderEnabled) {
        this.newFolderEnabled = newFolderEnabled;
    }

    /** Shows the folders of dir, or of the external storage when dir is empty */
    public void chooseDirectory(String dir) {
        final File current = dir.isEmpty() ? Environment.getExternalStorageDirectory() : new File(dir);
        final List<String> names = new ArrayList<>();
        File[] files = current.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    names.add(f.getName());
                }
            }
        }
        Collections.sort(names);
        if (current.getParentFile() != null) {
            names.add(0, "..");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(current.getAbsolutePath())
                .setItems(names.toArray(new String[0]), (dialog, which) -> chooseDirectory(names.get(which).equals("..")
                        ? current.getParent() : new File(current, names.get(which)).getPath()))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onChosenDir(current.getAbsolutePath()))
                .setNegativeButton(android.R.string.cancel, null);
        if (newFolderEnabled) {
            builder.setNeutralButton("New folder", (dialog, which) -> newFolder(current));
        }
        builder.show();
    }

    private void newFolder(final File current) {
        final EditText name = new EditText(context);
        new AlertDialog.Builder(context)
                .setTitle("New folder")
                .setView(name)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    new File(current, name.getText().toString()).mkdir();
                    chooseDirectory(current.getPath());
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> chooseDirectory(current.getPath()))
                .show();
    }
}
