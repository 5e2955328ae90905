/*
 * Drives a PrintDocumentAdapter through start, layout and write into a file, without the print
 * spooler. Write runs only from the layout-finished callback. Each ending callback of layout or
 * write goes to finish, which logs any error, calls onFinish and closes the descriptor. Since
 * results arrive through callbacks, print may return before the file is written.
 */
package android.print;

import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import java.io.File;
import java.io.IOException;

/**
 * Writes what a print adapter lays out into a PDF file. It lives in android.print to reach the constructors of the
 * adapter's layout and write callbacks.
 */
public class PdfPrint {
    private final PrintAttributes attributes;

    public PdfPrint(PrintAttributes attributes) {
        this.attributes = attributes;
    }

    /** Lays the adapter's document out with the attributes and writes all its pages into folder/name. */
    public void print(final PrintDocumentAdapter adapter, File folder, String name) {
        // Final so the anonymous callbacks can capture it; only finish closes it.
        final ParcelFileDescriptor output;
        try {
            folder.mkdirs();
            // MODE_TRUNCATE empties an existing file, so no bytes of an older, longer PDF remain.
            output = ParcelFileDescriptor.open(new File(folder, name),
                    ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE | ParcelFileDescriptor.MODE_READ_WRITE);
        } catch (IOException e) {
            Log.e("PdfPrint", "cannot open " + name, e);
            // The adapter has not been started yet, so returning here needs no onFinish.
            return;
        }
        final CancellationSignal cancel = new CancellationSignal();
        adapter.onStart();
        // Null old attributes mark a first layout; the last null passes no extras Bundle.
        adapter.onLayout(null, attributes, cancel, new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                // ALL_PAGES asks for every page; info and changed are not consulted.
                adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, output, cancel,
                        new PrintDocumentAdapter.WriteResultCallback() {
                            @Override
                            public void onWriteFinished(PageRange[] pages) {
                                finish(adapter, output, null);
                            }

                            @Override
                            public void onWriteFailed(CharSequence error) {
                                finish(adapter, output, error);
                            }

                            @Override
                            public void onWriteCancelled() {
                                finish(adapter, output, "cancelled");
                            }
                        });
            }

            @Override
            public void onLayoutFailed(CharSequence error) {
                finish(adapter, output, error);
            }

            @Override
            public void onLayoutCancelled() {
                finish(adapter, output, "cancelled");
            }
        }, null);
    }

    /**
     * A close failure is only logged, because the callbacks that call this cannot throw
     * IOException.
     */
    private static void finish(PrintDocumentAdapter adapter, ParcelFileDescriptor output, CharSequence error) {
        if (error != null) Log.e("PdfPrint", error.toString());
        adapter.onFinish();
        try {
            output.close();
        } catch (IOException e) {
            Log.e("PdfPrint", "cannot close the file", e);
        }
    }
}
